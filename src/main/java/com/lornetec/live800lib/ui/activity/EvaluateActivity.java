/*
 * Builds one screen of the evaluation flow from the "type" extra. Option screens list LIVManager's
 * evaluation options, each unchecked, above a comment box. Type 201 hides the list and submit
 * button and leaves only the box. The back key, action bar back, text changes, touches, item
 * clicks and submit are each handled by a separate listener class that is handed this activity. A
 * comment typed on a 201 screen comes back through onActivityResult into et.
 */
package com.lornetec.live800lib.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lornetec.live800lib.live800sdk.manager.LIVManager;
import com.lornetec.live800lib.live800sdk.response.LIVConnectResponse;
import com.lornetec.live800lib.ui.adapter.EvaluateAdapter;
import com.lornetec.live800lib.ui.entily.EvaluateEntily;
import com.lornetec.live800lib.ui.view.actionbar.ActionbarView;
import com.lornetec.live800lib.util.MResource;
import com.selsavan.app.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The evaluation screen: the server's options, a comment and a submit button. Extra "type":
 * 200, 202 or 203 (the options; 203 closes only itself) or 201, the comment screen an option of
 * value 5 opens ("msg": the comment so far; back hands it to the opener).
 */
public class EvaluateActivity extends BaseActivity {

    /**
     * The request code that opens the comment screen and the result code it answers with.
     * onActivityResult needs both to match before it takes the text.
     */
    public static final int EVALUATEACTIVITY1 = 1;
    public static final int EVALUATEACTIVITY2 = 2;

    int type;
    EditText et;
    TextView size_tv;
    /**
     * The cap that the counter shows; the counter starts at 0 of it, as "0/200".
     */
    int ContentMsgMaxLength = 200;
    ArrayList<EvaluateEntily> evaluateList = new ArrayList<>();
    int poistion = -1;
    boolean isTwoLevelMenu;
    private EvaluateAdapter adapter;

    /**
     * Redraws the option list on the main thread for any message sent to it.
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "liv_activity_evaluate"));
        // With no extra, the screen behaves as type 200.
        type = getIntent().getIntExtra("type", 200);
        // Every type but 201 shows the options.
        isTwoLevelMenu = type != 201;
        ActionbarView actionbar = (ActionbarView) findViewById(MResource.getIdByName(this, "id", "liv_actionbar"));
        actionbar.setTitle(getString(MResource.getIdByName(this, "string", "liv_evaluate_title")));
        actionbar.setBackListener(new EvaluateBackListener(this));
        et = (EditText) findViewById(MResource.getIdByName(this, "id", "liv_et"));
        size_tv = (TextView) findViewById(MResource.getIdByName(this, "id", "liv_size_tv"));
        size_tv.setText(setTextLength(0, ContentMsgMaxLength));
        et.addTextChangedListener(new EvaluateTextWatcher(this));
        et.setOnTouchListener(new EvaluateTouchListener(this));
        // Set after the TextWatcher is attached, so the watcher also sees the prefilled text.
        if (getIntent().getStringExtra("msg") != null) {
            et.setText(getIntent().getStringExtra("msg"));
        }
        List<LIVConnectResponse.Evaluate> options = LIVManager.getInstance().getEvaluateList();
        // A null option list from LIVManager leaves the list empty instead of failing.
        if (options != null && type != 201) {
            for (LIVConnectResponse.Evaluate option : options) {
                evaluateList.add(new EvaluateEntily(option.getContent(), option.getValue(), false));
            }
        }
        ListView listView = (ListView) findViewById(MResource.getIdByName(this, "id", "liv_evaluate_lv"));
        adapter = new EvaluateAdapter(evaluateList, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new EvaluateItemClickListener(this));
        View submit = findViewById(MResource.getIdByName(this, "id", "liv_submit_btn"));
        submit.setOnClickListener(new EvaluateSubmitListener(this));
        if (type == 201) {
            listView.setVisibility(View.GONE);
            submit.setVisibility(View.GONE);
        }
    }

    /** "length/max" for the counter below the comment. */
    CharSequence setTextLength(int length, int max) {
        return length + "/" + max;
    }

    /** Leaving without submitting: the keyboard goes with the screen. */
    void refuse() {
        UiUtils.hideKeyboardDelayed(this);
    }

    @Override
    public void onBackPressed() {
        // The back key takes the same path as the action bar's back arrow, through a fresh
        // EvaluateBackListener.
        new EvaluateBackListener(this).onBack();
    }

    /** The comment screen hands back what was typed there. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the comment screen's answer replaces the comment. A cancelled screen or missing
        // data leaves et as it is.
        if (requestCode == EVALUATEACTIVITY1 && resultCode == EVALUATEACTIVITY2 && data != null) {
            et.setText(data.getStringExtra("content"));
        }
    }
}
