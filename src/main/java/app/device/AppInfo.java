package app.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Base64;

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
        // Reads the installed APK itself, so no extra permission is needed.
        String path = context.getApplicationInfo().sourceDir;
        FileChannel dataChannel = null;
        try {
            dataChannel = new RandomAccessFile(path, "r").getChannel();
            SigningBlock signingBlock = SigningBlockReader.read(dataChannel);
            // "" means the APK has no block or no block data. null is kept for I/O failures, so
            // callers can tell the two apart.
            if (signingBlock == null) {
                return "";
            }
            byte[] data = signingBlock.getData();
            if (data == null) {
                // 没有 SigningBlock 数据
                return "";
            }
            // URL_SAFE with NO_WRAP gives a single line with no '+' or '/' characters.
            byte[] result = Base64.encode(data, Base64.URL_SAFE | Base64.NO_WRAP);
            return new String(result, "UTF-8");
        } catch (FileNotFoundException e) {
            return null;
        } catch (IOException e) {
            return null;
        } finally {
            if (dataChannel != null) {
                try {
                    // A close failure is swallowed so that it cannot replace the value already
                    // returned.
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
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo != null) {
                Bundle metaData = applicationInfo.metaData;
                if (metaData != null) {
                    // Meta-data values may be ints or booleans, so they are read as Object and
                    // converted with String.valueOf.
                    value = metaData.get(key);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // ignore
        }
        // A missing key, missing meta-data or an unknown package all return "".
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
            // Only the first signer's certificate is hashed.
            byte[] cert = sign.signatures[0].toByteArray();
            MessageDigest messageDigest = MessageDigest.getInstance("SHA1");

            byte[] publicKey = messageDigest.digest(cert);
            StringBuilder hexString = new StringBuilder();
            for (int i = 0; i < publicKey.length; i++) {
                String appendString = Integer.toHexString(0xFF & publicKey[i])
                        .toUpperCase(Locale.US);
                // Pads single hex digits so every byte is two characters, for example 0x0A becomes
                // "0A".
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            // Drops the trailing ':'. For 20 SHA-1 bytes the result is 59 characters, such as
            // "AB:01:...".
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
            // versionCode is returned as text. "0" is returned when the package can't be found.
            return String.valueOf(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // ignore
        }
        return "0";
    }
}
