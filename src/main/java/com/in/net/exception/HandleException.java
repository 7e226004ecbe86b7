/*
 * Maps any Throwable from the network layer to a NetException that carries an error code, a
 * user-facing message and the gateway path of the failing request. Server errors keep their own
 * code. Parse, connection, SSL and timeout failures get fixed codes from ErrorCode, and an
 * existing NetException is reused as is.
 */
package com.in.net.exception;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

public class HandleException {

    /**
     * 405 is the HTTP status for a request method the server does not allow.
     */
    public static final int HTTP_NOT_ALLOWED = 405;


    /**
     * Branch order matters: ConnectException is a SocketException, so it must be tested before
     * SocketException, otherwise it would get the timeout code instead of ERROR_CONNECT.
     */
    public static NetException toNetException(final Throwable e, String gatewayPath) {
        if (e instanceof ServerException) {
            ServerException serverException = (ServerException) e;
            // The server's own code becomes both httpCode and systemCode, and its message is
            // copied unchanged.
            NetException exception = new NetException(serverException,serverException.code,gatewayPath);
            exception.message = serverException.message;
            exception.systemCode = String.valueOf(serverException.code);
            return exception;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            NetException exception = new NetException(e,ErrorCode.ERROR_SERVER,gatewayPath);
            exception.message = "服务器错误，请联系客服，错误码："+ErrorCode.ERROR_SERVER;
            return exception;
        } else if (e instanceof ConnectException) {
            NetException exception = new NetException(e,ErrorCode.ERROR_CONNECT,gatewayPath);
            exception.message = "网络连接失败，请重试，错误码："+ErrorCode.ERROR_CONNECT;
            return exception;
        } else if (e instanceof SSLHandshakeException) {
            NetException exception = new NetException(e,ErrorCode.ERROR_SSL,gatewayPath);
            exception.message = "网络连接失败，请重试，错误码："+ErrorCode.ERROR_SSL;
            return exception;
        } else if (e instanceof ConnectTimeoutException) {
			NetException exception = new NetException(e,ErrorCode.ERROR_TIMEOUT,gatewayPath);
			exception.message = "网络连接超时，请重试，错误码："+ErrorCode.ERROR_TIMEOUT;
			return exception;
		} else if (e instanceof SocketTimeoutException) {
		    NetException exception = new NetException(e,ErrorCode.ERROR_TIMEOUT,gatewayPath);
		    exception.message = "网络连接超时，请重试，错误码："+ErrorCode.ERROR_TIMEOUT;
		    return exception;
		} else if (e instanceof SocketException) {
		    // All other socket failures share ERROR_TIMEOUT but carry a generic network-error
		    // message.
		    NetException exception = new NetException(e,ErrorCode.ERROR_TIMEOUT,gatewayPath);
		    exception.message = "网络错误，请重试，错误码："+ErrorCode.ERROR_TIMEOUT;
		    return exception;
		}else if(e instanceof NetException){
		    // An existing NetException is returned as the same object, with its gatewayPath
		    // overwritten by the given path.
		    NetException it = (NetException)e;
            it.gatewayPath = gatewayPath;
            return it;
        } else {
            // Any Throwable that matches no branch above gets ERROR_UNKNOWN.
            NetException exception = new NetException(e,ErrorCode.ERROR_UNKNOWN,gatewayPath);
            exception.message = "网络错误，请稍后再试，错误码："+ErrorCode.ERROR_UNKNOWN;
            return exception;
        }
    }

    /**
     * As a non-static inner class, a ServerException can only be created through a HandleException
     * instance; its code and message default to 0 and null.
     */
    public class ServerException extends RuntimeException {
        public int code;
        public String message;
    }

    /**
     * These are the codes that toNetException stores as httpCode and appends to its user-facing
     * messages.
     */
    public class ErrorCode {
        /**
         * 未知错误
         */
        public static final int ERROR_UNKNOWN = 1000;
        /**
         * json解析异常
         */
        public static final int ERROR_SERVER = 1001;

        /**
         * 网络连接异常
         */
        public static final int ERROR_CONNECT = 1002;

        public static final int ERROR_CODE_1003 = 1003;

        /**
         * SSL连接失败
         */
        public static final int ERROR_SSL = 1005;

        /**
         * 连接超时
         */
        public static final int ERROR_TIMEOUT = 1006;
    }
}
