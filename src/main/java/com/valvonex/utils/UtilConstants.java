/*
 * Holds one shared constant, DEFAULT_INT, with the value zero.
 */
package com.valvonex.utils;

/**
 * 工具类常量
 */
public class UtilConstants {
    public static final int DEFAULT_INT = 0;
}
