package app.analytics.event.builder;

import android.os.Bundle;
import android.text.TextUtils;

import report.core.ReportExecutors;
import report.core.ReportService;
import app.strings.ActionFactory;
import common.util.codec.StringDecoder;

public class EventBuilder extends BaseEvent {
    public EventBuilder(String tag, int mode, boolean persistent, boolean eventStatus) {
        super(tag, mode, persistent, eventStatus);
    }

    public static EventBuilder ofTag(String tag) {
        return create(tag, false, true);
    }

    public static EventBuilder ofDefaultTag() {
        return create(StringDecoder.decode(""), false, true);
    }

    public static EventBuilder create(String tag, boolean persistent, boolean eventStatus) {
        if(TextUtils.isEmpty(tag)) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        return new EventBuilder(tag, ActionFactory.Mode.DEFAULT.ordinal(), persistent, eventStatus);
    }

    public EventBuilder logWithBundle(int id, Bundle extras) {
        this.report(id,extras, 0, StringDecoder.decode(""), StringDecoder.decode(""));
        return this;
    }

    public EventBuilder logWithCode(int id) {
        this.report(id,null, 0,StringDecoder.decode(""), StringDecoder.decode(""));
        return this;
    }

    public TimedEvent toTimedEvent() {
        return new TimedEvent(tag, mode, persistent, background);
    }

    public void reportAsync(final String source) {
        if(source == null || "".equals(source) || StringDecoder.decode("").equals(source) || StringDecoder.decode("").equals(source)) {
            return;
        }

        ReportExecutors.executor.execute(new Runnable() {
            @Override
            public void run() {
                ReportService.getInstance().cancelDispatch(source);
            }
        });
    }


}
