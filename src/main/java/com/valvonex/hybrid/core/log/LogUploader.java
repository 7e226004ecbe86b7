/*
 * Sends locally stored records to the server and deletes each one after the server confirms it.
 * runUpload checks connectivity and a shared uploading flag, then runs three uploaders in turn:
 * log messages, startup messages and speed-rate samples. Each uploader reads rows through
 * LitePal's DataSupport, posts them with NetClient to a path under ServerConfig's base URL, and
 * parses the reply as InterceptModel. It deletes data only when status is true, so unconfirmed
 * rows stay stored for the next call. Requests run on the calling thread, one after another.
 */
package com.valvonex.hybrid.core.log;

import android.content.Context;
import android.util.Base64;

import json.JsonUtil;
import com.in.net.tools.NetEnvUtils;

import com.in.net.NetClient;
import com.in.net.models.DbDomainIp;
import com.in.net.models.InterceptModel;
import com.valvonex.hybrid.ui.views.speed.rate.SpeedRateModel;
import com.valvonex.utils.AppLogger;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class LogUploader {

    private static final String STATUS_TAG = "Log---upload--status--";

    /**
     * runUpload is package-private, so code outside this package can start an upload only through
     * this method.
     */
    public static void upload(final Context context) {
        runUpload(context);
    }

    /**
     * Volatile so that isUploading on another thread sees the latest value. It is true from the
     * start of a run until the three uploaders return.
     */
    private static volatile boolean uploading = false;

    static void runUpload(Context context) {
        AppLogger.debug("start upload");
        // With no network the method returns before touching the flag, and nothing is sent until a
        // later call.
        if (!NetEnvUtils.isNetworkAvailable(context)) {
            return;
        }
        // A run is already active, so this call returns instead of sending the same rows again.
        if (uploading) {
            return;
        }
        uploading = true;
        AppLogger.debug("upload start");

        // Each uploader catches its own exceptions, so a failed uploader does not stop the ones
        // after it and the flag is still cleared below.
        uploadFlurryLogs();
        uploadStartupMessages();
        uploadSpeedRates();

        AppLogger.debug("upload finish");
        uploading = false;
    }

    /**
     * Sends every SpeedRateModel row in one request, unlike the other uploaders, which send one
     * request per row.
     */
    private static void uploadSpeedRates() {
        try {
            List<SpeedRateModel> rateModels = DataSupport.findAll(SpeedRateModel.class);
            // An empty or null table sends nothing.
            if (rateModels != null && rateModels.size() > 0) {
                String json = JsonUtil.toJson(rateModels);
                AppLogger.debug("json:::111:::"+json);
                // Base64 with NO_WRAP gives one line with no newlines, so the whole JSON array
                // fits in the single "data" form value. For example, "[]" would become "W10=".
                json=Base64.encodeToString(json.getBytes(),Base64.NO_WRAP);
                AppLogger.debug("json:::222:::"+json);

                Map<String, String> map = new HashMap<>();
                map.put("data",json); // Base64-encoded JSON array
                String result = NetClient.with(config.ServerConfig.getBaseUrl()).request("public/app/collectRate", map).body().string();
                InterceptModel model = JsonUtil.fromJson(result, InterceptModel.class);
                // One confirmation deletes the whole table. Without it, every row stays for the
                // next run.
                if (model != null && model.status) {
                    DataSupport.deleteAll(SpeedRateModel.class);
                }
            }
        } catch (Throwable e) {
            AppLogger.error(STATUS_TAG + "速度检测" + " 日志上传出错---" + e.toString());
        }
    }

    private static void uploadDomainIps() {
        try {
            List<DbDomainIp> dbDomainIps = DataSupport.findAll(DbDomainIp.class);
            for (int i = 0; i < dbDomainIps.size(); i++) {
                DbDomainIp d = dbDomainIps.get(i);
                Map<String, String> map = new HashMap<>();
                map.put("device_id", d.getDevice_id());
                map.put("login_name", d.getLogin_name());
                map.put("net_env", d.getNet_env());
                map.put("net_speed", d.getNet_speed());
                map.put("use_domain", d.getUse_domain());
                map.put("success_domain", d.getSuccess_domain());
                map.put("fail_domain", d.getFail_domain());
                map.put("type", d.getType());
                String result = NetClient.with(config.ServerConfig.getBaseUrl()).request("public/domain/urlNotFound", map).body().string();
                InterceptModel model = JsonUtil.fromJson(result, InterceptModel.class);
                if (model != null && model.status) {
                    d.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the volatile flag. It is true only while runUpload is inside its three uploaders.
     */
    public static boolean isUploading() {
        return uploading;
    }

    /**
     * Sends each StartupMessage with its own getParams map, so rows are confirmed and deleted one
     * at a time.
     */
    private static void uploadStartupMessages() {
        try {
            List<StartupMessage> messages = DataSupport.findAll(StartupMessage.class);
            if (messages == null || messages.size() == 0) {
                return;
            }

            for (StartupMessage message : messages) {
                // An exception here, such as a dropped connection, ends the loop. Rows already
                // confirmed are gone, and the rest stay for the next run.
                String result = NetClient.with(config.ServerConfig.getBaseUrl()).request("public/app/appStartUpCollect", message.getParams()).body().string();
                InterceptModel model = JsonUtil.fromJson(result, InterceptModel.class);
                if (model != null && model.status) {
                    message.delete();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.error(STATUS_TAG + "启动日志上传出错---" + e.toString());
        }
    }

    /**
     * Follows the same per-row pattern as startup messages, but a confirmed row may also point to
     * a file on disk, which is removed before the row.
     */
    private static void uploadFlurryLogs() {
        try {
            List<LogMessage> messages = DataSupport.findAll(LogMessage.class);
            if (messages == null || messages.size() == 0) {
                return;
            }

            for (LogMessage message : messages) {
                String result = NetClient.with(config.ServerConfig.getBaseUrl()).request("public/app/flurrylogCollect", message.getParams()).body().string();
                InterceptModel model = JsonUtil.fromJson(result, InterceptModel.class);
                if (model != null && model.status) {
                    // A row with no file path only loses its database row.
                    if (message.getFileAbsolutePath() != null) {
                        File file = new File(message.getFileAbsolutePath());
                        try {
                            // File.delete reports failure by returning false, and that result is
                            // not checked here, so the row below is deleted either way.
                            file.delete();
                        } catch (Exception e) {

                        }
                    }
                    // The row is deleted only after confirmation, so a failed request leaves both
                    // the row and its file to be sent again.
                    message.delete();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.error(STATUS_TAG + "崩溃日志上传出错---" + e.toString());
        }
    }

}
