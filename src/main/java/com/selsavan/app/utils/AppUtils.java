/*
 * Static helpers used across the app: URL joining, currency and card-number formatting,
 * phone-pattern checks, clipboard and activity shortcuts, and reading the "channel" value kept in
 * CacheManager. getChannel and getChannelAt read that cached string. getDecodedChannel passes it
 * through isBase64 and base64Decode. None of the methods keep state apart from the shared GSON
 * instance.
 */
package com.selsavan.app.utils;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import core.AppContext;
import cache.CacheManager;
import toast.ToastUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selsavan.app.LikeApp;
import com.selsavan.app.activitys.MainActivity;

import java.security.SecureRandom;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class AppUtils {

    /**
     * serializeNulls writes null fields as JSON null instead of leaving them out.
     */
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public static boolean isListEmpty(List<?> list) {
        return (list == null || list.size() == 0);
    }

    public static String joinUrl(String siteUrl, String path) {

        if (TextUtils.isEmpty(siteUrl) || TextUtils.isEmpty(path)) return "";

        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        } else {
            return (siteUrl.endsWith("/") ? siteUrl.substring(0, siteUrl.length() -1) : siteUrl) +
                    "/" +
                    (path.startsWith("/") ? path.substring(1) : path);
        }
    }

    public static String formatCurrency(double money) {
        // Uses the China locale's currency pattern, so 1234.5 is grouped with two decimals as
        // 1,234.50, then removes any fullwidth "￥" from the result.
        return NumberFormat.getCurrencyInstance(Locale.CHINA).format(money).replace("￥", "");
    }

    public static String formatCurrencyText(String money) {
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.CHINA);
        try {
            // Null or non-numeric text makes parseDouble throw, and the text is returned
            // unchanged, so "abc" stays "abc".
            return format.format(Double.parseDouble(money)).replace("￥", "");
        } catch (Exception e) {
            return money;
        }
    }

    public static boolean isNotEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }

    public static boolean isPhoneNumber(String input) {
        // Accepts "1" followed by 10 or 11 digits; a null input throws.
        return input.matches("^(1)[0-9]{10,11}$");
    }

    public static boolean isMaskedPhoneNumber(String input) {
        // Matches "1", one digit, 8 or 9 asterisks and one final digit, as in "13********8".
        return input.matches("^(1)[0-9]\\*{8,9}[0-9]$");
    }

    public static String substringFrom(int pos, String orgin) {
        return orgin.substring(pos);
    }

    public static void startMainActivity(Context context, int tabPos) {

        Intent intent = new Intent(context, MainActivity.class);
        // The tab index is sent as a String extra, so the receiving activity must read it as a
        // string. No FLAG_ACTIVITY_NEW_TASK is set, so context should be an Activity.
        intent.putExtra("matin_tab_index", "" + tabPos);
        context.startActivity(intent);
    }

    public static String formatCardNumber(String cardNumber) {

        StringBuilder sb = new StringBuilder();

        // Input of four characters or fewer is returned as is. Longer input gets a space after
        // every fourth character except at the end: "1234567890" becomes "1234 5678 90" and
        // "12345678" becomes "1234 5678".
        if (cardNumber.length() <= 4) return cardNumber;

        for (int i = 0; i < cardNumber.length(); i++) {

            sb.append(cardNumber.charAt(i));

            if ((i + 1) % 4 == 0 && i + 1 < cardNumber.length()) {
                sb.append(" ");
            }
        }

        return sb.toString();
    }

    public static String getChannelAt(int pos) {
        String channel = CacheManager.getInstance(LikeApp.get())
                .getAsString("channel");
        // The cached value is colon-separated: for "a:b:c", pos 1 gives "b" and pos 5 gives "".
        return TextUtils.isEmpty(channel) ? "" : getArrayItem(channel.split(":"), pos);
    }

    public static String getChannel() {
        String channel = CacheManager.getInstance(LikeApp.get())
                .getAsString("channel");
        return TextUtils.isEmpty(channel) ? "" : channel;
    }

    public static String getArrayItem(String[] array, int pos) {
        return (array != null && pos < array.length) ? array[pos] : "";
    }

    public static void copyToClipboard(String label, String text) {
        // Any failure here is printed and the toast is skipped.
        try {
            ClipboardManager clipboard = (ClipboardManager) AppContext.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(label, text);
            clipboard.setPrimaryClip(new ClipData(clip));
            ToastUtil.show("已经复制到剪切板");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isMainProcess() {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) LikeApp.get()
                .getSystemService(Context.ACTIVITY_SERVICE);
        // The main process has the package name as its process name, so comparing the name for
        // this pid tells it apart from the app's other processes. If the pid is not listed, the
        // result is false.
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return LikeApp.get().getApplicationInfo().packageName.equals(appProcess.processName);
            }
        }
        return false;
    }

    public static String getDecodedChannel() {
        // Only the character set is checked. A Base64 channel is decoded once; if that text starts
        // with the marker "m87uyttr", the first occurrence is cut off before the second decode,
        // otherwise the first result is decoded again. A channel with other characters is returned
        // raw.
        if (AppUtils.isBase64(AppUtils.getChannel())) {
            return AppUtils.base64Decode(AppUtils.getChannel()).startsWith("m87uyttr") ? AppUtils.base64Decode(AppUtils.base64Decode(AppUtils.getChannel()).replaceFirst("m87uyttr", "")) : AppUtils.base64Decode(AppUtils.base64Decode(AppUtils.getChannel()));
        } else {
            return AppUtils.getChannel();
        }
    }

    public static String base64Decode(String str) {
        // The decoded bytes become a String with the platform default charset.
        return new String(Base64.decode(str, Base64.DEFAULT));
    }


    /**
     * Returns "" on any failure, including a key too short for DESKeySpec, which needs at least 8
     * bytes and uses only the first 8.
     */
    public static String desDecrypt(byte[] src, String key) {

        try {
            // DES算法要求有一个可信任的随机数源
            SecureRandom sr = new SecureRandom();
            // 从原始密匙数据创建DESKeySpec对象
            DESKeySpec dks = new DESKeySpec(key.getBytes());
            // 创建一个密匙工厂，然后用它吧DESKeySpec转换成一个SecretKey对象
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(dks);
            // Cipher对象实际完成解密操作
            Cipher cipher = Cipher.getInstance("DES");
            // 用密匙初始化Cipher对象
            cipher.init(Cipher.DECRYPT_MODE, securekey, sr);
            // 真正开始解密操作
            byte[] res = cipher.doFinal(src);
            return new String(res);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return "";
    }

    public static boolean isBase64(String str) {
        if (str == null || str.isEmpty()) {
            return false;
        }
        // Membership in the Base64 alphabet is checked one character at a time; length and the
        // position of padding are not checked.
        String base64Format = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=";
        for (int i = 0; i < str.length(); i++) {
            if (!base64Format.contains(str.charAt(i) + "")) {
                return false;
            }
        }
        return true;
    }
}
