package app.cynodex.api;

import TFFFTF2T.TFFFTF2T_2;
import TFFFTF2T.zFZFLzE2.zFEZZLTz.EE_2;
import TFFFTF2T.zFZFLzE2.zL2F2ZzT.ETEEzFZEF_2;

import org.json.JSONObject;

/**
 * Used where the request body needs no extra fields, as with the plain face-image upload.
 */
public final class NoOpFiller extends ETEEzFZEF_2 implements EE_2 {

    public static final NoOpFiller INSTANCE = new NoOpFiller();

    @Override
    public Object invoke(Object p1) {
        fill((JSONObject) p1);
        return TFFFTF2T_2.TLZLLz;
    }

    public NoOpFiller() {
        super(1);
    }

    public final void fill(JSONObject fillJson) {
        TFFFTF2T.zFZFLzE2.zL2F2ZzT.EE_2.FzE(fillJson, "it");
    }
}
