/*
 * Public fields read and set directly; they default to false and null.
 */
package com.in.net.models;

/**
 * The envelope's status and message, e.g. an error answer handed to the web page.
 */
public class ResultModel {

    public boolean status;

    public String message;
}
