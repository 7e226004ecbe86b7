/*
 * Goes from the main screen's menu through the service dialog into a robot chat. It checks that a
 * typed question shows a sent bubble and then the robot's answer. A question sent while the chat
 * server is stopped must get a visible failed mark, and clicking that mark once the server is back
 * resends it.
 */
package com.lornetec.live800lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lornetec.live800lib.ui.activity.LIVChatActivity;
import com.lornetec.live800lib.ui.view.bubble.AcceptBubbleView;
import com.lornetec.live800lib.ui.view.bubble.SendBubbleView;
import com.selsavan.app.R;
import com.selsavan.app.activitys.MainActivity;
import com.selsavan.app.activitys.MainActivityTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import testsupport.TestServers;

public class ChatScreenRobotTest extends LiveChatTestCase {

    @Test
    public void robotChatFromTheServiceDialogShowsTheWelcomeAndAnswersATypedQuestion() throws Exception {
        wireServices();
        // Status "1" is set before the main screen is built; as ChatRobotTest shows, it leads to
        // the robot.
        chat.setServiceStatus("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_ic_menu).performClick();
        Fragment home = MainActivityTest.tabFragment(main, 0);
        // The dialog fragment is added later than the click, so the test waits first for the
        // fragment and then for its dialog to be showing.
        TestServers.await(() -> home.getChildFragmentManager().findFragmentByTag("serviceDialog") != null);
        DialogFragment dialog = (DialogFragment) home.getChildFragmentManager().findFragmentByTag("serviceDialog");
        TestServers.await(() -> dialog.getDialog() != null && dialog.getDialog().isShowing());
        // Earlier started activities are cleared, so the next one read is the one the support icon
        // starts.
        shadowOf(main).clearNextStartedActivities();
        dialog.getDialog().findViewById(R.id.support_img).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        LIVChatActivity screen = Robolectric.buildActivity(LIVChatActivity.class, next).setup().get();
        TextView status = screen.findViewById(R.id.liv_status_tv);
        TestServers.await(() -> "已接入客服".equals(status.getText().toString()));
        assertNotNull(row(screen, AcceptBubbleView.class, "您好，我是智能客服，请问有什么可以帮您？"));

        ((EditText) screen.findViewById(R.id.liv_input_et)).setText("怎么提款");
        screen.findViewById(R.id.liv_send_btn).performClick();
        // The sent bubble appears at once, without waiting for the server.
        assertNotNull(row(screen, SendBubbleView.class, "怎么提款"));
        TestServers.await(() -> row(screen, AcceptBubbleView.class,
                "关于“怎么提款”：已为您记录，如需人工服务请转人工客服。") != null);
        // Welcome, question and answer make exactly 3 rows.
        assertEquals(3, rows(screen).size());

        // a question the robot can't be sent (the chat server gone) shows the failed mark
        chat.stop();
        ((EditText) screen.findViewById(R.id.liv_input_et)).setText("怎么充值");
        screen.findViewById(R.id.liv_send_btn).performClick();
        // The liv_send_type view is the failed mark: visible only while the message failed to
        // send.
        TestServers.await(() -> row(screen, SendBubbleView.class, "怎么充值")
                .findViewById(R.id.liv_send_type).getVisibility() == View.VISIBLE);
        // with the server back, the mark (the resend) sends it to the robot again: its answer, no mark
        chat.start();
        // Clicking the mark resends the message.
        row(screen, SendBubbleView.class, "怎么充值").findViewById(R.id.liv_send_type).performClick();
        TestServers.await(() -> row(screen, AcceptBubbleView.class,
                "关于“怎么充值”：已为您记录，如需人工服务请转人工客服。") != null);
        // After a successful resend the mark is hidden again, so this is polled too.
        TestServers.await(() -> row(screen, SendBubbleView.class, "怎么充值")
                .findViewById(R.id.liv_send_type).getVisibility() != View.VISIBLE);
    }
}
