package app.core.common.process;

// Whether a creation is under way: the loading screen sets it when it starts one.
public final class ProcessConfig {
    public static final ProcessConfig INSTANCE = new ProcessConfig();
    public boolean inProgress;

    public final void setInProgress(boolean inProgress) {
        this.inProgress = inProgress;
    }
}
