/*
 * Keeps a static map from resource names to paths, filled from the "app-res" WMS entry.
 * loadResources first refills the map from a JSON copy in CacheManager and asks the home fragment
 * to load game images, then posts a fresh request whose result updates the map, replaces the saved
 * JSON and triggers the image load again. getResName looks a name up by AppRes key and returns
 * null until some load has put that name in.
 */
package com.selsavan.app.helper;

import android.content.Context;
import android.text.TextUtils;

import app.ui.MainPagerAdapter;

import com.google.gson.reflect.TypeToken;
import com.in.net.HttpClient;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.selsavan.app.fragments.HomeFragment;
import com.selsavan.app.models.WmsFromModel;
import com.selsavan.app.utils.AppUtils;

import app.callback.NetCallback;

import cache.CacheManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class AppResHelper {
    /**
     * volatile lets the double-checked locking in getInstance see a fully built instance.
     */
    private static volatile AppResHelper instance;
    private static final String CACHE_KEY = "APP_RES_CACHE_KEY";

    private AppResHelper() {
    }

    public static AppResHelper getInstance() {
        if (instance == null) {
            synchronized (AppResHelper.class) {
                if (instance == null) {
                    instance = new AppResHelper();
                }
            }
        }

        return instance;
    }
    /**
     * Static and shared by every caller; entries are only added or overwritten, never removed, so
     * names from an earlier load remain.
     */
    private static Map<String, String> resCache = new HashMap<>();

    private static Map<String, String> getResCache() {
        return resCache;
    }

    public static String getResName(AppRes res) {
        return getResCache().get(res.value);
    }
    /**
     * Each constant's value is the resource name used as the key into resCache.
     */
    public enum AppRes {
        CLASSIC("classic"),
        F1_LOGO_2018("f1_logo_2018");
        private String value;
        AppRes(String value) {
            this.value = value;
        }
    }

    /**
     * A later model with the same resource name overwrites an earlier one; each model needs a
     * non-null resource bean for getPath.
     */
    private void cacheResources(List<WmsFromModel> models) {
        for (WmsFromModel model : models) {
            getResCache().put(model.getResName(), model.getResBean().getPath());
        }
    }

    public void loadResources(Context context, MainPagerAdapter mainPagerAdapter) {

        // Assumes page 0 of the adapter is a HomeFragment; any other type throws
        // ClassCastException.
        final HomeFragment homeFragment = (HomeFragment) mainPagerAdapter.getItem(0);

        String cachedResJson = CacheManager.getInstance().getString(CACHE_KEY);
        // With no saved JSON the cache step is skipped, so on first launch images wait for the
        // network result.
        if (!TextUtils.isEmpty(cachedResJson)) {
            List<WmsFromModel> models = AppUtils.GSON.fromJson(cachedResJson, new TypeToken<List<WmsFromModel>>(){}.getType());
            cacheResources(models);
            homeFragment.loadGameImages();
        }

        Map<String, String> params = new HashMap<>();
        params.put("name", "app-res");
        // No error handler is overridden, so a failed request leaves the map as the cached copy
        // filled it.
        HttpClient.with(context).post("public/wms/getFromByName", params, new NetCallback<List<WmsFromModel>>(false) {
            @Override
            public void handleData(List<WmsFromModel> list) {
                cacheResources(list);
                CacheManager.getInstance().put(CACHE_KEY, AppUtils.GSON.toJson(list));
                homeFragment.loadGameImages();
            }
        });
    }
}
