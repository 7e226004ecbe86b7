/*
 * Checks CacheManager's time-limited entries and its storage across a fresh init. A put with a
 * lifetime reads as null once that time has passed. A plain put over the same key removes the
 * limit. Objects, ints and strings read back from a reopened instance keep their types, and a
 * typed read of the wrong type gives the default or null.
 */
package cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {

    private CacheManager cache;

    @Before
    public void setUp() {
        // Init runs before each test. The second init inside a test shows that values outlive the
        // instance.
        CacheManager.init((Application) RuntimeEnvironment.getApplication());
        cache = CacheManager.getInstance();
    }

    @Test
    public void valuePutWithLifetimeReadsAsNullOnceItExpires() throws Exception {
        // The lifetime is 1 second, and the 1100 ms sleep passes it with 100 ms to spare.
        cache.put("gateway", "http://127.0.0.1:1", 1);
        cache.put("domain", "kept");
        assertEquals("http://127.0.0.1:1", cache.getString("gateway"));

        Thread.sleep(1100);

        assertNull(cache.getString("gateway"));
        assertEquals("kept", cache.getString("domain"));
        // a plain put over an expiring key makes it permanent again
        cache.put("gateway", "a", 1);
        cache.put("gateway", "b");
        Thread.sleep(1100);
        // The plain put of b cleared the lifetime set just before, so b survives the same 1100 ms
        // wait.
        assertEquals("b", cache.getString("gateway"));
    }

    @Test
    public void objectsAndTextKeepTheirTypesAcrossInstances() {
        ArrayList<String> hosts = new ArrayList<>();
        hosts.add("h1");
        cache.put("gc_host_list", hosts);
        cache.put("port_key", 8091);
        cache.put("ip_key", "127.0.0.1");

        CacheManager.init((Application) RuntimeEnvironment.getApplication());
        CacheManager reopened = CacheManager.getInstance();
        assertEquals(hosts, reopened.getObject("gc_host_list"));
        assertEquals(8091, reopened.getInt("port_key", 0));
        // ip_key holds a string, so getInt returns the default 7 and getBytes returns null.
        assertEquals(7, reopened.getInt("ip_key", 7));
        assertNull(reopened.getBytes("ip_key"));
        // The key is removed through the old handle and the reopened one sees it, so both read the
        // same storage.
        cache.remove("ip_key");
        assertNull(reopened.getString("ip_key"));
    }
}
