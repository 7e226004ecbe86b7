/*
 * Api path constants, relative with no leading slash, grouped under Api.
 */
package com.in.net.tools;

public class NetConstants {

    public static class Api {
        /**
         * A successful answer on this path sends the local broadcast "net.loginSuccess".
         */
        public static final String LOGIN = "public/users/loginV2";
    }
}
