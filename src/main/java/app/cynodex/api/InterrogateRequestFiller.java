package app.cynodex.api;

import TFFFTF2T.TFFFTF2T_2;
import TFFFTF2T.zFZFLzE2.zFEZZLTz.EE_2;
import TFFFTF2T.zFZFLzE2.zL2F2ZzT.ETEEzFZEF_2;

import java.util.UUID;

import org.json.JSONObject;

/**
 * Builds an image-to-keyword request for an already-uploaded image URL, always with the "clip"
 * interrogation model.
 */
public final class InterrogateRequestFiller extends ETEEzFZEF_2 implements EE_2 {
    public final String initImageUrl;

    public final String userId;

    @Override
    public Object invoke(Object p1) {
        fill((JSONObject) p1);
        return TFFFTF2T_2.TLZLLz;
    }

    public InterrogateRequestFiller(String initImageUrl, String userId) {
        super(1);
        this.initImageUrl = initImageUrl;
        this.userId = userId;
    }

    public final void fill(JSONObject fillJson) {
        try {
            TFFFTF2T.zFZFLzE2.zL2F2ZzT.EE_2.FzE(fillJson, "it");
            // A new nonce and timestamp go into every fill, the same as the paint and task
            // requests.
            fillJson.put("nonce", UUID.randomUUID().toString());
            fillJson.put("timestamp", String.valueOf(System.currentTimeMillis()));
            fillJson.put("initImageUrl", this.initImageUrl);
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
