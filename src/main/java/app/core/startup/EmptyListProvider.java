package app.core.startup;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EmptyListProvider extends Lambda<List<Function1<? super AppState.State, ? extends Unit>>>
        implements Function0<List<Function1<? super AppState.State, ? extends Unit>>> {
    public static final EmptyListProvider INSTANCE = new EmptyListProvider();

    @Override
    public final List<Function1<? super AppState.State, ? extends Unit>> invoke() {
        return new ArrayList<>();
    }

    public EmptyListProvider() {
        super(0);
    }
}
