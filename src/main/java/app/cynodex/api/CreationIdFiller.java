package app.cynodex.api;

import TFFFTF2T.TFFFTF2T_2;
import TFFFTF2T.zFZFLzE2.zFEZZLTz.EE_2;
import TFFFTF2T.zFZFLzE2.zL2F2ZzT.ETEEzFZEF_2;

import org.json.JSONObject;

/**
 * Identifies the creation to delete by its numeric id together with the owning userId.
 */
public final class CreationIdFiller extends ETEEzFZEF_2 implements EE_2 {
    public final int creationId;
    public final String userId;

    @Override
    public Object invoke(Object p1) {
        fill((JSONObject) p1);
        return TFFFTF2T_2.TLZLLz;
    }


    public CreationIdFiller(int creationId, String userId) {
        super(1);
        this.creationId = creationId;
        this.userId = userId;
    }

    /**
     * creationId is written as an int and userId as a string; a null userId leaves that key out.
     */
    public final void fill(JSONObject fillJson) {
        try {
            TFFFTF2T.zFZFLzE2.zL2F2ZzT.EE_2.FzE(fillJson, "it");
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
