package app.sync;

public abstract class UploaderBase {
    public abstract String getFilePath();

    public abstract String getThreadName();

    public abstract int getTaskId();
}
