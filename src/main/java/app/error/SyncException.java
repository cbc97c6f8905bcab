package app.error;

public class SyncException extends AppException {

    public SyncException(String message) {
        super(message);
    }
}
