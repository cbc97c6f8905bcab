/*
 * Filler that writes nothing. uploadChangeFaceImage uses it so the filler adds no fields to that
 * request, yet it still rejects a null JSONObject.
 */
package app.cynodex.api;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class NoOpFiller extends Lambda implements Function1 {

    public static final NoOpFiller INSTANCE = new NoOpFiller();

    @Override
    public Object invoke(Object p1) {
        fill((JSONObject) p1);
        return Unit.INSTANCE;
    }

    public NoOpFiller() {
        super(1);
    }

    public final void fill(JSONObject fillJson) {
        Intrinsics.checkNotNullParameter(fillJson, "it");
    }
}
