package app.cynodex.api;

import TFFFTF2T.TFFFTF2T_2;
import TFFFTF2T.zFZFLzE2.zFEZZLTz.EE_2;
import TFFFTF2T.zFZFLzE2.zL2F2ZzT.ETEEzFZEF_2;

import java.util.UUID;

import org.json.JSONObject;

/**
 * Adds a new nonce and millisecond timestamp to the taskId on every fill, so no two bodies are the
 * same.
 */
public final class TaskIdFiller extends ETEEzFZEF_2 implements EE_2 {
    public final String taskId;

    @Override
    public Object invoke(Object p1) {
        fill((JSONObject) p1);
        return TFFFTF2T_2.TLZLLz;
    }

    public TaskIdFiller(String taskId) {
        super(1);
        this.taskId = taskId;
    }

    public final void fill(JSONObject fillJson) {
        try {
            TFFFTF2T.zFZFLzE2.zL2F2ZzT.EE_2.FzE(fillJson, "it");
            fillJson.put("nonce", UUID.randomUUID().toString());
            fillJson.put("timestamp", String.valueOf(System.currentTimeMillis()));
            // A null taskId is dropped from the body, because JSONObject.put removes a key when
            // given null.
            fillJson.put("taskId", this.taskId);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
