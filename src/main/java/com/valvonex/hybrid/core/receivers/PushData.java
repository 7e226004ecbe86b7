/*
 * Bundles a push's id and link into one serializable value for PushInterceptor.
 */
package com.valvonex.hybrid.core.receivers;

import java.io.Serializable;

public class PushData implements Serializable{

    public String pushId;
    public String pushLink;

    public PushData(String pushId, String pushLink) {
        this.pushId = pushId;
        this.pushLink = pushLink;
    }
}
