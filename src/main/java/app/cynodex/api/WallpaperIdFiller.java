/*
 * Request filler for getPaintResult that sends the paint task id under the key id. invoke casts
 * its argument to JSONObject, and a JSONException from put escapes unchanged through sneakyThrow.
 */
package app.cynodex.api;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class WallpaperIdFiller extends Lambda implements Function1 {
    public final String id;

    @Override
    public Object invoke(Object p1) {
        fill((JSONObject) p1);
        return Unit.INSTANCE;
    }

    public WallpaperIdFiller(String id) {
        super(1);
        this.id = id;
    }

    public final void fill(JSONObject fillJson) {
        try {
            Intrinsics.checkNotNullParameter(fillJson, "it");
            fillJson.put("id", this.id);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
