/*
 * String constants assembled with String.format from fragments when the class loads; the results
 * are public and fixed.
 */
package app.util;

public class Constants {
    public static final String MARK = String.format("-%s-%s-", "openinstall", "pb");
    public static final String TIMESTAMP_MARK = String.format("-%s-%s-", "openinstall", "yyb");
    public static final String EXTRA_KEY = String.format("plat%sId", "form");
    public static final String EXTRA_VALUE = String.format("we%sat", "ch");
    public static final String EXTRA_VALUE_ALT = String.format("qz%s_m", "one");
}
