package resource;

/**
 * Remembers the app version whose bundled resources were last unpacked.
 */
public class CacheManager {

    public static void save(String version) {
        cache.CacheManager.getInstance().put("resource_version", version);
    }
}
