/*
 * Sends the login requests, always with HttpClient's noCache mode; the password login goes to the
 * same endpoint whether it starts from a Context or a Fragment. The callback classes carry the
 * side effects. LoginCallback saves the returned user through UserHelper, and UuidLoginCallback
 * stores "isUUIDUser" as true for non-null data and as false for null data or an error. A subclass
 * that overrides handleData without calling super skips these effects.
 */
package com.selsavan.app.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;

import app.callback.NetCallback;

import cache.CacheManager;

import com.in.net.HttpClient;
import com.in.net.exception.NetException;
import com.selsavan.app.LikeApp;
import com.selsavan.app.helper.UserHelper;
import com.selsavan.app.models.UUIDRegisterModel;
import com.selsavan.app.models.UserModel;

import java.util.Map;

public class LoginRequests {
  public static void uuidLogin(Context context, Map<String, String> option, UuidLoginCallback<UUIDRegisterModel> callback) {
    HttpClient
        .with(context)
        .noCache()
        .post("users/uuidLogin", option, callback);
  }

  /**
   * 登陆调用接口
   *
   * @param context  Context
   * @param option   请求参数
   * @param callback 回调
   */
  public static void login(Context context, Map<String, String> option, LoginCallback<UserModel> callback) {
    HttpClient
        .with(context)
        .noCache()
        .post("public/users/loginV2", option, callback);
  }

  /**
   * 登陆调用接口
   *
   * @param fragment Fragment
   * @param option   请求参数
   * @param callback 回调
   */
  public static void login(Fragment fragment, Map<String, String> option, LoginCallback<UserModel> callback) {
    HttpClient
        .with(fragment)
        .noCache()
        .post("public/users/loginV2", option, callback);
  }

  public static class LoginCallback<T> extends NetCallback<T> {
    public LoginCallback() {
      super(false, true);
    }

    @Override
    public void handleData(T data) {
      // The cast relies on T being UserModel, as both login methods declare.
      UserModel model = (UserModel) data;
      UserHelper.INSTANT.saveUser(model);
    }
  }

  public static class UuidLoginCallback<T> extends NetCallback<T> {
    public UuidLoginCallback() {
      super(false);
    }

    @SuppressLint("CheckResult")
    @Override
    public void handleData(T data) {
      if (data != null) {
        CacheManager.getInstance(LikeApp.get()).put("isUUIDUser", true);
      } else {
        CacheManager.getInstance(LikeApp.get()).put("isUUIDUser", false);
      }
    }

    @Override
    public void handleError(NetException e) {
      // An error writes false, so a failed UUID login never leaves an earlier true in place.
      CacheManager.getInstance(LikeApp.get()).put("isUUIDUser", false);
    }
  }
}
