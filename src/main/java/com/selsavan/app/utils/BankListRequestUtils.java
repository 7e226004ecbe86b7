/*
 * Fetches the current user's bank card list and can answer from the cache first. When useCache is
 * true and a non-empty list is cached, the callback gets the cached list at once. The network
 * request is still sent, but its reply then only refreshes the cache and does not call back a
 * second time. The cache key is "bank_list_cache" plus the user token, so each token has its own
 * entry.
 */
package com.selsavan.app.utils;

import android.content.Context;

import app.callback.NetCallback;

import cache.CacheManager;

import core.AppContext;

import com.in.net.HttpClient;
import com.selsavan.app.helper.UserHelper;
import com.selsavan.app.models.BankCardModel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 银行卡列表请求,可先读取缓存
 */

public enum BankListRequestUtils {
  INSTANT;

  public interface BankCardCallback {
    void onBankCardCallback(List<BankCardModel> modelList);
  }

  public void fetchBankList(final Context context, boolean noCache, boolean useCache, BankCardCallback callback) {

    // loadCachedBankList runs only when useCache is true, because && stops at a false left side.
    // It also delivers the cached list through the callback before the request starts.
    final boolean useCacheData = useCache && loadCachedBankList(callback);

    Map<String, String> options = new HashMap<>();
    options.put("flag", "9;1");
    options.put("order", "PRIORITY_ORDER");
    options.put("delete_flag", "0");

    HttpClient client = noCache ? HttpClient
        .with(context)
        .noCache()
        : HttpClient.with(context);
    UiUtils.hideKeyboardDelayed(context);
    client
        .post("public/bankcard/getList", options, new NetCallback<List<BankCardModel>>(false, true) {
          @Override
          public void handleData(List<BankCardModel> data) {

            UiUtils.hideKeyboardDelayed(context);

            // 存到 cache 里
            CacheManager.getInstance(AppContext.getApplication()).put("bank_list_cache" + UserHelper.INSTANT.getUserToken(), (Serializable) data);

            // Example: useCache true with two cached cards means the callback already ran with
            // those two, so the fresh list is only stored. With useCache false, or with an empty
            // or missing cache, the fresh list is passed to the callback here.
            if (callback != null && !useCacheData) {
              callback.onBankCardCallback(data);
            }
          }
        });
  }

  @SuppressWarnings("unchecked")
  private boolean loadCachedBankList(BankCardCallback callback) {
    Object bankList = CacheManager.getInstance(AppContext.getApplication()).get("bank_list_cache" + UserHelper.INSTANT.getUserToken());
    if (bankList == null) {
      return false;
    }

    List<BankCardModel> modelList = (List<BankCardModel>) bankList;

    // An empty cached list counts as no cache, so the network reply will reach the callback.
    if (AppUtils.isListEmpty(modelList)) {
      return false;
    }

    if (callback != null) {
      callback.onBankCardCallback(modelList);
    }

    return true;
  }
}
