/*
 * Fills a getWordRecord request with a random UUID nonce and the current time in milliseconds as a
 * string, both regenerated on each invocation, followed by the task id. put failures are rethrown
 * unchanged through sneakyThrow.
 */
package app.cynodex.api;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.UUID;

import org.json.JSONObject;

public final class TaskIdFiller extends Lambda implements Function1 {
    public final String taskId;

    @Override
    public Object invoke(Object p1) {
        fill((JSONObject) p1);
        return Unit.INSTANCE;
    }

    public TaskIdFiller(String taskId) {
        super(1);
        this.taskId = taskId;
    }

    public final void fill(JSONObject fillJson) {
        try {
            Intrinsics.checkNotNullParameter(fillJson, "it");
            fillJson.put("nonce", UUID.randomUUID().toString());
            fillJson.put("timestamp", String.valueOf(System.currentTimeMillis()));
            fillJson.put("taskId", this.taskId);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
