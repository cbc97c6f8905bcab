package app.dnscache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HostAddressCacheTest {

    @Test
    public void addressesSurviveTheCacheFileKeepingTheNewestTen() throws Exception {
        assertNull(HostAddressCache.readAddresses("api.example.test"));
        List<InetAddress> addresses = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            addresses.add(InetAddress.getByAddress("api.example.test", new byte[]{10, 0, 0, (byte) i}));
        }
        HostAddressCache.saveAddresses("api.example.test", addresses);

        List<InetAddress> read = HostAddressCache.readAddresses("api.example.test");
        assertEquals(10, read.size());
        assertEquals(addresses, read);
        assertEquals("10.0.0.3", read.get(0).getHostAddress());
        assertNull(HostAddressCache.readAddresses("other.example.test"));
    }
}
