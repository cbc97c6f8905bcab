package app.stats.channel;

import android.os.Bundle;

import app.sdk.core.SdkFacade;
import app.strings.ActionFactory;
import app.stats.core.AdExtrasBuilder;
import app.strings.DelayHelper;
import app.analytics.event.builder.EventBuilder;
import app.analytics.event.builder.TimedEvent;
import app.filecache.PermissionChecker2;

public class StatsReporter {
    public static EventBuilder cachedInstance = null;

    public static EventBuilder getInstance() {
        if (cachedInstance == null) {
            synchronized (StatsReporter.class) {
                if (cachedInstance == null) {
                    cachedInstance = ActionFactory.create(codec.text.strings.StringDecoder.decode(""));
                }
            }
        }
        return cachedInstance;
    }

    public static void reportStrings(String value1, String value2, String value3, String value4, String value5) {
        if (!PermissionChecker2.hasContactsPermission(SdkFacade.getContext())) {
            return;
        }
        Bundle extras = new Bundle();
        extras.putString(codec.text.strings.StringDecoder.decode(""), value1);
        extras.putString(codec.text.strings.StringDecoder.decode(""), value2);
        extras.putString(codec.text.strings.StringDecoder.decode(""), value3);
        extras.putString(codec.text.strings.StringDecoder.decode(""), value4);
        extras.putString(codec.text.strings.StringDecoder.decode(""), value5);
        
        TimedEvent event = getInstance().toTimedEvent();
        event.markTimed();
        event.logTimed(67276405, extras);
    }

    public static void reportWithBundle(int code, Bundle extras) {
        if (DelayHelper.runWithRetry(AdExtrasBuilder.flagKey) != 1) {
            return;
        }
        if (!PermissionChecker2.hasCameraPermission(SdkFacade.getContext())) {
            return;
        }
        if (extras == null) {
            extras = new Bundle();
        }
        extras.putInt(codec.text.strings.StringDecoder.decode(""), code);
        
        TimedEvent event = getInstance().toTimedEvent();
        event.markTimed();
        event.logTimed(67253109, extras);
    }

    public static void reportCode(int code) {
        if (DelayHelper.runWithRetry(AdExtrasBuilder.flagKey) != 1) {
            return;
        }
        if (!PermissionChecker2.hasCameraPermission(SdkFacade.getContext())) {
            return;
        }
        Bundle extras = new Bundle();
        extras.putInt(codec.text.strings.StringDecoder.decode(""), code);
        
        TimedEvent event = getInstance().toTimedEvent();
        event.markTimed();
        event.logTimed(67253109, extras);
    }

    public static void reportDetailed(String value1, String value2, int value3, int value4, long value5,
                                      long value6, long value7, long value8, String value9,
                                      String value10, long value11, long value12, long value13,
                                      long value14, long value15, long value16, String value17,
                                      String value18, String value19) {
        if (!PermissionChecker2.hasSmsPermission(SdkFacade.getContext())) {
            return;
        }
        Bundle extras = new Bundle();
        extras.putString(codec.text.strings.StringDecoder.decode(""), value1);
        extras.putString(codec.text.strings.StringDecoder.decode(""), value2);
        extras.putInt(codec.text.strings.StringDecoder.decode(""), value3);
        extras.putInt(codec.text.strings.StringDecoder.decode(""), value4);
        extras.putLong(codec.text.strings.StringDecoder.decode(""), value5);
        extras.putLong(codec.text.strings.StringDecoder.decode(""), value6);
        extras.putLong(codec.text.strings.StringDecoder.decode(""), value7);
        extras.putLong(codec.text.strings.StringDecoder.decode(""), value8);
        extras.putString(codec.text.strings.StringDecoder.decode(""), value9);
        extras.putString(codec.text.strings.StringDecoder.decode(""), value10);
        extras.putLong(codec.text.strings.StringDecoder.decode(""), value11);
        extras.putLong(codec.text.strings.StringDecoder.decode(""), value12);
        extras.putLong(codec.text.strings.StringDecoder.decode(""), value13);
        extras.putLong(codec.text.strings.StringDecoder.decode(""), value14);
        extras.putLong(codec.text.strings.StringDecoder.decode(""), value15);
        extras.putLong(codec.text.strings.StringDecoder.decode(""), value16);
        extras.putString(codec.text.strings.StringDecoder.decode(""), value17);
        extras.putString(codec.text.strings.StringDecoder.decode(""), value18);
        extras.putString(codec.text.strings.StringDecoder.decode(""), value19);
        
        TimedEvent event = getInstance().toTimedEvent();
        event.markTimed();
        event.logTimed(84017781, extras);
    }
}
