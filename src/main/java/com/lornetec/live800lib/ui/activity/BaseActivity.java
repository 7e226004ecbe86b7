/*
 * Base activity that adds each instance to the shared ChatData activity list in onCreate and
 * removes it in onDestroy, keeping that list in step with live screens.
 */
package com.lornetec.live800lib.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.lornetec.live800lib.ui.data.ChatData;

/**
 * 基础Activity
 */
public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChatData.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ChatData.getInstance().removeActivity(this);
    }
}
