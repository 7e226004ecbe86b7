/*
 * Immutable pair of error code and text passed to the listeners' error callbacks; the code is kept
 * as a string.
 */
package com.lornetec.live800lib.live800sdk.error;

/**
 * An SDK error: the server's code and msg, or one of the SDK's own codes (LIVConstant, 1999x).
 */
public class LIVError {
    private String code;
    private String content;

    public LIVError(String code, String content) {
        this.code = code;
        this.content = content;
    }

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }
}
