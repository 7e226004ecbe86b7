/*
 * Declares ten logging methods in five pairs: each takes a tag and a message, the second of each
 * pair also takes a Throwable, and all of them return an int.
 */
package com.lornetec.live800lib.ui.view.photoview.log;

public interface Logger {

    int d(String tag, String msg);

    int e(String tag, String msg);

    int d(String tag, String msg, Throwable tr);

    int e(String tag, String msg, Throwable tr);

    int v(String tag, String msg);

    int v(String tag, String msg, Throwable tr);

    int i(String tag, String msg);

    int i(String tag, String msg, Throwable tr);

    int w(String tag, String msg);

    int w(String tag, String msg, Throwable tr);
}
