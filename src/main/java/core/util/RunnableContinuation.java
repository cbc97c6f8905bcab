package core.util;

import bolts.Continuation;
import bolts.Task;

// Runs the job once the task it follows has finished.
public final class RunnableContinuation implements Continuation<Void, Void> {
    public final Runnable runnable;

    public RunnableContinuation(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public Void then(Task<Void> task) {
        runnable.run();
        return null;
    }
}
