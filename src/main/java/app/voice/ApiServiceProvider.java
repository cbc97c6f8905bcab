package app.voice;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class ApiServiceProvider
extends Lambda<CoroutineScope>
implements Function0<CoroutineScope> {
    public static final ApiServiceProvider INSTANCE = new ApiServiceProvider();

    public ApiServiceProvider() {
        super(0);
    }

    @Override
    public final CoroutineScope invoke() {
        return CoroutineScopeKt.MainScope();
    }
}
