/*
 * Stand-in for the NetworkBench (Tingyun) APM agent (not served by any registry): only the members
 * this app calls. The agent's build plugin weaves these calls in; here they do nothing.
 */
package com.networkbench.agent.impl.instrumentation;

import android.view.MenuItem;
import android.view.View;

/**
 * Event trace brackets around click and menu handlers: enter and exit record nothing.
 */
public class NBSEventTraceEngine {

    public static void onClickEventEnter(View view, Object handler) {
    }

    public static void onClickEventExit() {
    }

    public static void onItemClickEnter(View view, int position, Object handler) {
    }

    public static void onItemClickExit() {
    }

    public static void onOptionsItemSelectedEnter(MenuItem item, Object handler) {
    }

    public static void onOptionsItemSelectedExit() {
    }
}
