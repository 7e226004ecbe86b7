/*
 * Keeps the account whose name and password become the SIP credentials. init builds a new
 * singleton whose constructor takes the app key and secret from the ConfigParser config and passes
 * them to AccountServerManager; getInstance returns null until then. login resolves the
 * credentials. It reuses those saved through SettingUtils when they belong to the uid, and
 * otherwise registers the account by JSON POST through HttpHelper and saves it on success.
 */
package com.quavenia.lib.sip.account;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.quavenia.lib.sip.util.ConfigParser;
import com.quavenia.lib.sip.util.SettingUtils;
import com.quavenia.lib.sip.util.http.HttpResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@NBSInstrumented
public final class AccountManager2 {

    /**
     * Static, so every constructor call overwrites them for all instances.
     */
    private static String appKey = "APP_KEY_PLACEHOLDER";
    private static String appSecret = "APP_SECRET_PLACEHOLDER";

    private static AccountManager2 instance;

    private Context context;
    private String username;
    private String password;

    public static void init(Context context) {
        instance = new AccountManager2(context);
    }

    public static AccountManager2 getInstance() {
        return instance;
    }

    public final String getUsername() {
        return this.username;
    }

    public final String getPassword() {
        return this.password;
    }

    private AccountManager2(Context context) {
        this.context = context;
        // The key comes from the config's orgName and the secret from its appName.
        appKey = ConfigParser.getConfig().orgName;
        appSecret = ConfigParser.getConfig().appName;
        AccountServerManager.getManager().setAppCredentials(appKey, appSecret);
    }

    private boolean registerAccount() {
        boolean registerResult = false;
        try {
            AccountServerManager manager = AccountServerManager.getManager();
            // When the manager reports neither an instance nor server info, registration stops
            // with false before any request is built.
            if(manager.getInstance() == null && manager.getServerInfo()==null){
                Log.e("AccountService","Get server info is null");
                manager = null;

            }
            if(manager == null){
                return false;
            }
            Map<String, String> data = new HashMap<>();
            data.put("username", this.username);
            data.put("name", this.username);
            data.put("password", this.password);

            JSONObject jsonData = new JSONObject(data);
            Map<String, String> requestHeader = new HashMap<>();
            requestHeader.put("Content-Type", "application/json");

            HttpResult httpResult = HttpHelper.sendRequest(manager.getSession(), requestHeader, jsonData.toString(), "POST");
            int responseCode = httpResult.getResponseCode();
            Log.d("AccountService", "registry status code : " + responseCode);

            // Success needs HTTP 200 and a JSON code of 200 or 409, the latter meaning the name is
            // already registered; e.g. HTTP 200 with code 400 returns false. A body without code
            // or message throws in the log line, and the catch returns false.
            if (HttpURLConnection.HTTP_OK == responseCode) {
                String responseBody = httpResult.getBody();
                JSONObject rsp = new JSONObject(responseBody);
                Log.d("AccountService", "register response , code = " + rsp.getInt("code") + " , message = " + rsp.getString("message"));

                int code = rsp.getInt("code");
                if (HttpURLConnection.HTTP_OK == code) {
                    registerResult = true;
                } else if (HttpURLConnection.HTTP_CONFLICT == code) {
                    Log.d("AccountService", "user already register , username =  " + this.username);
                    registerResult = true;
                } else if (HttpURLConnection.HTTP_BAD_REQUEST == code) {
                    Log.d("AccountService", "illegal username , username =  " + this.username);
                } else if (HttpURLConnection.HTTP_FORBIDDEN == code) {
                    Log.d("AccountService", "register user forbidden, usernme = " + this.username + " , appkey = " + appKey + "#" + appSecret + "_" + this.username);
                }
            } else {
                Log.e("AccountService", "register im user failed , response = " + httpResult);
            }
        } catch (Exception e) {
            Log.e("AccountService", "register im user exception", e);
        }
        return registerResult;
    }


    /**
     * Three cases. With a saved account and an empty uid, the saved credentials are reused. With a
     * saved account whose name equals uid, only the saved password is read and no request is sent.
     * Otherwise uid, or a generated name when it is empty, is registered.
     */
    public final boolean login(String uid) {
        boolean accountExist = SettingUtils.get(context,"hasAccount",false);
        boolean isCurrentAccount = SettingUtils.get(context,"username","jxaccount").equals(uid);
        if(accountExist && TextUtils.isEmpty(uid)){
            this.username = SettingUtils.get(context,"username","jxaccount");
            this.password = SettingUtils.get(context,"password","jxpassword");
            return this.username != null;
        }else{
            this.username = uid;
        }
        if(accountExist && isCurrentAccount){
            this.password = SettingUtils.get(context,"password","jxpassword");
            return true;
        }else if(TextUtils.isEmpty(this.username)){
            // The generated name is the current time as a 15-digit yyMMddHHmmssSSS string.
            this.username = new SimpleDateFormat("yyMMddHHmmssSSS").format(Calendar.getInstance().getTime());
        }
        // Every new registration uses this same password; it is saved only when registration
        // succeeds.
        this.password = "PASSWORD_PLACEHOLDER";
        boolean result = registerAccount();
        if(result){
            // Saving marks the account, so the next login with the same uid skips the server.
            SettingUtils.set(context,"username",this.username);
            SettingUtils.set(context,"password",this.password);
            SettingUtils.set(context,"hasAccount",true);
            return true;
        }else{
            return false;
        }
    }
}
