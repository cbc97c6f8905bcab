package app.voice;

import com.data.VipOrder;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OrderListProvider
extends Lambda<List<VipOrder>>
implements Function0<List<VipOrder>> {
    public static final OrderListProvider INSTANCE = new OrderListProvider();

    public OrderListProvider() {
        super(0);
    }

    @Override
    public final List<VipOrder> invoke() {
        return new ArrayList<>();
    }
}
