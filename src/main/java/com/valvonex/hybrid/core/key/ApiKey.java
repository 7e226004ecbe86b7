/*
 * Offers two native lookups and loads the apiKey library first.
 */
package com.valvonex.hybrid.core.key;

public class ApiKey {

    static {
        // Runs once when the class loads. If the library is missing, it throws
        // UnsatisfiedLinkError before either method is usable.
        System.loadLibrary("apiKey");
    }

    public native static String getAppId(Object context);

    public native static String getAppKey(Object context, int keyIndex);

}
