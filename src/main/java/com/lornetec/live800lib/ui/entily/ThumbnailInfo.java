/*
 * An immutable value holding a thumbnail's file path, width and height. All three are set once in
 * the constructor and are only read afterwards.
 */
package com.lornetec.live800lib.ui.entily;

/**
 * A picked photo as the photo screen hands it to the chat: its scaled-down copy and that copy's
 * size.
 */
public class ThumbnailInfo {
    private String path;
    private int width;
    private int height;

    public ThumbnailInfo(String path, int width, int height) {
        this.path = path;
        this.width = width;
        this.height = height;
    }

    public String getPath() { return path; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
}
