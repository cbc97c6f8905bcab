package app.analytics.event.builder;

import android.annotation.SuppressLint;

import app.analytics.event.LogEvent;

@SuppressLint("LongLogTag")
public abstract class BaseEvent extends LogEvent {
    public BaseEvent(String tag, int mode, boolean persistent, boolean eventStatus) {
        super(tag, mode, persistent, eventStatus);
    }
}
