/*
 * A public field read directly; a Java boolean defaults to false.
 */
package com.in.net.models;

/**
 * Only the envelope's status of an upload answer.
 */
public class InterceptModel {

    public boolean status;
}
