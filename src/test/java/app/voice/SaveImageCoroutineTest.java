package app.voice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import kotlin.Unit;
import kotlin.jvm.internal.Ref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Parked: runs once ImageViewerActivity (SaveImageCoroutine's host) compiles.
@RunWith(RobolectricTestRunner.class)
public class SaveImageCoroutineTest {

    @Test
    public void pictureIsDownloadedIntoDcim() throws Exception {
        final byte[] body = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4};
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/p.jpg", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class).get();
            Ref.BooleanRef success = new Ref.BooleanRef();
            Ref.ObjectRef<String> path = new Ref.ObjectRef<>();
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/p.jpg";
            new SaveImageCoroutine(success, path, viewer, url, null).invokeSuspend(Unit.INSTANCE);
            assertTrue(success.element);
            File saved = new File(path.element);
            assertTrue(saved.getPath().startsWith(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath()));
            assertArrayEquals(body, Files.readAllBytes(saved.toPath()));
        } finally {
            server.stop(0);
        }
    }
}
