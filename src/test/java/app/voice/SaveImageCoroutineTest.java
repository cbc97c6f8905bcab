package app.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The save job names its DCIM file by a date pattern that is a hidden string (StringDecoder decodes
// nothing), which SimpleDateFormat refuses: the job stops there, before any download, and reports the
// failure as a Result with the success flag cleared.
@RunWith(RobolectricTestRunner.class)
public class SaveImageCoroutineTest {

    @Test
    public void theHiddenFileNamePatternStopsTheSaveBeforeTheDownload() throws Exception {
        final byte[] body = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4};
        AtomicInteger requests = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/p.jpg", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class).get();
            Ref.BooleanRef success = new Ref.BooleanRef();
            success.element = true;
            Ref.ObjectRef<String> path = new Ref.ObjectRef<>();
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/p.jpg";
            Object outcome = new SaveImageCoroutine(success, path, viewer, url, null).invokeSuspend(Unit.INSTANCE);
            assertFalse(success.element);
            assertTrue(outcome instanceof Result.Failure);
            assertTrue(((Result.Failure) outcome).exception instanceof IllegalArgumentException);
            assertNull(path.element);
            assertEquals(0, requests.get());
        } finally {
            server.stop(0);
        }
    }
}
