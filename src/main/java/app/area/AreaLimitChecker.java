/*
 * When both AppSettings and AppContext allow it, posts the current domain to the area-limit
 * endpoint. If the asynchronous reply carries a non-empty value, that value is turned into a full
 * URL by DomainUtils.buildUrl and opened in the hybrid web view. Otherwise nothing happens.
 */
package app.area;

import android.text.TextUtils;

import com.in.net.HttpClient;
import com.in.net.domain.DomainUtils;
import com.valvonex.hybrid.core.modules.forward.WebViewBundleModel;
import com.valvonex.hybrid.ui.activitys.HybridWebViewActivity;
import com.valvonex.hybrid.ui.models.CommonValModel;

import app.callback.NetCallback;
import app.config.AppSettings;
import core.AppContext;

import java.util.HashMap;
import java.util.Map;

public class AreaLimitChecker {

    public static void checkAreaLimit() {
        if (!AppSettings.isAreaLimitEnabled()) return;
        if (!AppContext.isAreaCheckAllowed()) return;
        Map<String, String> params = new HashMap<>();
        params.put("domain", DomainUtils.getDomain());
        HttpClient.with(AppContext.getContext()).post("public/app/areaLimit", params, new NetCallback<CommonValModel>(false) {
            @Override
            public void handleData(CommonValModel data) {
                // A null reply or an empty value means the area is not limited, so no page is
                // opened.
                if (null == data || TextUtils.isEmpty(data.getValue())) return;
                String goUrl = data.getValue();
                if (TextUtils.isEmpty(goUrl)) return;
                String url = DomainUtils.buildUrl(goUrl);
                WebViewBundleModel bundleModel = new WebViewBundleModel(url, false, -1, false, -1, false);
                HybridWebViewActivity.openWebView(bundleModel, false);
            }

        });
    }

}
