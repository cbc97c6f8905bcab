/*
 * Request-params function that adds no fields to the JSONObject it gets and only checks that it is
 * non-null; any other argument type fails the cast in invoke. fetchTagList uses the shared
 * INSTANCE.
 */
package app.cynodex.api;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class NoOpParams extends Lambda<Object> implements Function1<Object, Object> {
    public static final NoOpParams INSTANCE = new NoOpParams();

    public NoOpParams() {
        super(1);
    }

    public final void requireJson(JSONObject it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public Object invoke(Object p1) {
        this.requireJson((JSONObject) p1);
        return Unit.INSTANCE;
    }
}
