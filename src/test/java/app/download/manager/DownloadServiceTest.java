package app.download.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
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

import app.download.cache.AbstractDownloader;
import client.core.integration.sdk.config.DownloadTaskManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadServiceTest {

    @Test
    public void downloadCompletesWithProgressAndRow() throws Exception {
        TaskManager.instance = null;
        Scheduler.instance = null;
        DownloadTaskManager.instance = null;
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
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/file.bin";
            // The app's downloader stops at TaskManager.Request: its accepted schemes are hidden (read ""),
            // so it refuses every address, this one too.
            DownloadTaskManager downloader = DownloadTaskManager.getInstance(app);
            try {
                downloader.enqueue(app, url, "file.bin", "file.bin", false, false);
                fail();
            } catch (IllegalArgumentException refused) {
            }
            // The row that enqueue would have made (its column names are hidden too), under the provider's own names.
            File dest = new File(app.getFilesDir(), "file.bin");
            ContentValues row = new ContentValues();
            row.put(ProviderContract.URI, url);
            row.put(ProviderContract.DATA, dest.getPath());
            row.put(ProviderContract.TITLE, "file.bin");
            Uri uri = app.getContentResolver().insert(ProviderContract.getBaseUri(app), row);
            final long id = Long.parseLong(uri.getLastPathSegment());

            // The service runs it; the downloader hears progress and the end, as its listeners do.
            final List<Long> progress = new ArrayList<>();
            final long[] done = {-1};
            downloader.addListener(new AbstractDownloader.DownloadListener() {
                public void onDownloadCreate(long downloadId) { }
                public void onDownloadStart(long downloadId) { }
                public void onProgressChanged(long downloadId, long currentBytes, long totalBytes) { progress.add(currentBytes); }
                public void onDownloadOnWait(long downloadId, int status) { }
                public void onDownloadPaused(long downloadId) { }
                public void onDownloadSuccess(long downloadId, String fileName) { done[0] = downloadId; }
                public void onDownloadFailed(long downloadId, String message) { throw new AssertionError(message); }
            });

            Robolectric.buildService(DownloadService.class).create().startCommand(0, 1);
            for (int i = 0; i < 400 && done[0] < 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
            }

            assertEquals(id, done[0]);
            assertTrue(progress.size() >= 2);
            assertEquals(content.length, (long) progress.get(progress.size() - 1));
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

    @Test
    public void aRowWithoutAPathKeepsItsFileInTheDownloadFolder() throws Exception {
        TaskManager.instance = null;
        Scheduler.instance = null;
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(DownloadProvider.class, app.getPackageName() + ProviderContract.AUTHORITY_SUFFIX);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/dl/", exchange -> {
            exchange.sendResponseHeaders(200, 3);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[]{1, 2, 3});
            }
        });
        server.start();
        try {
            // The last segment of the address decodes to "../../escaped.bin".
            ContentValues row = new ContentValues();
            row.put(ProviderContract.URI, "http://127.0.0.1:" + server.getAddress().getPort() + "/dl/..%2F..%2Fescaped.bin");
            Uri uri = app.getContentResolver().insert(ProviderContract.getBaseUri(app), row);
            Robolectric.buildService(DownloadService.class).create().startCommand(0, 1);
            String path = null;
            for (int i = 0; i < 400 && path == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
                try (Cursor c = app.getContentResolver().query(uri, null, null, null, null)) {
                    c.moveToFirst();
                    path = c.getInt(c.getColumnIndexOrThrow("status")) == 200 ? c.getString(c.getColumnIndexOrThrow(ProviderContract.DATA)) : null;
                }
            }
            File kept = new File(app.getExternalFilesDir(null), "escaped.bin");
            assertEquals(kept.getPath(), path);
            assertTrue(kept.exists());
            assertFalse(new File(app.getExternalFilesDir(null).getParentFile().getParentFile(), "escaped.bin").exists());
        } finally {
            server.stop(0);
        }
    }
}
