package app.sync;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import app.executor.BackgroundExecutor;
import app.core.UploadController;
import app.payload.CompressedUploadBody;
import app.payload.StatusResponseConverter;
import common.util.codec.StringDecoder;
import app.net.http.HttpCall;
import app.net.http.HttpResult;
import app.sdk.core.SdkFacade;
import net.info.NetworkUtils;
import app.stats.channel.ChannelInfoWrapper;
import app.stats.channel.StatsBootstrap;
import app.stats.channel.StatsReporter;
import app.filecache.BundleUtil;
import app.filecache.ObjectFileStore;
import shared.data.event.EventRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BatchUploader extends UploaderBase {
    public final String eventExtraKey = StringDecoder.decode("");
    public final String textExtraKey = StringDecoder.decode("");
    public Handler handler;
    public final List<EventRecord> pendingEvents = Collections.synchronizedList(new ArrayList<>());
    public final List<List<EventRecord>> batches = Collections.synchronizedList(new ArrayList<>());
    public final List<EventRecord> sentEvents = Collections.synchronizedList(new ArrayList<>());
    public final AtomicBoolean uploading = new AtomicBoolean(false);

    public interface ResultCallback {
        void onResult(int status, int index);
    }

    public abstract String getSourceName();

    public BatchUploader() {
        HandlerThread thread = new HandlerThread(getThreadName());
        thread.start();
        initHandler(thread.getLooper());
    }

    public final void clearPendingEvents() {
        if (ObjectFileStore.writeEntries(this.pendingEvents, getFilePath())) {
            this.pendingEvents.clear();
        }
    }

    public final void uploadBatch(List<List<EventRecord>> eventBatches, int index, ChannelInfoWrapper channelWrapper, int taskId, ResultCallback callback) {
        List<EventRecord> eventBatch = eventBatches.get(index);
        if (eventBatch != null && eventBatch.size() > 0) {
            Context context = SdkFacade.getContext();
            CompressedUploadBody uploadBody = new CompressedUploadBody(eventBatch, getSourceName(), "", 1, channelWrapper);
            HttpResult result = new HttpCall<>(context, uploadBody, new StatusResponseConverter(), false, null, StringDecoder.decode("")).execute2();
            boolean isSuccess = result.status == 0;
            BundleUtil.logMessage(result.status, uploadBody.getUrlString());
            if (!isSuccess) {
                Bundle extras = new Bundle();
                extras.putInt(StringDecoder.decode(""), result.status);
                StatsReporter.reportWithBundle(4, extras);
                callback.onResult(result.status, index);
            } else if (index > 0) {
                uploadBatch(eventBatches, index - 1, channelWrapper, taskId, callback);
            } else {
                callback.onResult(result.status, index);
            }
        }
    }

    public final void initHandler(Looper looper) {
        this.handler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        BatchUploader.this.handleEvent(msg);
                        return;
                    case 2:
                        BatchUploader.this.clearPendingEvents();
                        return;
                    case 3:
                        BatchUploader.this.splitIntoBatches();
                        return;
                    case 10:
                        BatchUploader.this.clearSentEvents();
                        return;
                    case 11:
                        BatchUploader.this.handleUploadRequest(msg);
                        return;
                    default:
                        return;
                }
            }
        };
    }

    public void startUpload(List<List<EventRecord>> eventBatches, ChannelInfoWrapper channelWrapper, int taskId) {
        if (this.uploading.get()) {
            StatsReporter.reportCode(33);
        } else {
            this.uploading.set(true);
            BackgroundExecutor.getInstance().threadPool.execute(new Runnable() {
                @Override
                public void run() {
                    BatchUploader batchUploader = BatchUploader.this;
                    List list = eventBatches;
                    batchUploader.uploadBatch(list, list.size() - 1, channelWrapper, taskId, new ResultCallback() {
                        @Override // app.sync.BatchUploader.ResultCallback
                        public void onResult(int status, int lastIndex) {
                            if (status == 0) {
                                eventBatches.clear();
                                BatchUploader.this.uploading.set(false);
                                return;
                            }
                            for (int i = 0; i <= lastIndex; i++) {
                                BatchUploader.this.sentEvents.addAll(eventBatches.get(i));
                            }
                            eventBatches.clear();
                            BatchUploader.this.uploading.set(false);
                            BatchUploader.this.scheduleFlush();
                        }
                    });
                }
            });
        }
    }

    // Splits pending and stored events into batches of 100 and starts the upload.
    public final void splitIntoBatches() {
        List<EventRecord> allEvents = new ArrayList<>();
        allEvents.addAll(this.pendingEvents);
        allEvents.addAll(ObjectFileStore.readEntries(getFilePath()));
        int num = Double.valueOf(Math.ceil((((double) allEvents.size()) * 1.0d) / 100.0d)).intValue();
        for (int i = 0; i < num; i++) {
            int j = i + 1;
            if (j == num) {
                List<EventRecord> lastBatch = new ArrayList<>();
                int length = allEvents.size();
                for (int i2 = i * 100; i2 < length; i2++) {
                    lastBatch.add(allEvents.get(i2));
                }
                this.batches.add(lastBatch);
            } else {
                List<EventRecord> middleBatch = new ArrayList<>();
                for (int i2 = i * 100; i2 < j * 100; i2++) {
                    middleBatch.add(allEvents.get(i2));
                }
                this.batches.add(middleBatch);
            }
        }
        allEvents.clear();
        this.pendingEvents.clear();
        if (this.batches != null && this.batches.size() > 0) {
            startUpload(this.batches, UploadController.getInstance().getLogFile(), getTaskId());
        }
    }

    public final void scheduleRetry() {
        Message message = this.handler.obtainMessage();
        message.what = 2;
        this.handler.removeMessages(2);
        this.handler.sendMessageDelayed(message, 1000);
    }

    public final void handleEvent(Message msg) {
        EventRecord event = (EventRecord) msg.getData().getSerializable(eventExtraKey);
        if (event != null) {
            if (this.pendingEvents.size() > 800) {
                this.pendingEvents.remove(0);
            }
            this.pendingEvents.add(event);
        }
        if (!StatsBootstrap.isCallbackUnset(StringDecoder.decode("")) && UploadController.getInstance() != null && !this.uploading.get()) {
            if (NetworkUtils.isNetworkAvailable(SdkFacade.getContext())) {
                scheduleUpload(StringDecoder.decode(""));
            } else {
                scheduleRetry();
            }
        }
    }

    public final void handleUploadRequest(Message message) {
        if (!this.uploading.get()) {
            if (NetworkUtils.isNetworkAvailable(SdkFacade.getContext())) {
                String tip = message.getData().getString(textExtraKey);
                if (tip != null) {
                    scheduleUpload(tip);
                }
            } else {
                scheduleRetry();
            }
        }
    }

    public final void scheduleUpload(String tip) {
        this.handler.removeMessages(3);
        Message message = this.handler.obtainMessage();
        message.what = 3;
        this.handler.sendMessageDelayed(message, 500);
    }

    public final void scheduleFlush() {
        Message message = this.handler.obtainMessage();
        message.what = 10;
        this.handler.removeMessages(10);
        this.handler.sendMessageDelayed(message, 200);
    }

    public void scheduleUploadAfter(String tip, long delayMs) {
        Message message = this.handler.obtainMessage();
        message.what = 11;
        this.handler.removeMessages(11);
        Bundle data = new Bundle();
        data.putString(textExtraKey, tip);
        message.setData(data);
        this.handler.sendMessageDelayed(message, delayMs);
    }

    public final void clearSentEvents() {
        if (ObjectFileStore.writeEntries(this.sentEvents, getFilePath())) {
            this.sentEvents.clear();
        }
    }
}
