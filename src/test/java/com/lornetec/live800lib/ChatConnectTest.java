package com.lornetec.live800lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.TextView;

import com.lornetec.live800lib.live800sdk.db.dao.LIVDataForDB;
import com.lornetec.live800lib.ui.activity.LIVChatActivity;
import com.selsavan.app.R;
import com.selsavan.app.widget.PromptDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

import testsupport.TestServers;

public class ChatConnectTest extends LiveChatTestCase {

    @Test
    public void serviceButtonOfPromptDialogOpensChatScreenConnectedToOperator() {
        wireServices();
        FragmentActivity recharge = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PromptDialog dialog = new PromptDialog();
        dialog.setContentText("您上笔充值尚未添加，需要取消上笔充值才可进行下笔充值")
                .setCancelClickListener(v -> dialog.dismiss())
                .showIfNotAdded(recharge.getSupportFragmentManager());
        TestServers.await(() -> dialog.getDialog() != null && dialog.getDialog().isShowing());

        dialog.getDialog().findViewById(R.id.tv_service).performClick();

        Intent next = shadowOf(recharge).getNextStartedActivity();
        assertEquals(LIVChatActivity.class.getName(), next.getComponent().getClassName());
        LIVChatActivity screen = Robolectric.buildActivity(LIVChatActivity.class, next).setup().get();
        TextView status = screen.findViewById(R.id.liv_status_tv);
        TestServers.await(() -> "已接入客服".equals(status.getText().toString()));
        // The operator's "chatting" event, polled with the begin, names the chat and its operator.
        assertFalse(TextUtils.isEmpty(LIVDataForDB.getInstance().getConversationBean().getMsgId()));
        assertEquals("op1", LIVDataForDB.getInstance().getOperatorBean().getOperatorServerId());
    }
}
