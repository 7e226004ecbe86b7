/*
 * Holds two public string code constants, defaultCode and sentinelCode.
 */
package app.api;

public class AppConstants {
    public static final String defaultCode = "202014";
    public static final String sentinelCode = "-111111";
}
