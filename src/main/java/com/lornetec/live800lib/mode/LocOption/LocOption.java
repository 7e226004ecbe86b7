/*
 * Gets a one-time location fix through the Baidu location SDK and builds a static map image
 * request for a coordinate. The constructor creates the client from the context held by the
 * LIVChaterData singleton, applies a high-accuracy, single-fix configuration that also asks for
 * address, description and nearby POI results, and then registers the caller's listener. Fixes
 * reach that listener only between startLocOption and stopLocOption. getUri reads its map key and
 * mcode from the connect response stored in the same singleton.
 */
package com.lornetec.live800lib.mode.LocOption;

import android.text.TextUtils;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lornetec.live800lib.live800sdk.data.LIVChaterData;

public class LocOption {
    public LocationClient mLocationClient = null;

    /**
     * Options are applied before the listener is registered, so the listener only ever sees
     * results produced with this configuration.
     */
    public LocOption(BDLocationListener mBDLocationListener) {
        mLocationClient = new LocationClient(LIVChaterData.getInstance().getContext());

        initLocation();
        mLocationClient.registerLocationListener(mBDLocationListener);
    }

    /**
     * 初始化
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        int span = 0;
        option.setScanSpan(span);//0即仅定位一次
        option.setIsNeedAddress(true);//设置是否需要地址信息
        option.setOpenGps(true);//设置是否使用gps
        option.setLocationNotify(true);//设置是否当GPS有效时输出GPS结果
        option.setIsNeedLocationDescribe(true);//设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
        option.setIsNeedLocationPoiList(true);//设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);//设置是否在stop的时候忽略杀死定位进程
        option.SetIgnoreCacheException(false);//设置是否忽略收集CRASH信息
        option.setEnableSimulateGps(false);//设置是否允许GPS仿真结果
        mLocationClient.setLocOption(option);
    }

    /**
     * Returns null when there is no connect response or when the key or mcode is empty; otherwise
     * the map center and the marker share the same "latitude,longitude" string, and width, height
     * and zoom are inserted unchanged.
     */
    public String getUri(double latitude, double longitude,
                         String address, int width, int height, int zoom) {

        String URI = "";
        String location = "";


        // String concatenation uses Double.toString, so latitude 31.2 and longitude 121.5 become
        // "31.2,121.5", and a whole value such as 30 becomes "30.0".
        String wd = latitude + "";
        String jd = longitude + "";
        location = wd + "," + jd;

        //获取秘钥
        if(LIVChaterData.getInstance().getLIVConnectResponse() == null) return null;
        String key = LIVChaterData.getInstance().getLIVConnectResponse()
                .getContent().getMapKey();
        String mcode = LIVChaterData.getInstance().getLIVConnectResponse()
                .getContent().getMcode();


        URI = "http://api.map.baidu.com/staticimage/v2?width=" + width + "&height=" + height
                + "&center=" + location + "&zoom=" + zoom
                + "&ak=" + key + "&mcode=" + mcode + "&scale=1" +
                "&markers=" + location + "&markerStyles=l,,0xf54336";

        // This check runs after the URL is built, so when either value is empty the built string
        // is discarded and null is returned.
        if(TextUtils.isEmpty(key) || TextUtils.isEmpty(mcode)) return null;

        return URI;
    }

    /**
     * 开始定位
     */
    public void startLocOption() {
        mLocationClient.start();
    }

    /**
     * 关闭定位
     */
    public void stopLocOption() {
        mLocationClient.stop();
    }
}
