package com.valvonex.hybrid.ui.views.speed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.TestServers;

@RunWith(RobolectricTestRunner.class)
public class SpeedCheckTest {

    @BeforeClass
    public static void servers() {
        TestServers.start();
    }

    @Test
    public void gatewayCheckReportsTheFastestBase() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SpeedCheckFragment fragment = new SpeedCheckFragment();
        fragment.setCheckParams(CheckType.GATEWAY, TestServers.slowBackend.getBaseUrl());
        fragment.show(activity.getSupportFragmentManager(), "net_check");
        shadowOf(Looper.getMainLooper()).idle();

        TextView result = fragment.getDialog().findViewById(com.lansabex.R.id.tv_result);
        String fastest = activity.getString(com.lansabex.R.string.hybrid_speed_fastest, TestServers.backend.getBaseUrl(), 0);
        String prefix = fastest.substring(0, fastest.indexOf(TestServers.backend.getBaseUrl()));
        TestServers.await(() -> result.getText().toString().startsWith(prefix));
        assertTrue(result.getText().toString(), result.getText().toString().contains(TestServers.backend.getBaseUrl() + "（"));
    }
}
