package app.download.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;

import java.util.List;

import common.util.codec.StringDecoder;
import app.model.DownloadInfo;

public class NetworkReceiver extends BroadcastReceiver {
    public IntentFilter createFilter() {
        IntentFilter filter = new IntentFilter(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (action == null || "".equals(action)) {
            return;
        }
        if (action.equals(StringDecoder.decode(""))) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    TaskManager.getInstance(context).startTaskService(true);
                }
            }).start();
        } else if (action.equals(StringDecoder.decode(""))) {
            NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra(StringDecoder.decode(""));
            if (networkInfo != null && networkInfo.isConnected()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        TaskManager.getInstance(context).startTaskService(true);
                    }
                }).start();
            }
        } else {
            DownloadInfo info = (DownloadInfo) intent.getParcelableExtra(StringDecoder.decode(""));
            if (info == null) {
                return;
            }
            TaskManager manager = TaskManager.getInstance(context);
            List<SyncListener> listeners = manager.getListeners();
            dispatchEvent(action, info, listeners);
            List<SyncListener> downloadListeners = manager.getTaskListeners().get(Long.valueOf(info.downloadId));
            if (downloadListeners != null) {
                dispatchEvent(action, info, downloadListeners);
            }
        }
    }

    public final void dispatchEvent(String action, DownloadInfo info, List<SyncListener> listeners) {
        for (SyncListener listener : listeners) {
            if (listener == null) {
                return;
            }
            if (action.equals(StringDecoder.decode(""))) {
                listener.onAdd(info);
            } else if (action.equals(StringDecoder.decode(""))) {
                listener.onRemove(info);
            } else if (action.equals(StringDecoder.decode(""))) {
                listener.onUpdate(info);
            } else if (action.equals(StringDecoder.decode(""))) {
                listener.onChange(info);
            } else if (action.equals(StringDecoder.decode(""))) {
                listener.onDelete(info);
            } else if (action.equals(StringDecoder.decode(""))) {
                listener.onSave(info);
            } else if (action.equals(StringDecoder.decode(""))) {
                listener.onDownloaded(info.downloadId);
            } else if (action.equals(StringDecoder.decode(""))) {
                listener.onCancelled(info.downloadId);
            } else if (action.equals(StringDecoder.decode(""))) {
                listener.onFailed(info.downloadId);
            }
        }
    }
}
