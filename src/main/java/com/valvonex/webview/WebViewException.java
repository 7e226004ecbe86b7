/*
 * Unchecked exception for the web view module. Its four constructors pass the message and cause
 * directly to RuntimeException, so callers need not declare it.
 */
package com.valvonex.webview;

public class WebViewException extends RuntimeException{
    public WebViewException() {
        super();
    }

    public WebViewException(String message) {
        super(message);
    }

    public WebViewException(String message, Throwable cause) {
        super(message, cause);
    }

    public WebViewException(Throwable cause) {
        super(cause);
    }
}
