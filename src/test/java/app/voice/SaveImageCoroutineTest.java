package app.voice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

// The result page's save (ImageViewerActivity.saveImage -> SaveImageCoroutine) names its DCIM file by a date
// pattern that is a hidden string (StringDecoder decodes nothing), which SimpleDateFormat refuses: the job
// stops there, before any download, writes no file, and the user is told that it failed.
@RunWith(RobolectricTestRunner.class)
public class SaveImageCoroutineTest {

    @Test
    public void theHiddenFileNamePatternStopsTheSaveAndTheUserIsTold() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/p.jpg", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(200, 4);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2});
            }
        });
        server.start();
        try {
            ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class).get();
            viewer.saveImage("http://127.0.0.1:" + server.getAddress().getPort() + "/p.jpg");
            for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
            assertEquals(RuntimeEnvironment.getApplication().getString(2131821109), ShadowToast.getTextOfLatestToast());
            assertEquals(0, requests.get());
            File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).listFiles();
            assertEquals(0, saved == null ? 0 : saved.length);
        } finally {
            server.stop(0);
        }
    }
}
