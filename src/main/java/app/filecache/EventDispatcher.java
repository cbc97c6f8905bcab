package app.filecache;

import android.os.Bundle;

import report.core.ReportService;
import shared.data.event.EventRecord;

/** Takes each reported event as a record and hands it to the stats dispatcher. */
public final class EventDispatcher {
    public static boolean dispatchEvent(String tag, int id, int messageType, String eventSource, String status,
                                        Bundle bundle, long timestamp, boolean persistent, boolean background, int mode) {
        EventRecord event = new EventRecord(tag, id, messageType, eventSource, status, BundleUtil.toJson(bundle), timestamp);
        return ReportService.getInstance().dispatch(event, mode, persistent);
    }
}
