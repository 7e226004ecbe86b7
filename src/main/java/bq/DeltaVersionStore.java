/*
 * Reads and writes the version through CacheManager under one key; get returns an empty string
 * when none is stored. CacheManager must be initialised first.
 */
package bq;

import cache.CacheManager;

/**
 * The version of the last web resource package (delta) that was unpacked.
 */
public class DeltaVersionStore {

    private static final String KEY = "delta_version";

    public static String get() {
        String version = CacheManager.getInstance().getString(KEY);
        return version == null ? "" : version;
    }

    public static void set(String version) {
        CacheManager.getInstance().put(KEY, version);
    }
}
