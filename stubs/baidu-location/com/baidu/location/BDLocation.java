/*
 * Stand-in for the Baidu location SDK com.baidu.location (not served by any registry): only the
 * members this app calls. It reports no fix: registered listeners are never called.
 */
package com.baidu.location;

/**
 * One location result; this stand-in never makes one.
 */
public class BDLocation {
}
