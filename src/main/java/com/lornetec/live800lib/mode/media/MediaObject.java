/*
 * Holds the four values given to its constructor; nothing in the class changes them afterwards.
 */
package com.lornetec.live800lib.mode.media;

/**
 * A video recording's settings: where it caches and writes, and its longest and shortest length.
 */
public class MediaObject {
    private String cacheDir;
    private String outputDirectory;
    private int maxDuration;
    private int minDuration;

    public MediaObject(String cacheDir, String outputDirectory, int maxDuration, int minDuration) {
        this.cacheDir = cacheDir;
        this.outputDirectory = outputDirectory;
        this.maxDuration = maxDuration;
        this.minDuration = minDuration;
    }
}
