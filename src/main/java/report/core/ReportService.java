package report.core;

import android.os.Bundle;
import android.util.SparseIntArray;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.core.UploadController;
import app.stats.channel.ChannelInfoWrapper;
import app.strings.ActionFactory;
import app.sync.PrimaryUploader;
import app.sync.ReportTask;
import app.sync.SyncService;
import shared.data.event.EventRecord;

/**
 * The stats dispatcher: started with the app's stats settings class, it owns the uploaders, takes each
 * event from EventDispatcher and hands it to an uploader's queue; flush sends the queues now, pause writes
 * them to their files. It also counts the started activities of each process and keeps the app's state flags.
 */
public final class ReportService {
    public static final ReportService INSTANCE = new ReportService();

    public final HashMap<String, ActionFactory.Action> providers = new HashMap<>();
    public final Set<String> cancelledTags = new HashSet<>();
    public final SparseIntArray counters = new SparseIntArray();
    public final Bundle state = new Bundle();
    public volatile int stateFlags;
    public volatile SyncService primary;
    public volatile SyncService persistent;

    public static ReportService getInstance() {
        return INSTANCE;
    }

    // Starts the uploaders with the app's settings class; the first upload check follows shortly.
    public synchronized void start(String className) throws Exception {
        if (primary != null) {
            return;
        }
        ChannelInfoWrapper info = new ChannelInfoWrapper(className);
        UploadController.getInstance().start(info);
        primary = PrimaryUploader.create();
        persistent = ReportTask.create();
        primary.scheduleMessage("", 5000L);
        persistent.scheduleMessage("", 5000L);
    }

    public void addProvider(ActionFactory.Action action) {
        synchronized (providers) {
            providers.put(action.name, action);
        }
    }

    // An event of the tag: to the queue of its kind; persistent events go to their own file.
    public boolean dispatch(EventRecord event, int mode, boolean persistentEvent) {
        synchronized (cancelledTags) {
            if (cancelledTags.contains(event.tag)) {
                return false;
            }
        }
        SyncService target = persistentEvent ? persistent : primary;
        if (target == null) {
            return false;
        }
        target.enqueueEvent(event, mode);
        return true;
    }

    // The tag's later events are dropped.
    public void cancelDispatch(String tag) {
        synchronized (cancelledTags) {
            cancelledTags.add(tag);
        }
    }

    // Sends what is queued now (when the network allows).
    public void flush() {
        SyncService p = primary;
        SyncService r = persistent;
        if (p != null) {
            p.scheduleMessage("", 0L);
        }
        if (r != null) {
            r.scheduleMessage("", 0L);
        }
    }

    // The app went to the background: the queues go to their files.
    public void pause() {
        SyncService p = primary;
        SyncService r = persistent;
        if (p != null) {
            p.scheduleRetry();
        }
        if (r != null) {
            r.scheduleRetry();
        }
    }

    // Keeps the process's count of started activities; answers the count of all processes.
    public int putCounter(int pid, int count) {
        synchronized (counters) {
            counters.put(pid, count);
            int total = 0;
            for (int i = 0; i < counters.size(); i++) {
                total += counters.valueAt(i);
            }
            return total;
        }
    }

    public void reportValue(int flags) {
        stateFlags = flags;
    }

    public void addBundle(Bundle bundle) {
        synchronized (state) {
            state.putAll(bundle);
        }
    }
}
