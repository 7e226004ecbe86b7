/*
 * Decides whether push is on. That needs both the system notification permission and an in-app
 * flag, stored in private shared preferences and true by default. Turning push on when the
 * permission is off opens the system settings and saves nothing. When the permission is on, it
 * saves the flag and initializes PushManager again. Turning push off saves false and stops the
 * push services. Each create call makes a new instance, but all of them read and write the same
 * preference file.
 */
package com.selsavan.app.utils;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;

import app.watcher.ActivityStack;

import core.AppContext;

import app.device.AppInfo;

import com.valvonex.push.PushManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 推送开关管理器,用来控制推送开关
 */
@SuppressWarnings("JavadocReference")
public class PushNotificationManager {
  private final static String PUSH_STATUS_PREF_NAME = "PUSH_STATUS_SHARED_PREFERENCE";
  private final static boolean DEFAULT_PUSH_ENABLED = true;
  private final static String CHECK_OP_NO_THROW = "checkOpNoThrow";
  private final static String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";
  private Application application;

  private PushNotificationManager() {
  }

  public static PushNotificationManager create(Application application) {
    PushNotificationManager instance = new PushNotificationManager();
    instance.application = application;
    return instance;
  }

  /**
   * 查询推送当前状态:
   * 1.当通知栏权限关闭的时候,推送功能自然关闭.
   * 2.当通知栏权限和应用内都打开的时候,推送功能才会开启.
   *
   * @return 推送的开关的状态:
   * true : 推送已打开
   * false:推送未打开,如果系统权限是关闭的,则需要先打开系统权限才可能成功.
   */
  public boolean isPushEnabled() {
    // The flag is read only when the permission check passes. Example: permission granted and the
    // flag never saved gives the default true, so push counts as enabled.
    return canPostNotifications() && readPushStatus();
  }

  /**
   * 设置通知开启和关闭
   *
   * @param isPushEnabled 是否打开推送
   * @return true:推送功能正常开启或者关闭
   * false:推送功能还未开启,需要开启系统权限,不开启系统权限,推送功能自然关闭.
   */
  public boolean setPushEnabled(boolean isPushEnabled) {
    // The return value is true only when push ends up on, so switching it off also returns false.
    if (isPushEnabled) { //想要开启推送
      //先检查系统权限是否打开,如果没打开,则引导打开系统权限.
      if (!canPostNotifications()) {
        // The flag is not saved on this path, so after the user grants permission, the previously
        // stored flag decides the state (true if never set).
        AppInfo.openNotificationSettings(ActivityStack.getTopActivity());
        return false;
      } else {
        savePushStatus(true);//存储推送应用内开关打开的状态,系统权限已经是打开的,
        //重新初始化Push
        PushManager.init(AppContext.getApplication(), AppContext.getPushInterceptor());
        return true;//此时成功开启了应用内和系统权限的双开.
      }
    } else {
      savePushStatus(false); //关闭以后,需要停止运行push服务.
      PushManager.stopServices();
      return false;
    }
  }


  /**
   * 读取是否开启推送应用内推送功能的标识.
   *
   * @return 推送系统内功能是否开启.
   */
  private boolean readPushStatus() {

    // The same string is used as both the preference file name and the key.
    return application.getSharedPreferences(PUSH_STATUS_PREF_NAME, Context.MODE_PRIVATE)
        .getBoolean(PUSH_STATUS_PREF_NAME,
            DEFAULT_PUSH_ENABLED);
  }

  /**
   * 保存是否开启推送应用内推送功能的标识.
   *
   * @param value 推送的开启标识
   */
  private void savePushStatus(boolean value) {
    // apply updates the in-memory preferences at once and writes to disk in the background, so a
    // readPushStatus call right after sees the new value.
    application.getSharedPreferences(PUSH_STATUS_PREF_NAME, Context.MODE_PRIVATE)
        .edit()
        .putBoolean(PUSH_STATUS_PREF_NAME, value)
        .apply();
  }

  /**
   * check if notifications permitted to be post.
   *
   * @return true:系统推送权限已打开.false:系统推送权限未打开,推送不可用.
   */
  private boolean canPostNotifications() {

    // From Android N on, the support library reports whether notifications are enabled.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      return NotificationManagerCompat.from(application).areNotificationsEnabled();
    }
    // From KitKat up to before N, the check calls AppOpsManager.checkOpNoThrow(op, uid, package)
    // by reflection, with the op number read from the static OP_POST_NOTIFICATION field, and
    // treats only MODE_ALLOWED as permitted.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      AppOpsManager mAppOps = (AppOpsManager) application.getSystemService(Context.APP_OPS_SERVICE);
      ApplicationInfo appInfo = application.getApplicationInfo();
      String pkg = application.getApplicationContext().getPackageName();
      int uid = appInfo.uid;

      Class appOpsClass;
      /* checkOpNoThrow and OP_POST_NOTIFICATION are read through reflection. */
      try {
        appOpsClass = Class.forName(AppOpsManager.class.getName());
        Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE,
            String.class);
        Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);
        // The field is static, so the object passed to get is ignored.
        int value = (int) opPostNotificationValue.get(Integer.class);
        return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager
            .MODE_ALLOWED);
      } catch (ClassNotFoundException e) {
        e.printStackTrace();
      } catch (NoSuchMethodException e) {
        e.printStackTrace();
      } catch (NoSuchFieldException e) {
        e.printStackTrace();
      } catch (InvocationTargetException e) {
        e.printStackTrace();
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      } catch (Exception e) {
        e.printStackTrace();
      }
      // Any reflection failure ends here and counts as "not permitted", which makes isPushEnabled
      // false and sends setPushEnabled(true) to the settings screen.
      return false;
    } else {
      // Below KitKat the permission is taken as granted.
      return true;
    }
  }
}
