/*
 * Supplies a new TabAdapter on each invoke() as a zero-argument Kotlin function; VipGoodsDialog
 * passes the shared INSTANCE to a lazy initializer.
 */
package app.core.ui.vip.dialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import camera.app.ui.vip.adapter.TabAdapter;

/**
 * 创建支付方式列表的适配器
 */
public final class AdapterFactory extends Lambda<TabAdapter> implements Function0<TabAdapter> {
    public static final AdapterFactory INSTANCE = new AdapterFactory();

    public AdapterFactory() {
        super(0);
    }

    @Override
    public final TabAdapter invoke() {
        return new TabAdapter();
    }
}
