/*
 * Unchecked exception for bridge failures. Its four constructors only pass the message and cause
 * on to RuntimeException.
 */
package com.valvonex.hybrid.core.exception;

public class BridgeException extends RuntimeException {

    public BridgeException() {
        super();

    }

    public BridgeException(String detailMessage) {
        super(detailMessage);

    }

    public BridgeException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);

    }

    public BridgeException(Throwable throwable) {
        super(throwable);

    }
}
