package app.core.data.status;

// The state of one creation in the works list: made, or failed.
public final class ClipStatus {
    public static final ClipStatus INSTANCE = new ClipStatus();

    public final int getSuccess() {
        return 1;
    }

    public final int getFailure() {
        return 2;
    }
}
