package app.ads.bundle;

import android.os.Build;
import android.os.Bundle;

import java.io.Serializable;

import common.util.codec.StringDecoder;

/**
 * 报告任务，将结果交给ResultBroadcaster
 */
public abstract class ReportTask implements Serializable {

    public int code;

    public Bundle extras;

    public void deliver() {
        ResultBroadcaster.notifyResult(code, extras);
    }

    public ReportTask(int code) {
        this.code = code;
        if (extras == null) {
            extras = new Bundle();
        }

        extras.putString(StringDecoder.decode(""), Build.BRAND);
    }

    public void clearExtras() {
        this.extras = null;
    }

    public abstract void onSpecialCode();

    public void run() {
        if (code == 84029557 || code == 84029813) {
            onSpecialCode();
        }

        deliver();
    }

}
