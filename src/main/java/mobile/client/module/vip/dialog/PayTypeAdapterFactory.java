package mobile.client.module.vip.dialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import camera.app.ui.vip.adapter.TabAdapter;

/**
 * 支付方式适配器工厂
 */
public final class PayTypeAdapterFactory extends Lambda<TabAdapter> implements Function0<TabAdapter> {
    public static final PayTypeAdapterFactory instance = new PayTypeAdapterFactory();

    public PayTypeAdapterFactory() {
        super(0);
    }

    @Override
    public final TabAdapter invoke() {
        return new TabAdapter();
    }
}
