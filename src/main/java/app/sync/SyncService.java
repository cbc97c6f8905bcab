package app.sync;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import app.core.UploadController;
import app.executor.BackgroundExecutor;
import app.payload.AckParser;
import app.payload.DefaultRequestBatch;
import app.payload.PayloadBuilder;
import common.util.codec.StringDecoder;
import app.tags.config.SettingsManager;
import app.net.http.HttpCall;
import app.net.http.HttpResult;
import app.sdk.core.SdkFacade;
import net.info.NetworkUtils;
import app.strings.ActionFactory;
import app.stats.channel.ChannelInfoWrapper;
import app.stats.channel.EventCounterStore;
import app.stats.channel.SessionTracker;
import app.stats.channel.StatsBootstrap;
import app.stats.channel.StatsReporter;
import app.filecache.BundleUtil;
import app.filecache.ObjectFileStore;
import app.filecache.PrefsStore;
import app.filecache.SessionIdHelper;
import app.filecache.TimeWindowChecker;
import shared.data.event.EventRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SyncService extends UploaderBase {

    public static long lastActivityTime;
    public final List<EventRecord> events = Collections.synchronizedList(new ArrayList<EventRecord>());
    public final List<List<EventRecord>> batches = Collections.synchronizedList(new ArrayList<List<EventRecord>>());

    public final List<EventRecord> completedEvents = Collections.synchronizedList(new ArrayList<EventRecord>());
    public final String eventKey = StringDecoder.decode("");
    public final String indexKey = StringDecoder.decode("");
    public final String payloadKey = StringDecoder.decode("");
    public Handler handler;
    public AtomicBoolean busy = new AtomicBoolean(false); //only one upload task runs at a time, so the same data is not sent twice

    public SyncService() {
        HandlerThread handlerThread = new HandlerThread(getThreadName());
        handlerThread.start();

        Looper looper = handlerThread.getLooper();
        createHandler(looper);

        EventCounterStore.start(SdkFacade.getContext(), looper);
    }

    public final void persistKey(Bundle bundle) {
        String key = bundle.getString(StringDecoder.decode(""));
        EventCounterStore.countEvent(key);
    }

    /**
     * Posts an event to the handler thread, which adds it to the in-memory queue.
     */
    public final void enqueueEvent(EventRecord event, int message) {
        // The event and its priority travel as the message's object and argument (their bundle keys are
        // hidden and the same).
        Message statsMsg = handler.obtainMessage();
        statsMsg.what = 1;
        statsMsg.obj = event;
        statsMsg.arg1 = message;
        handler.sendMessage(statsMsg);
    }

    /**
     * Notifies EventCounterStore when the last session time is more than 30 minutes ago or in the future.
     */
    public final void checkSessionExpired() {
        long now = System.currentTimeMillis();
        long sessionTimestamp = PrefsStore.getLastSessionTime();
        long interval = now - sessionTimestamp;
        if( interval > 1800000L || interval < 0) {
            EventCounterStore.scheduleFlush();
        }
    }

    public final void sendPayload(String payload) {
        Message statsMsg = handler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(""), payload);
        statsMsg.what = 12;
        statsMsg.setData(bundle);
        handler.sendMessage(statsMsg);
    }

    /**
     * Schedules a batch upload in 0.5 second; the argument is not used.
     */
    public final void scheduleSend(String data) {
        handler.removeMessages(3);
        Message statsMsg = handler.obtainMessage();
        statsMsg.what = 3;
        handler.sendMessageDelayed(statsMsg, 500L);
    }

    public static void callFlushFiles(SyncService task) {
        task.flushFiles();
    }

    public static void callUploadBatch(SyncService service, List batches, int start, ChannelInfoWrapper epost, int retryCount, ResultCallback callback) {
        service.uploadBatch(batches, start, epost, retryCount, callback);
    }

    public static List callGetCompleted(SyncService task) {
        return task.completedEvents;
    }

    public static void callHandleSync(SyncService task, Bundle bundle) {
        task.prepareBatches(bundle);
    }

    public static void callHandleEvent(SyncService syncService, Message message) {
        syncService.onEvent(message);
    }

    public static void callHandleQueue(SyncService task, Message message) {
        task.handleTrigger(message);
    }

    public static void callFinish(SyncService serviceTask) {
        serviceTask.scheduleFlush();
    }

    public static void callStore(SyncService task, Bundle bundle) {
        task.persistKey(bundle);
    }

    public static AtomicBoolean callBusyFlag(SyncService task) {
        return task.busy;
    }

    public static void callCleanEvents(SyncService service) {
        service.clearEvents();
    }

    public static void callPeriodic(SyncService syncService) {
        syncService.reportUsage();
    }

    public static void callRelease(SyncService service) {
        service.notifyCompleted();
    }

    public final void uploadBatch(List<List<EventRecord>> batches, int index, ChannelInfoWrapper wrapper, int retryCount, final ResultCallback callback) {
        List<EventRecord> events = batches.get(index);
        if(events != null && events.size() > 0) {
            DefaultRequestBatch uploadInfo = new DefaultRequestBatch(events, null, SessionIdHelper.generateSessionId(SdkFacade.getContext()), 0);
            Context context = SdkFacade.getContext();
            PayloadBuilder payloadBuilder = new PayloadBuilder(context, wrapper, uploadInfo, retryCount);
            HttpResult result = new HttpCall<>(context, payloadBuilder, new AckParser(context, uploadInfo), false, null, StringDecoder.decode("")).execute2();
            boolean retry = (result.status == 0) ? true : false;

            BundleUtil.logMessage(result.status, payloadBuilder.build());
            if(!retry) {
                Bundle bundle = new Bundle();
                bundle.putInt(StringDecoder.decode(""), result.status);
                StatsReporter.reportWithBundle(5, bundle);
                callback.onResult(result.status, index);
            } else {
                if(index > 0) {
                    uploadBatch(batches, index - 1, wrapper, retryCount, callback);
                } else {
                    callback.onResult(result.status, index);
                }
            }
        }
    }

    public final void prepareBatches(Bundle bundle) {
        if(bundle == null) {
            return;
        }
        List<EventRecord> needUploadTemp = new ArrayList<EventRecord>();
        needUploadTemp.addAll(events); //get events in memory

        List<EventRecord> failureEventList = ObjectFileStore.readEntries(getFilePath()); //get events in file
        needUploadTemp.addAll(failureEventList);

        int batchCount = new Double(Math.ceil(needUploadTemp.size() * 1.0 / 100.0)).intValue();
        for(int i = 0; i < batchCount; i++) {
            if(i + 1 == batchCount) {
                List<EventRecord> result = new ArrayList<EventRecord>();
                int size = needUploadTemp.size();
                for(int j = i * 100; j < size; j++) {
                    result.add(needUploadTemp.get(j));
                }
                batches.add(result);
            } else {
                List<EventRecord> result = new ArrayList<EventRecord>();
                for(int j = i * 100; j < (i + 1) * 100; j++) {
                    result.add(needUploadTemp.get(j));
                }
                batches.add(result);
            }
        }
        needUploadTemp.clear();
        events.clear();

        if(batches != null && batches.size() > 0) {
            startUpload(batches, UploadController.getInstance().getLogFile(), getTaskId());
        }

    }

    /**
     * Schedules writing the completed events to the file in 0.2 second.
     */
    public final void scheduleFlush() {
        Message handMsg = handler.obtainMessage();
        handMsg.what = 10;
        handler.removeMessages(10);
        handler.sendMessageDelayed(handMsg, 200L);
    }

    /**
     * Writes the completed events to the file and clears them on success.
     */
    public final void flushFiles() {
        boolean succeed = ObjectFileStore.writeEntries(completedEvents, getFilePath());
        if(succeed) {
            completedEvents.clear();
        }
    }

    public void startUpload(final List<List<EventRecord>> batches, final ChannelInfoWrapper epost, final int retryCount) {
        if (busy.get()) {
            // uploading task is busy
            StatsReporter.reportCode(32);
        } else {
            busy.set(true);
            BackgroundExecutor.getInstance().threadPool.execute(new Runnable() {
                @Override
                public void run() {
                    callUploadBatch(SyncService.this, batches, batches.size() - 1, epost, retryCount, new ResultCallback() {
                        @Override
                        public void onResult(int status, int index) {
                            if(status == 0) {
                                batches.clear();
                                callBusyFlag(SyncService.this).set(false);
                            } else {
                                for(int i = 0; i <= index; i++) {
                                    callGetCompleted(SyncService.this).addAll(batches.get(i)); //failure
                                }
                                batches.clear();
                                callBusyFlag(SyncService.this).set(false);
                                //write the failed events to the file
                                callFinish(SyncService.this);
                            }
                        }
                    });
                }
            });
        }

    }

    public final void clearEvents() {
        boolean succeed = ObjectFileStore.writeEntries(events, getFilePath());
        if(succeed) {
            events.clear();
        }
    }

    /**
     * Schedules an upload check after the given delay.
     */
    public void scheduleMessage(String data, long interval) {
        Message statsMsg = handler.obtainMessage();
        statsMsg.what = 11;
        handler.removeMessages(11);

        Bundle bundle = new Bundle();
        bundle.putString(payloadKey, data);
        statsMsg.setData(bundle);
        handler.sendMessageDelayed(statsMsg,interval);
    }

    /*
        Schedules writing the in-memory events to the file in one second.
     */
    public final void scheduleRetry() {
        Message message = handler.obtainMessage();
        message.what = 2;
        handler.removeMessages(2);
        handler.sendMessageDelayed(message, 1000L);
    }

    public void cancelPending() {
        handler.removeMessages(5);
    }

    public void scheduleTimeout() {
        handler.removeMessages(5);
        Message message = handler.obtainMessage();
        message.what = 5;
        handler.sendMessageDelayed(message, 300000L);
    }

    /*
        Schedules the next usage report; the delay depends on the stored launch time.
     */
    public void scheduleNextCheck() {
        lastActivityTime = System.currentTimeMillis();
        long firstLaunchTime = PrefsStore.getFirstLaunchTime();
        if(TimeWindowChecker.isUnderOneMinute(firstLaunchTime)) {
            handler.sendMessageDelayed(handler.obtainMessage(15), 15000L); //15s
        } else {
            if(TimeWindowChecker.isUnderFiveMinutes(firstLaunchTime)) {
                handler.sendMessageDelayed(handler.obtainMessage(15), 60000L); //1min
            } else if(TimeWindowChecker.isUnderTwoHours(firstLaunchTime)) {
                handler.sendMessageDelayed(handler.obtainMessage(15), 300000L); //5min
            } else {
                handler.sendMessageDelayed(handler.obtainMessage(15), 1200000L); //20min
            }
        }
    }

    public final void notifyCompleted() {
        SessionTracker.resetSession();
    }

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }

    public final void createHandler(Looper looper) {
        handler = new Handler(looper) {

            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    case 1:
                        callHandleEvent(SyncService.this, msg);
                        break;
                    case 2:
                        callCleanEvents(SyncService.this);
                        break;
                    case 3:
                        if(!UploadController.getInstance().isStarted()) {
                            return;
                        }
                        callHandleSync(SyncService.this, msg.getData());
                        break;
                    case 5:
                        callRelease(SyncService.this);
                        break;
                    case 10:
                        callFlushFiles(SyncService.this);
                        break;
                    case 11:
                        callHandleQueue(SyncService.this, msg);
                        break;
                    case 12:
                        callStore(SyncService.this, msg.getData());
                        break;
                    case 15:
                        callPeriodic(SyncService.this);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    public final void onEvent(Message msg) {
        EventRecord event = (EventRecord) msg.obj;
        int priority = msg.arg1;

        if (event != null) {
            if (events.size() >= 1000) {
                events.remove(0);
            }
            events.add(event);
        }

        if(!StatsBootstrap.isCallbackUnset(StringDecoder.decode(""))) {
            if (UploadController.getInstance() != null) {
                if (priority == ActionFactory.Mode.TIMED.ordinal()) { //urgent task
                    if (!busy.get()) {
                        if(NetworkUtils.isNetworkAvailable(SdkFacade.getContext())) {
                            scheduleSend(StringDecoder.decode("")); //upload in 0.5 second
                        } else {
                            scheduleRetry();
                        }
                    }
                } else if (!busy.get()) {
                    scheduleRetry();
                }
            }
        }
    }

    public final void handleTrigger(Message msg) {
        if(!busy.get()) {
            if(NetworkUtils.isNetworkAvailable(SdkFacade.getContext())) {
                Bundle bundle = msg.getData();
                String data = bundle.getString(payloadKey);
                scheduleSend(data);
            } else {
                scheduleRetry();
            }
        }
    }

    public final void reportUsage() {
        long now = System.currentTimeMillis();
        long interval = now - lastActivityTime;
        if(interval > 0 && interval < 1800000L) {
            long firstLaunchTime = PrefsStore.getFirstLaunchTime();
            firstLaunchTime += interval;
            PrefsStore.setFirstLaunchTime(firstLaunchTime);
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
            bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
            if(SdkFacade.isEnabled()) {
                bundle.putInt(StringDecoder.decode(""), SettingsManager.getStatus());
            }
            bundle.putLong(StringDecoder.decode(""), interval);
            bundle.putLong(StringDecoder.decode(""), firstLaunchTime);
            StatsReporter.getInstance().logWithBundle(67301493, bundle);
        }
        scheduleNextCheck();
    }

    public interface ResultCallback {
        void onResult(int status, int index);
    }
}
