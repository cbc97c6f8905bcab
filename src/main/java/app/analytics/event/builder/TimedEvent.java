package app.analytics.event.builder;

import android.os.Bundle;

import app.filecache.TimestampCache;
import app.strings.ActionFactory;
import common.util.codec.StringDecoder;

public final class TimedEvent extends BaseEvent {
    public long elapsedMillis = -1L;
    public int eventType = 0;

    public TimedEvent(String tag, int mode, boolean persistent, boolean eventStatus) {
        super(tag, mode, persistent, eventStatus);
    }

    public TimedEvent withSessionId(String sessionId) {
        TimestampCache.markTimestamp(sessionId);
        return this;
    }

    public Bundle addElapsedTo(Bundle extras) {
        if (extras == null) {
            extras = new Bundle();
        }

        if (this.elapsedMillis >= 0L) {
            extras.putLong(StringDecoder.decode(""), this.elapsedMillis);
        }
        return extras;
    }

    public TimedEvent setStartFrom(String sessionId) {
        this.elapsedMillis = TimestampCache.getElapsedSince(sessionId);
        return this;
    }

    public TimedEvent markTimed() {
        if (this.mode == ActionFactory.Mode.DEFAULT.ordinal()) {
            this.mode = ActionFactory.Mode.TIMED.ordinal();
        }
        return this;
    }

    public TimedEvent logTimed(int code, Bundle extras) {
        this.report(code, addElapsedTo(extras), eventType,
                StringDecoder.decode(""), StringDecoder.decode(""));
        return this;
    }


}
