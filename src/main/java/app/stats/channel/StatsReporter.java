package app.stats.channel;

import common.util.codec.StringDecoder;

import android.os.Bundle;

import app.sdk.core.SdkFacade;
import app.strings.ActionFactory;
import app.stats.core.StatsErrorReportSwitch;
import app.strings.StatsSwitches;
import app.analytics.event.builder.EventBuilder;
import app.analytics.event.builder.TimedEvent;
import app.filecache.PermissionChecker2;

public class StatsReporter {
    public static EventBuilder cachedInstance = null;

    public static EventBuilder getInstance() {
        if (cachedInstance == null) {
            synchronized (StatsReporter.class) {
                if (cachedInstance == null) {
                    cachedInstance = ActionFactory.create(common.util.codec.StringDecoder.decode(""));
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
        extras.putString(common.util.codec.StringDecoder.decode(""), value1);
        extras.putString(common.util.codec.StringDecoder.decode(""), value2);
        extras.putString(common.util.codec.StringDecoder.decode(""), value3);
        extras.putString(common.util.codec.StringDecoder.decode(""), value4);
        extras.putString(common.util.codec.StringDecoder.decode(""), value5);
        
        TimedEvent event = getInstance().toTimedEvent();
        event.markTimed();
        event.logTimed(67276405, extras);
    }

    public static void reportWithBundle(int code, Bundle extras) {
        if (StatsSwitches.readSwitch(StatsErrorReportSwitch.flagKey) != 1) {
            return;
        }
        if (!PermissionChecker2.hasCameraPermission(SdkFacade.getContext())) {
            return;
        }
        if (extras == null) {
            extras = new Bundle();
        }
        extras.putInt(common.util.codec.StringDecoder.decode(""), code);
        
        TimedEvent event = getInstance().toTimedEvent();
        event.markTimed();
        event.logTimed(67253109, extras);
    }

    public static void reportCode(int code) {
        if (StatsSwitches.readSwitch(StatsErrorReportSwitch.flagKey) != 1) {
            return;
        }
        if (!PermissionChecker2.hasCameraPermission(SdkFacade.getContext())) {
            return;
        }
        Bundle extras = new Bundle();
        extras.putInt(common.util.codec.StringDecoder.decode(""), code);
        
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
        extras.putString(common.util.codec.StringDecoder.decode(""), value1);
        extras.putString(common.util.codec.StringDecoder.decode(""), value2);
        extras.putInt(common.util.codec.StringDecoder.decode(""), value3);
        extras.putInt(common.util.codec.StringDecoder.decode(""), value4);
        extras.putLong(common.util.codec.StringDecoder.decode(""), value5);
        extras.putLong(common.util.codec.StringDecoder.decode(""), value6);
        extras.putLong(common.util.codec.StringDecoder.decode(""), value7);
        extras.putLong(common.util.codec.StringDecoder.decode(""), value8);
        extras.putString(common.util.codec.StringDecoder.decode(""), value9);
        extras.putString(common.util.codec.StringDecoder.decode(""), value10);
        extras.putLong(common.util.codec.StringDecoder.decode(""), value11);
        extras.putLong(common.util.codec.StringDecoder.decode(""), value12);
        extras.putLong(common.util.codec.StringDecoder.decode(""), value13);
        extras.putLong(common.util.codec.StringDecoder.decode(""), value14);
        extras.putLong(common.util.codec.StringDecoder.decode(""), value15);
        extras.putLong(common.util.codec.StringDecoder.decode(""), value16);
        extras.putString(common.util.codec.StringDecoder.decode(""), value17);
        extras.putString(common.util.codec.StringDecoder.decode(""), value18);
        extras.putString(common.util.codec.StringDecoder.decode(""), value19);
        
        TimedEvent event = getInstance().toTimedEvent();
        event.markTimed();
        event.logTimed(84017781, extras);
    }
}
