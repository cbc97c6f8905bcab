package shared.data.event;

import java.io.Serializable;

/** One reported event as the uploaders queue, store and send it; its values are kept as JSON text. */
public class EventRecord implements Serializable {
    public static final long serialVersionUID = 1L;

    public final String tag;
    public final int id;
    public final int type;
    public final String source;
    public final String status;
    public final String values;
    public final long timestamp;

    public EventRecord(String tag, int id, int type, String source, String status, String values, long timestamp) {
        this.tag = tag;
        this.id = id;
        this.type = type;
        this.source = source;
        this.status = status;
        this.values = values;
        this.timestamp = timestamp;
    }
}
