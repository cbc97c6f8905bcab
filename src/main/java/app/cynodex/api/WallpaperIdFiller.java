package app.cynodex.api;

import TFFFTF2T.TFFFTF2T_2;
import TFFFTF2T.zFZFLzE2.zFEZZLTz.EE_2;
import TFFFTF2T.zFZFLzE2.zL2F2ZzT.ETEEzFZEF_2;

import org.json.JSONObject;

/**
 * Sends the record id to query; a null id leaves the "id" key out of the body.
 */
public final class WallpaperIdFiller extends ETEEzFZEF_2 implements EE_2 {
    public final String id;

    @Override
    public Object invoke(Object p1) {
        fill((JSONObject) p1);
        return TFFFTF2T_2.TLZLLz;
    }

    public WallpaperIdFiller(String id) {
        super(1);
        this.id = id;
    }

    public final void fill(JSONObject fillJson) {
        try {
            TFFFTF2T.zFZFLzE2.zL2F2ZzT.EE_2.FzE(fillJson, "it");
            fillJson.put("id", this.id);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
