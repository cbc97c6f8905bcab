package app.retry;

/** Whether the stored events waited long enough to be sent again. */
public interface StalenessCheck {
    boolean isStale();
}
