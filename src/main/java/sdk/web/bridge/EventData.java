package sdk.web.bridge;

/**
 * The answer to a page's bridge call: a status and its data.
 */
public class EventData {

    public enum Status {
        OK,
        ERROR
    }

    public final Status status;
    public final String data;

    public EventData(Status status, String data) {
        this.status = status;
        this.data = data;
    }
}
