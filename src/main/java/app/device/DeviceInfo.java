/*
 * Collects device attributes into a flat String map that is cached in a singleton and sent as
 * device_data. getBuildInfo gathers Build fields and local IP addresses in an IdentityHashMap,
 * which lets several "localIP" entries coexist. getDeviceIds adds telephony, Wi-Fi, serial and
 * ANDROID_ID values. putStrings merges both into one HashMap, joining repeated keys with commas.
 * getDeviceInfoMap is synchronized and replaces the cache on every uncached call.
 */
package app.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

@SuppressWarnings("unused")
public class DeviceInfo {

    private static DeviceInfo instance;
    private HashMap<String, String> deviceInfoMap;

    public static synchronized DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }

    /**
     * 设备信息（getBuildInfo + getDeviceIds），请求时作为 device_data 发送。
     * useCache 为 true 时返回上次采集的结果（没有时才采集）。
     */
    public synchronized HashMap<String, String> getDeviceInfoMap(boolean useCache) {
        // On a cached call the same map object is returned each time, not a copy.
        if (useCache && deviceInfoMap != null) {
            return deviceInfoMap;
        }
        HashMap<String, String> map = new HashMap<>();
        putStrings(map, getBuildInfo());
        Context context = com.in.net.AppConfig.getApplication();
        if (context != null) {
            try {
                // getDeviceIds builds its whole map before putStrings runs, so a failure there
                // adds none of the ID fields rather than some of them.
                putStrings(map, getDeviceIds(context));
            } catch (Exception ignored) {
                // 缺少系统服务时只发送机型信息
            }
        }
        deviceInfoMap = map;
        return map;
    }

    /**
     * 重新采集设备信息；之后配置了 device_data 的接口（NetCallback）都带上新的结果。
     * 代码中没有单独的设备信息上传接口。
     */
    public static void uploadDeviceInfo() {
        getInstance().getDeviceInfoMap(false);
    }

    @SuppressWarnings("unchecked")
    private static void putStrings(HashMap<String, String> target, Map source) {
        for (Object o : source.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            String key = String.valueOf(entry.getKey());
            String value = entry.getValue() == null ? null : String.valueOf(entry.getValue());
            // getBuildInfo holds one "localIP" entry per address: they are kept comma-separated.
            target.put(key, target.get(key) != null && value != null ? target.get(key) + "," + value : value);
        }
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getDeviceId() {
        // Reads from the cache, collecting only if nothing is cached yet; the result is null when
        // ANDROID_ID was unavailable or the ID step failed.
        return getInstance().getDeviceInfoMap(true).get("androidId");
    }

    /**
     * 当前网络类型名，如 "WIFI"、"MOBILE"；无网络时为 ""
     */
    public static String getNetworkTypeName() {
        Context context = com.in.net.AppConfig.getApplication();
        // A missing application also gives "".
        ConnectivityManager cm = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null ? "" : info.getTypeName();
    }

    public static String getVersionName(Context context) {
        return AppInfo.getVersionName(context);
    }

    @SuppressWarnings("unchecked")
    public static Map getBuildInfo() {
        // IdentityHashMap compares keys by reference; each literal key below is put once, and a
        // failing read stores "" in its place.
        IdentityHashMap deviceInfo = new IdentityHashMap();

        try {
            deviceInfo.put("model", Build.MODEL);
        } catch (Exception ign) {
            deviceInfo.put("model", "");
        }
        try {
            deviceInfo.put("buildId", Build.ID);
        } catch (Exception ign) {
            deviceInfo.put("buildId", "");
        }
        try {
            deviceInfo.put("buildDisplay", Build.DISPLAY);
        } catch (Exception ign) {
            deviceInfo.put("buildDisplay", "");
        }
        try {
            deviceInfo.put("brand", Build.BRAND);
        } catch (Exception ign) {
            deviceInfo.put("brand", "");
        }

        putNetworkAddresses(deviceInfo);
        return deviceInfo;
    }

    public static Map getDeviceIds(Context context) {
        HashMap map = new HashMap();

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // getDeviceId needs phone-state permission, and a SecurityException stores null. A
            // null manager is not caught here; getDeviceInfoMap catches what propagates.
            map.put("deviceId", tm.getDeviceId());
        } catch (SecurityException ignored) {
            // permission not granted
            map.put("deviceId", null);
        }
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        try {
            map.put("macAddress", wm.getConnectionInfo().getMacAddress());
        } catch (SecurityException ignored) {
            // permission not granted
            map.put("macAddress", null);
        }

        String serialNumber = Build.SERIAL;
        // From Android O, getSerial needs permission; if it is denied, the Build.SERIAL value read
        // above is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                serialNumber = Build.getSerial();
            } catch (SecurityException ignored) {
                // permission not granted
            }
        }
        map.put("serialNumber", serialNumber);

        String androidId = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        map.put("androidId", androidId);

        return map;
    }

    @SuppressWarnings("unchecked")
    public static void putNetworkAddresses(IdentityHashMap identityHashMap) {
        try {
            for (Enumeration en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = (NetworkInterface) en.nextElement();
                Enumeration enumIpAddr = intf.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = (InetAddress) enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        // new String gives each address a distinct key object, so the
                        // IdentityHashMap keeps all of them; the interned literal would be the
                        // same key each time. Loopback addresses are skipped, while IPv4 and IPv6
                        // addresses are both kept.
                        identityHashMap.put(new String("localIP"), inetAddress.getHostAddress());
                    }
                }
            }
        } catch (SocketException ignore) {
        }
    }
}
