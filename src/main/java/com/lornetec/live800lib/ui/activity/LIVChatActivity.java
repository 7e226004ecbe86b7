package com.lornetec.live800lib.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lornetec.live800lib.live800sdk.error.LIVError;
import com.lornetec.live800lib.live800sdk.listener.LIVConnecttListener;
import com.lornetec.live800lib.live800sdk.manager.LIVManager;
import com.lornetec.live800lib.live800sdk.request.LIVUserInfo;
import com.lornetec.live800lib.util.MResource;

/**
 * The chat screen LIVManager.startService opens. It reads the extras startService puts
 * ("userInfo" as JSON, "operatorId", "skillId", "prplType"), connects, and shows how the
 * connect ended.
 */
public class LIVChatActivity extends Activity implements LIVConnecttListener {
    private TextView statusTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "liv_activity_chat"));
        statusTv = (TextView) findViewById(MResource.getIdByName(this, "id", "liv_status_tv"));
        statusTv.setText(MResource.getIdByName(this, "string", "liv_connecting"));

        LIVUserInfo userInfo = new Gson().fromJson(getIntent().getStringExtra("userInfo"), LIVUserInfo.class);
        if (userInfo == null) {
            userInfo = new LIVUserInfo();
        }
        LIVManager.getInstance().setShowChatActivity(true);
        LIVManager.getInstance().connect(userInfo, this, getIntent().getStringExtra("operatorId"),
                getIntent().getStringExtra("skillId"), getIntent().getStringExtra("prplType"));
    }

    @Override
    public void onConnectSuccess() {
        statusTv.setText(MResource.getIdByName(this, "string", "liv_connected"));
    }

    @Override
    public void onConnectError(LIVError e) {
        statusTv.setText(e.getContent());
    }

    @Override
    protected void onDestroy() {
        LIVManager.getInstance().setShowChatActivity(false);
        super.onDestroy();
    }
}
