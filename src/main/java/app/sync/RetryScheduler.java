package app.sync;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import app.core.UploadController;
import app.policy.RetryPolicy;
import app.retry.DefaultStalenessCheck;
import app.retry.StalenessCheck;
import app.retry.Sync2Runner;
import common.util.codec.StringDecoder;
import sdk.stats.internal.gate.ConnectivityGate;

public class RetryScheduler extends UploaderBase {
    public Handler handler;

    public static RetryScheduler create() {
        return new RetryScheduler();
    }

    public RetryScheduler() {
        HandlerThread thread = new HandlerThread(StringDecoder.decode(""));
        thread.start();
        initHandler(thread.getLooper());
    }

    @Override // app.sync.UploaderBase
    public String getThreadName() {
        return null;
    }

    @Override // app.sync.UploaderBase
    public String getFilePath() {
        return null;
    }

    @Override // app.sync.UploaderBase
    public int getTaskId() {
        return 3;
    }

    public final void initHandler(Looper looper) {
        this.handler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                if (!UploadController.getInstance().isStarted()) {
                    return;
                }
                if (msg.what == 7) {
                    new Sync2Runner().sync2(msg.getData(), RetryScheduler.this);
                }
            }
        };
    }

    public final StalenessCheck createListener() {
        return new DefaultStalenessCheck();
    }

    public final void sendRetry(int source) {
        if (ConnectivityGate.isEnabled()) {
            this.handler.removeMessages(7);
            RetryPolicy retryPolicy = RetryPolicy.create(createListener());
            Bundle data = new Bundle();
            data.putParcelable(StringDecoder.decode(""), retryPolicy);
            data.putInt(StringDecoder.decode(""), source);
            Message msg = this.handler.obtainMessage();
            msg.what = 7;
            msg.setData(data);
            this.handler.sendMessageDelayed(msg, 5000);
        }
    }
}
