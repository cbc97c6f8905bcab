package app.net.cookie;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Application;
import android.util.Base64;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.security.KeyPairGenerator;

import errors.ServiceException;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CookieCodecTest {

    @Test
    public void aCookieNeedsAnAccountAndAPayload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        String publicKey = Base64.encodeToString(generator.generateKeyPair().getPublic().getEncoded(), Base64.NO_WRAP);

        assertNull(CookieCodec.buildCookieValue(app, publicKey, "", "user-1", "a=1".getBytes()));
        assertNull(CookieCodec.buildCookieValue(app, publicKey, "session", null, "a=1".getBytes()));
        try {
            CookieCodec.buildCookieValue(app, publicKey, "session", "user-1", null);
            fail("a missing payload has no checksum to sign");
        } catch (ServiceException expected) {
        }
    }
}
