package com.lornetec.live800lib.live800sdk.other.luban;

/**
 * Filter asked per input path; returning false means that file is not compressed.
 */
public interface CompressionPredicate {

    /**
     * Determines if the file at the given {@code path} should be compressed.
     *
     * @param path The absolute path of the file.
     * @return {@code false} when you do not want to perform compression, otherwise {@code true}.
     */
    boolean apply(String path);

}
