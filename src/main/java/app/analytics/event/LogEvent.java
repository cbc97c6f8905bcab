package app.analytics.event;

import android.annotation.SuppressLint;
import android.os.Bundle;

import app.filecache.EventDispatcher;
import app.sdk.core.SdkFacade;

@SuppressLint("LongLogTag")
public class LogEvent {
    public String tag;
    public int mode;
    public boolean persistent;
    public boolean background;


    public LogEvent(String tag, int mode, boolean persistent, boolean eventStatus) {
        this.tag = tag;
        this.mode = mode;
        this.persistent = persistent;
        this.background = eventStatus;
    }

    public final void report(int id, Bundle extras, int messageType, String eventSource, String status) {
        if (SdkFacade.getContext() == null) {

            return;
        }
        Bundle bundle = extras != null ? (Bundle) extras.clone() : null;
        long timestamp = System.currentTimeMillis();
        EventDispatcher.dispatchEvent(tag, id, messageType, eventSource, status, bundle, timestamp, persistent, background, mode);
    }


}
