/*
 * Static helpers that report facts about the installed app: its APK signing block, manifest
 * meta-data, signing-certificate SHA-1, version code and name, launcher Activity, and Wi-Fi and
 * foreground state. They also format byte sizes and open the notification settings screen. Nothing
 * is kept between calls; each call queries PackageManager, the APK file or a system service
 * afresh. Failures come back as return values rather than exceptions: null, "" or "0", depending
 * on the method.
 */
package app.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;

import com.in.net.HttpClient;

import app.apk.SigningBlock;
import app.apk.SigningBlockReader;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class AppInfo {

    /**
     * 读取 SigningBlock
     *
     * @param context 上下文
     * @return base64 后的 SigningBlock
     */
    public static String readSigningBlock(Context context) {
        // sourceDir is the path of the installed base APK, which SigningBlockReader parses through
        // a read-only FileChannel.
        String path = context.getApplicationInfo().sourceDir;
        FileChannel dataChannel = null;
        try {
            dataChannel = new RandomAccessFile(path, "r").getChannel();
            SigningBlock signingBlock = SigningBlockReader.read(dataChannel);
            // A missing block, or a block without data, yields "", while open or read errors below
            // yield null, so callers can tell an absent block from a failed read.
            if (signingBlock == null) {
                return "";
            }
            byte[] data = signingBlock.getData();
            if (data == null) {
                // 没有 SigningBlock 数据
                return "";
            }
            // URL_SAFE uses '-' and '_' in place of '+' and '/', and NO_WRAP drops line breaks;
            // padding is kept, so 4 data bytes become 8 characters ending in "==".
            byte[] result = Base64.encode(data, Base64.URL_SAFE | Base64.NO_WRAP);
            return new String(result, "UTF-8");
        } catch (FileNotFoundException e) {
            return null;
        } catch (IOException e) {
            return null;
        } finally {
            if (dataChannel != null) {
                try {
                    dataChannel.close();
                } catch (IOException ioe) {
                    // ignore
                }
            }
        }
    }

    /**
     * 读取 AndroidManifest 中的 meta-data
     *
     * @param context 上下文
     * @param key     KEY
     * @return value
     */
    public static String getMetaData(Context context, String key) {
        Object value = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            // GET_META_DATA is needed for metaData to be filled in; without it the Bundle is null
            // and the method returns "".
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo != null) {
                Bundle metaData = applicationInfo.metaData;
                if (metaData != null) {
                    value = metaData.get(key);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // ignore
        }
        // Non-string values such as an integer 42 in the manifest come back as "42"; a missing key
        // or package gives "".
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * 读取签名文件哈希值
     *
     * @param context 上下文
     * @return 哈希值
     */
    public static String getSignatureSha1(Context context) {
        try {
            PackageInfo sign = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] cert = sign.signatures[0].toByteArray();
            MessageDigest messageDigest = MessageDigest.getInstance("SHA1");

            byte[] publicKey = messageDigest.digest(cert);
            StringBuilder hexString = new StringBuilder();
            for (int i = 0; i < publicKey.length; i++) {
                // Masking with 0xFF maps a negative byte into 0..255, so -1 becomes 255 and then
                // "FF"; a single digit such as 0x0A ("A") is padded to "0A" by the next lines.
                String appendString = Integer.toHexString(0xFF & publicKey[i])
                        .toUpperCase(Locale.US);
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            // Strips the trailing colon, so a 20-byte SHA-1 becomes 59 characters in the form
            // "AB:01:...:EF".
            return result.substring(0, result.length() - 1);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /**
     * 读取应用版本号
     *
     * @param context 上下文
     * @return 版本号
     */
    public static String getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return String.valueOf(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // ignore
        }
        return "0";
    }

    /**
     * 读取应用版本名，找不到包时返回 ""
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // ignore
        }
        return "";
    }

    /**
     * 应用版本（版本名），用于记录已解压资源的版本
     */
    public static String getVersion(Context context) {
        return getVersionName(context);
    }

    /**
     * 打开本应用的通知设置页
     */
    public static void openNotificationSettings(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android O and later have a per-app notification screen keyed by the package extra;
            // older versions get the app details page, addressed by a package: URI.
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }

    /**
     * 是否可以自动下载：当前网络为 Wi-Fi
     */
    public static boolean canAutoDownload(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Only a connected Wi-Fi network counts; mobile data, no active network or a missing
        // ConnectivityManager all give false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 字节数格式化，如 1536 -> "1.50KB"
     */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        // unit starts at -1 because size is at least 1024 here, so the loop runs at least once.
        // For example, 5368709120 is divided three times to 5.0 with unit 2, giving "5.00GB". The
        // loop stops at TB, and Locale.US keeps '.' as the decimal separator.
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }

    /**
     * 下载目录：与 HttpClient 的下载目录相同
     */
    public static String getDownloadDir(Context context) {
        return HttpClient.getDownloadDir();
    }

    /**
     * 应用是否在前台
     */
    public static boolean isForeground(Context context) {
        return push.service.SystemUtils.isAppInForeground(context);
    }

    /**
     * 启动页 Activity（取自 PackageManager 的启动 Intent），找不到时返回 null
     */
    public static Class<?> getMainActivity() {
        Context context = com.in.net.AppConfig.getApplication();
        // Uses the Application held by AppConfig rather than a parameter; the launch intent is
        // null when the package has no launcher Activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        try {
            // Class.forName loads the component's fully qualified class name; a name that cannot
            // be loaded gives null.
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
