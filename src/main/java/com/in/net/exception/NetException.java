/*
 * Network-layer error that carries an HTTP or error code as a string, an optional system code and
 * message, a status flag and the gateway path.
 */
package com.in.net.exception;

import com.valvonex.utils.AppLogger;

public class NetException extends Exception {

    public String httpCode;

    public boolean status;

    public String systemCode;

    public String message;

    public String gatewayPath;

    /**
     * Logs the cause on construction; the message field stays null here, so toNetException fills
     * it in afterwards.
     */
    public NetException(Throwable cause,int httpCode,String gatewayPath){
        super(cause);
        AppLogger.error("网络层抛出错误：：："+cause.toString());
        this.httpCode = String.valueOf(httpCode);
        this.gatewayPath = gatewayPath;
    }

    public NetException(boolean status,int httpCode,String systemCode,String message){
        this.message = message;
        this.httpCode = String.valueOf(httpCode);
        this.status = status;
        this.systemCode = systemCode;
    }
	
	public NetException(int httpCode,String message){
        this.httpCode = String.valueOf(httpCode);
        this.message = message;
    }
	
	 /**
	  * String.valueOf turns a null code into the text "null".
	  */
	 public NetException(String httpCode,String message){
        this.httpCode = String.valueOf(httpCode);
        this.message = message;
    }

    /**
     * The cause is left out of this text.
     */
    @Override
    public String toString() {
        return "NetException{" +
                "codeHttp=" + httpCode +
                ", message='" + message + '\'' +
                ", status=" + status +
                ", codeSystem='" + systemCode + '\'' +
                ", gatewayPath='" + gatewayPath + '\'' +
                '}';
    }
}
