/*
 * Routes a JSON navigation request from a web view to native screens. inside parses params into a
 * BackInsideModel and switches on its type. Three types start a fixed screen from the top activity
 * of ActivityStack and finish that activity. The other three post a tab index under "select_tab"
 * and close the top activity only if it is a WebViewActivity. Unknown types do nothing, and tag
 * and webView are not read.
 */
package com.selsavan.app.module;

import android.app.Activity;
import android.content.Intent;

import app.watcher.ActivityStack;

import json.JsonUtil;

import com.valvonex.webview.x5.GameWebView;
import com.selsavan.app.activitys.WebViewActivity;
import com.selsavan.app.loginregiste.activity.LoginActivity;
import com.selsavan.app.models.BackInsideModel;
import com.selsavan.app.takemoney.activity.BankManagerActivity;
import com.selsavan.app.takemoney.activity.CompleterUserInforActivity;

import org.simple.eventbus.EventBus;

public class BackForwardModule {

  public void inside(String tag, String params, GameWebView webView) {
    BackInsideModel model = JsonUtil.fromJson(params, BackInsideModel.class);
    if (model == null) return;
    switch (model.getType()) {
      case "login":
        Activity activity = ActivityStack.getTopActivity();
        if (activity != null) {
          // The new screen is launched from the top activity, which is then finished, so it
          // replaces that activity instead of stacking above it.
          activity.startActivity(new Intent(activity, LoginActivity.class));
          activity.finish();
        }
        break;
      case "bankcard":
        Activity activity3 = ActivityStack.getTopActivity();
        if (activity3 != null) {
          activity3.startActivity(new Intent(activity3, BankManagerActivity.class));
          activity3.finish();
        }
        break;
      case "home":
        backAndFinish(0);
        break;
      case "AGQJ":
        backAndFinish(1);
        break;
      case "center":
        backAndFinish(3);
        break;
      case "completeinfo":
        Activity activity2 = ActivityStack.getTopActivity();
        if (activity2 != null) {
          activity2.startActivity(new Intent(activity2, CompleterUserInforActivity.class));
          activity2.finish();
        }
        break;
    }
  }

  /**
   * The tab index is posted before finishing, so a "select_tab" subscriber can switch tabs as the
   * web screen closes; for example, "center" posts 3.
   */
  private void backAndFinish(int position) {
    EventBus.getDefault().post(position, "select_tab");
    Activity topActivity = ActivityStack.getTopActivity();
    if (topActivity != null && topActivity instanceof WebViewActivity) {
      topActivity.finish();
    }
  }
}
