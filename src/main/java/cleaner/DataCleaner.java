/*
 * Removes three user keys from the CacheManager built from the application, leaving every other
 * stored value in place.
 */
package cleaner;

import cache.CacheManager;

import com.selsavan.app.LikeApp;
import com.selsavan.app.utils.StorageKeys;

/**
 * Drops what is stored for the logged-in user (the keys UserHelper writes); called on logout.
 */
public class DataCleaner {

    public static void clearAll() {
        // getInstance(Context) creates the store if it has not been made yet.
        CacheManager cacheManager = CacheManager.getInstance(LikeApp.get());
        cacheManager.remove(StorageKeys.CUSTOMER);
        cacheManager.remove(StorageKeys.USER_TOKEN);
        cacheManager.remove(StorageKeys.USER_PHONE_BIND);
    }
}
