package remote.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemotePrefsTest {
    @Test
    public void valueWrittenByTheServingProcessIsReadThroughTheBinder() {
        Context context = RuntimeEnvironment.getApplication();
        // Another process talks to the service through a proxy of its binder.
        RemotePrefs.source = new IntSource.Stub.Proxy(new PrefsBinder(context));

        PrefsUtil.putInt(context, "ad_quota", "total", 7);
        PrefsUtil.putString(context, "ranks", "score", "0.42");
        assertEquals(7, RemotePrefs.getInt3(context, "ad_quota", "total", 0));
        assertEquals("0.42", RemotePrefs.getString(context, "ranks", "score", null));
        assertEquals(5L, RemotePrefs.getLong3(context, "ad_quota", "day", 5L));

        RemotePrefs.putLong(context, "ad_quota", "day", 123L);
        assertEquals(123L, PrefsUtil.getLong2(context, "ad_quota", "day", 0L));
        RemotePrefs.remove(context, "ranks", "score");
        assertNull(PrefsUtil.getString2(context, "ranks", "score", null));
    }
}
