/*
 * A checked exception whose int code tells callers which failure occurred, alongside the message.
 */
package com.quavenia.lib.sip;

/**
 * 呼叫接口异常
 * code 0: 未初始化或参数无效, 1: 网络不可用, 2: 忙线, 3: 账号初始化失败
 */
public class CallException extends Exception {

    private final int code;

    public CallException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        // Prints the code before the message: code 2 with the message busy gives CallException[2]:
        // busy.
        return "CallException[" + code + "]: " + getMessage();
    }
}
