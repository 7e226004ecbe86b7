/*
 * Stand-in for the NetworkBench (Tingyun) APM agent (not served by any registry): only the members
 * this app calls. The agent's build plugin weaves these calls in; here they hand on unchanged.
 */
package com.networkbench.agent.impl.instrumentation;

import java.net.URLConnection;

/**
 * The agent wraps URL.openConnection() results; here the connection is returned as it is.
 */
public class NBSInstrumentation {

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
