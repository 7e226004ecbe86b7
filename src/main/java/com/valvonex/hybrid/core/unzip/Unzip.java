/*
 * Calls native archive extraction; the static block loads the "zip" library on first use of the
 * class.
 */
package com.valvonex.hybrid.core.unzip;


public class Unzip {

    static {
        System.loadLibrary("zip");

    }
    public native static int unzip(String file, String path);
}
