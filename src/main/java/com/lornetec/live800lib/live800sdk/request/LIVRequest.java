/*
 * Holds the two type fields that every request shares; each subclass fixes them once in its
 * constructor, and nothing here changes them later.
 */
package com.lornetec.live800lib.live800sdk.request;

/**
 * Base of the request bodies LIVSender and LIVManager post. Gson writes them as they are, so the
 * field names are the wire format: content messages carry msgType ("text", "image", ...), control
 * requests msgType "event" and an eventType ("begin", "end", "evaluate", ...). Null fields are
 * left out.
 */
public abstract class LIVRequest {
    protected String msgType;
    protected String eventType;

    /**
     * For bodies that have neither type field, such as LIVConnectRequest.
     */
    protected LIVRequest() {
    }

    protected LIVRequest(String msgType, String eventType) {
        this.msgType = msgType;
        this.eventType = eventType;
    }
}
