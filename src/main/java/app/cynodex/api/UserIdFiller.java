package app.cynodex.api;

import TFFFTF2T.TFFFTF2T_2;
import TFFFTF2T.zFZFLzE2.zFEZZLTz.EE_2;
import TFFFTF2T.zFZFLzE2.zL2F2ZzT.ETEEzFZEF_2;

import org.json.JSONObject;

/**
 * Writes only userId; a null userId makes the key absent, because JSONObject.put removes a key
 * when given null.
 */
public final class UserIdFiller extends ETEEzFZEF_2 implements EE_2 {
    public final String userId;

    @Override
    public Object invoke(Object p1) {
        fill((JSONObject) p1);
        return TFFFTF2T_2.TLZLLz;
    }

    public UserIdFiller(String userId) {
        super(1);
        this.userId = userId;
    }

    public final void fill(JSONObject fillJson) {
        try {
            TFFFTF2T.zFZFLzE2.zL2F2ZzT.EE_2.FzE(fillJson, "it");
            fillJson.put("userId", this.userId);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
