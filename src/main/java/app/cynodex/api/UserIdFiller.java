/*
 * Request filler for getFreeTimes that puts the user id under userId. invoke casts its argument to
 * JSONObject, and a JSONException from put escapes unchanged through sneakyThrow.
 */
package app.cynodex.api;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class UserIdFiller extends Lambda implements Function1 {
    public final String userId;

    @Override
    public Object invoke(Object p1) {
        fill((JSONObject) p1);
        return Unit.INSTANCE;
    }

    public UserIdFiller(String userId) {
        super(1);
        this.userId = userId;
    }

    public final void fill(JSONObject fillJson) {
        try {
            Intrinsics.checkNotNullParameter(fillJson, "it");
            fillJson.put("userId", this.userId);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
