/*
 * Computes the MD5 hash of a string and returns it as 32 lowercase hex characters, or an empty
 * string if anything throws.
 */
package com.valvonex.utils;

import java.security.MessageDigest;

/**
 * MD5 加密工具类
 */
public class Md5Utils {

    /**
     * 对字符串进行MD5加密
     *
     * @param source 待加密的原始字符串
     * @return MD5加密后的字符串，失败时返回空字符串
     */
    public static String md5(String source) {
        try {
            // 创建MessageDigest实例，指定MD5算法
            MessageDigest md5 = MessageDigest.getInstance("MD5");

            // 输入原始字符串字节数据
            md5.update(source.getBytes());

            // 获取加密后的字节数组
            byte[] bytes = md5.digest();

            // 转换为16进制字符串
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < bytes.length; i++) {
                // Java bytes are signed, so adding 256 maps -1 to 255; values below 16 get a
                // leading zero so that each byte gives two digits, for example 10 becomes "0a".
                int value = bytes[i];
                if (value < 0) {
                    value += 256;
                }
                if (value < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(value));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
