package app.patch.service;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.patch.listener.PatchCompleteListener;
import app.patch.listener.PatchInfo;
import app.sdk.core.util.Md5Util;

/**
 * Fetches a patch on its own thread. The patch's version setting is its address (PatchManager names the
 * file after the version's md5); the file is kept only when its md5 is the one the settings give, then
 * the listener hears that it is ready. A failed fetch leaves nothing: the next check tries again.
 */
public final class FileDownloader {

    public static void download(final PatchInfo info, final File target, final PatchCompleteListener<?> listener) {
        new Thread("patch-download") {
            @Override
            public void run() {
                File tmp = new File(target.getPath() + ".tmp");
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(info.getVersion()).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(30000);
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        EventLogger.logEventWithExtras("patch_download_fail", info.getMd5(), String.valueOf(conn.getResponseCode()));
                        return;
                    }
                    try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) > 0) {
                            out.write(buf, 0, n);
                        }
                    }
                    if (!info.getMd5().equalsIgnoreCase(Md5Util.md5File(tmp)) || !(tmp.renameTo(target))) {
                        EventLogger.logEventWithExtras("patch_download_fail", info.getMd5(), "md5");
                        return;
                    }
                    listener.onFileReady(target);
                } catch (Exception e) {
                    EventLogger.logEventWithExtras("patch_download_fail", info.getMd5(), e.getMessage());
                } finally {
                    tmp.delete();
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }.start();
    }
}
