package app.util;

/**
 * Each value is built with String.format once at class load and never changes afterwards.
 */
public class Constants {
    public static final String pbMarker = String.format("-%s-%s-", "openinstall", "pb");
    public static final String yybMarker = String.format("-%s-%s-", "openinstall", "yyb");
    public static final String platformKey = String.format("plat%sId", "form");
    public static final String wechatKey = String.format("we%sat", "ch");
    public static final String qzoneKey = String.format("qz%s_m", "one");
}
