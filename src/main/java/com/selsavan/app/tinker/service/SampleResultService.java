/*
 * Handles the outcome of a Tinker patch attempt. It logs the result, kills the patch service
 * process, and posts a status message on the main thread. On success it deletes the raw patch file
 * and, when checkIfNeedKill says so, ends the process at once if the app is in the background, or
 * hands the restart to a RestartWaiter otherwise. On failure it posts an event-bus event tagged
 * "user_default_update", the same string as EventNames.USER_DEFAULT_UPDATE.
 */
package com.selsavan.app.tinker.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.lib.util.TinkerServiceInternals;

import app.hotfix.HotfixManager;

import lifecycle.ActivityUtils;

import java.io.File;

import org.simple.eventbus.EventBus;

public class SampleResultService extends DefaultTinkerResultService {
  private static final String LOG_TAG = "Tinker.SampleResultService";

  /**
   * Handles the result of a patch attempt.
   *
   * @param result patch result
   */
  @Override
  public void onPatchResult(PatchResult result) {
    if (result == null) {
      TinkerLog.e(LOG_TAG, "SampleResultService received null result!!!!");
      return;
    }
    TinkerLog.i(LOG_TAG, "SampleResultService receive result: %s", result.toString());

    //first, we want to kill the recover process
    TinkerServiceInternals.killTinkerPatchServiceProcess(getApplicationContext());

    // The message is posted through a Handler on the main looper, so it is shown from the main
    // thread whichever thread runs this method.
    new Handler(Looper.getMainLooper()).post(() -> SampleResultService.showPatchResultToast(result));

    if (result.isSuccess) {
      // The raw patch file is deleted only after a successful patch.
      deleteRawPatchFile(new File(result.rawPatchFilePath));

      //not like TinkerResultService, I want to restart just when I am at background!
      if (checkIfNeedKill(result)) {
        if (ActivityUtils.isInBackground()) {
          TinkerLog.i(LOG_TAG, "it is in background, just restart process");
          restartProcess();
        } else {
          TinkerLog.i(LOG_TAG, "tinker wait screen to restart process");
          // The restart is deferred: restartProcess runs only when the waiter calls restart().
          new ActivityUtils.RestartWaiter(getApplicationContext(), new ActivityUtils.RestartWaiter.RestartCallback() {
            @Override
            public void restart() {
              restartProcess();
            }
          });
        }
      } else {
        TinkerLog.i(LOG_TAG, "I have already install the newly patch version!");
      }
    } else {
      // 热更新失败,用户默认更新
      EventBus.getDefault().post("", "user_default_update");
    }
  }


  private static void showPatchResultToast(PatchResult result) {
    if (result.isSuccess) {
      HotfixManager.getInstance().logMessage("热更新成功...(正式打包不会出现此信息)");
    } else {
      HotfixManager.getInstance().logMessage("热更新失败...(正式打包不会出现此信息)");
    }
  }

  private void restartProcess() {
    TinkerLog.i(LOG_TAG, "app is background now, i can kill quietly");
    // The process kills itself; nothing in this class starts it again.
    Process.killProcess(Process.myPid());
  }

}
