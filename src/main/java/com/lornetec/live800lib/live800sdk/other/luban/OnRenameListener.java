/*
 * Callback that takes a file path and returns a new name string.
 */
package com.lornetec.live800lib.live800sdk.other.luban;

public interface OnRenameListener {
    String rename(String filePath);
}
