package app.voice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.download.manager.DownloadCompleteHandler;

// The downloads' receiver (boot, retry, and the download notification's open, list and hide actions).
public class PushReceiver extends BroadcastReceiver {
    public final DownloadCompleteHandler handler = new DownloadCompleteHandler();

    @Override
    public void onReceive(Context context, Intent intent) {
        handler.onReceive(context, intent);
    }
}
