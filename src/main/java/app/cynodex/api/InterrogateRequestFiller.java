/*
 * Fills the body of an interrogateImage request. Every invocation adds a fresh random nonce and
 * millisecond timestamp, then the image url, the user id and the fixed model name clip.
 */
package app.cynodex.api;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.UUID;

import org.json.JSONObject;

public final class InterrogateRequestFiller extends Lambda implements Function1 {
    public final String initImageUrl;

    public final String userId;

    @Override
    public Object invoke(Object p1) {
        fill((JSONObject) p1);
        return Unit.INSTANCE;
    }

    public InterrogateRequestFiller(String initImageUrl, String userId) {
        super(1);
        this.initImageUrl = initImageUrl;
        this.userId = userId;
    }

    public final void fill(JSONObject fillJson) {
        try {
            Intrinsics.checkNotNullParameter(fillJson, "it");
            fillJson.put("nonce", UUID.randomUUID().toString());
            fillJson.put("timestamp", String.valueOf(System.currentTimeMillis()));
            fillJson.put("initImageUrl", this.initImageUrl);
            // A null userId, the value interrogateImage$default supplies, removes the key, since
            // JSONObject.put drops null values.
            fillJson.put("userId", this.userId);
            fillJson.put("interrogateModel", "clip");
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
