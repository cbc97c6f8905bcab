package app.payload;

import java.util.List;

import shared.data.event.EventRecord;

/** One upload: its events, the uploader's source name (none for the main queues), the session id and kind. */
public class DefaultRequestBatch {
    public final List<EventRecord> events;
    public final String source;
    public final String sessionId;
    public final int kind;

    public DefaultRequestBatch(List<EventRecord> events, String source, String sessionId, int kind) {
        this.events = events;
        this.source = source;
        this.sessionId = sessionId;
        this.kind = kind;
    }
}
