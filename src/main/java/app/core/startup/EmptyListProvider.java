package app.core.startup;

import com.common.app.Attribution;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EmptyListProvider extends Lambda<List<Function1<? super Attribution.Type, ? extends Unit>>>
        implements Function0<List<Function1<? super Attribution.Type, ? extends Unit>>> {
    public static final EmptyListProvider INSTANCE = new EmptyListProvider();

    @Override
    public final List<Function1<? super Attribution.Type, ? extends Unit>> invoke() {
        return new ArrayList<>();
    }

    public EmptyListProvider() {
        super(0);
    }
}
