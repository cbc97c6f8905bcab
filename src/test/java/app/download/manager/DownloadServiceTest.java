package app.download.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.model.DownloadInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadServiceTest {

    @Test
    public void downloadCompletesWithProgressAndRow() throws Exception {
        TaskManager.instance = null;
        Scheduler.instance = null;
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(DownloadProvider.class, app.getPackageName() + ProviderContract.AUTHORITY_SUFFIX);

        final byte[] content = new byte[300 * 1024];
        new Random(1).nextBytes(content);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/file.bin", exchange -> {
            exchange.sendResponseHeaders(200, content.length);
            try (OutputStream out = exchange.getResponseBody()) {
                for (int i = 0; i < content.length; i += 16384) {
                    out.write(content, i, Math.min(16384, content.length - i));
                    out.flush();
                }
            }
        });
        server.start();
        try {
            File dest = new File(app.getFilesDir(), "file.bin");
            ContentValues row = new ContentValues();
            row.put(ProviderContract.URI, "http://127.0.0.1:" + server.getAddress().getPort() + "/file.bin");
            row.put(ProviderContract.DATA, dest.getPath());
            row.put(ProviderContract.TITLE, "file.bin");
            Uri uri = app.getContentResolver().insert(ProviderContract.getBaseUri(app), row);
            long id = Long.parseLong(uri.getLastPathSegment());

            final List<DownloadInfo> progress = new ArrayList<>();
            final DownloadInfo[] done = new DownloadInfo[1];
            TaskManager.getInstance(app).addTaskListener(id, new SyncListener() {
                public void onAdd(DownloadInfo info) { done[0] = info; }
                public void onCancelled(long downloadId) { }
                public void onChange(DownloadInfo info) { }
                public void onDelete(DownloadInfo info) { }
                public void onDownloaded(long downloadId) { }
                public void onFailed(long downloadId) { }
                public void onRemove(DownloadInfo info) { throw new AssertionError(info.failMsg); }
                public void onSave(DownloadInfo info) { }
                public void onUpdate(DownloadInfo info) { progress.add(info); }
            });

            Robolectric.buildService(DownloadService.class).create().startCommand(0, 1);
            for (int i = 0; i < 400 && done[0] == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
            }

            assertNotNull(done[0]);
            assertEquals(id, done[0].downloadId);
            assertTrue(progress.size() >= 2);
            assertEquals(content.length, progress.get(progress.size() - 1).currentBytes);
            assertArrayEquals(content, Files.readAllBytes(dest.toPath()));
            try (Cursor c = app.getContentResolver().query(uri, null, null, null, null)) {
                assertTrue(c.moveToFirst());
                assertEquals(200, c.getInt(c.getColumnIndexOrThrow("status")));
                assertEquals(content.length, c.getLong(c.getColumnIndexOrThrow(ProviderContract.CURRENT_BYTES)));
                assertEquals(Uri.fromFile(dest).toString(), c.getString(c.getColumnIndexOrThrow("local_uri")));
            }
        } finally {
            server.stop(0);
        }
    }
}
