/*
 * Stand-in for the NetworkBench (Tingyun) APM agent (not served by any registry): only the members
 * this app calls. The agent's build plugin weaves these calls in; here they hand on to Gson.
 */
package com.networkbench.agent.impl.instrumentation;

import com.google.gson.Gson;

/**
 * Gson calls rewritten by the agent: each one hands on to the same Gson method.
 */
public class NBSGsonInstrumentation {

    public static String toJson(Gson gson, Object src) {
        return gson.toJson(src);
    }

    public static <T> T fromJson(Gson gson, String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}
