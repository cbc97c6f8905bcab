/*
 * Request filler for deleteWallpaper that writes creationId and userId into the JSONObject it
 * receives. invoke casts its argument to JSONObject and returns Unit. Any JSONException from put
 * is rethrown unchanged through sneakyThrow.
 */
package app.cynodex.api;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class CreationIdFiller extends Lambda implements Function1 {
    public final int creationId;
    public final String userId;

    @Override
    public Object invoke(Object p1) {
        fill((JSONObject) p1);
        return Unit.INSTANCE;
    }


    public CreationIdFiller(int creationId, String userId) {
        super(1);
        this.creationId = creationId;
        this.userId = userId;
    }

    public final void fill(JSONObject fillJson) {
        try {
            Intrinsics.checkNotNullParameter(fillJson, "it");
            fillJson.put("creationId", this.creationId);
            fillJson.put("userId", this.userId);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
