/*
 * Stand-in for the NetworkBench (Tingyun) APM agent (not served by any registry): only the members
 * this app calls. The agent's build plugin weaves these calls in; here they hand on to org.json.
 */
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSONObject calls rewritten by the agent: init is new JSONObject(json), toString is
 * object.toString().
 */
public class NBSJSONObjectInstrumentation {

    public static JSONObject init(String json) throws JSONException {
        return new JSONObject(json);
    }

    public static String toString(JSONObject object) {
        return object.toString();
    }
}
