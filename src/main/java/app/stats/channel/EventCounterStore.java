package app.stats.channel;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

import app.sdk.core.util.ProcessNames;
import app.filecache.PrefsStore;
import app.sdk.core.util.IoUtils;
import common.util.codec.StringDecoder;

public class EventCounterStore implements Handler.Callback {
  public static final String storeFileName =
      ProcessNames.getProcessName() + StringDecoder.decode("");

  public static final Properties counters = new Properties();
  public static Handler handler;
  public static boolean started;
  public final Context context;
  public int pendingWrites;

  public EventCounterStore(Context context) {
    this.context = context;
  }

  public static void scheduleFlush() {
    Handler handler2 = handler;
    if (handler2 == null) {
      return;
    }
    handler2.removeMessages(3);
    handler2.sendEmptyMessageDelayed(3, 3000);
  }

  public static void countEvent(String event) {
    Handler handler2 = handler;
    if (handler2 == null) return;
    handler2.sendMessage(handler2.obtainMessage(1, event));
  }

  public static void start(Context context, Looper looper) {
    if (started) return;
    started = true;
    handler = new Handler(looper, new EventCounterStore(context));
    FileInputStream fis = null;
    try {
      fis = context.openFileInput(storeFileName);
      if (fis != null) counters.load(fis);
      else StatsReporter.reportCode(22);
    } catch (IOException exception) {
    } catch (IllegalArgumentException exception) {
      // A corrupted store file is deleted.
      if ((exception.getMessage() != null)
          && exception.getMessage().contains(StringDecoder.decode(""))) {
        context.deleteFile(storeFileName);
        StatsReporter.reportCode(21);
      }
    } finally {
      if (fis != null) IoUtils.closeQuietly(fis);
    }
  }

  // 1: count an event, 2: write the counters to the file, 3: report the counters and reset them.
  @Override
  public boolean handleMessage(Message message) {
    switch (message.what) {
      case 1:
        String event = (String) message.obj;
        String eventKey = StringDecoder.decode("") + event;
        int count = 0;
        try {
          count =
              Integer.parseInt(counters.getProperty(eventKey, StringDecoder.decode("")));
        } catch (NumberFormatException exception) {
        }
        counters.setProperty(eventKey, String.valueOf(count + 1));
        pendingWrites++;
        handler.removeMessages(2);
        if (pendingWrites < 10) {
          handler.sendEmptyMessageDelayed(2, 3000);
        } else {
          handler.sendMessageAtFrontOfQueue(handler.obtainMessage(2));
        }
        break;
      case 2:
        FileOutputStream fos = null;
        try {
          fos = context.openFileOutput(storeFileName, 0);
          if (fos != null) {
            counters.store(fos, null);
            pendingWrites = 0;
          }
        } catch (AssertionError ignored) {
        } catch (Exception ignored) {
        } finally {
          if (fos != null) IoUtils.closeQuietly(fos);
        }
        break;
      case 3:
        Enumeration<Object> keys = counters.keys();
        while (keys.hasMoreElements()) {
          String key = (String) keys.nextElement();
          if (key.startsWith(StringDecoder.decode(""))) {
            String event2 = key.substring(StringDecoder.decode("").length());
            String countValue = counters.getProperty(key, StringDecoder.decode(""));
            int count2 = 0;
            try {
              count2 = Integer.parseInt(countValue);
            } catch (NumberFormatException ignored) {
            }
            if (count2 > 0) {
              Bundle arguments = new Bundle();
              arguments.putString(StringDecoder.decode(""), event2);
              arguments.putInt(StringDecoder.decode(""), count2);
              try {
                Thread.sleep(1);
              } catch (InterruptedException ignored) {
              }
              StatsReporter.getInstance().logWithBundle(67297397, arguments);
            }
          }
        }
        PrefsStore.setLastSessionTime(System.currentTimeMillis());
        counters.clear();
        handler.sendEmptyMessage(2);
        break;
    }
    return false;
  }
}
