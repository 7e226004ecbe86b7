package com.selsavan.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.in.net.HttpClient;
import com.selsavan.app.LikeApp;
import com.selsavan.app.R;
import com.selsavan.app.activitys.MainActivity;
import com.selsavan.app.activitys.SelectPictureActivity;
import com.selsavan.app.fragments.MineFragment;
import com.selsavan.app.helper.UserHelper;
import com.selsavan.app.models.ADInfo;
import com.selsavan.app.widget.AllNotifyDialog;
import com.selsavan.app.widget.LevelProgressDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import app.callback.NetCallback;
import app.databinding2.DialogLevelProgressBinding;
import app.databinding2.SelectPictureBinding;
import backend.AccountRoutes;
import cache.CacheManager;
import testsupport.TestServers;

/**
 * The Mine tab's avatar choice and its two dialogs (level progress, all notices), against the
 * stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountDialogsTest {

    @BeforeClass
    public static void servers() {
        TestServers.start();
    }

    @Before
    public void useFastGateway() {
        CacheManager.get().put("cache_key_gateway", TestServers.backend.getBaseUrl());
    }

    /** A new stand-in user, logged in as the login screen does. */
    static void loginNewUser(String name) {
        TestServers.backend.getState().addUser(name, "pw123456", "");
        TestServers.login(name, "pw123456");
    }

    @Test
    public void avatarChosenOnMineIsStoredUnderTheKeyBothTabsReadAndShowsThere() {
        loginNewUser("avatar1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(3);
        ImageView avatar = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get().getView().findViewById(R.id.user_img);
        avatar.performClick();
        SelectPictureActivity screen = Robolectric.buildActivity(SelectPictureActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        SelectPictureBinding binding = DataBindingUtil.findBinding(screen.findViewById(R.id.select_gridview));
        binding.selectGridView.performItemClick(null, 5, 5);
        binding.okButton.performClick();

        // the key HomeFragment and MineFragment read: "customer_head" + the login name
        assertEquals(5, CacheManager.getInstance(LikeApp.get()).getInt("customer_head" + "avatar1", 0));
        assertTrue(screen.isFinishing());
        assertEquals((int) UserHelper.INSTANT.avatarResIds.get(5), shadowOf(avatar.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void levelDialogShowsTheStandInsLevelAndProgress() {
        loginNewUser("level1");
        TestServers.backend.getState().getUser("level1").level = "3";
        AccountRoutes.of(TestServers.backend.getState()).account("level1").totalBet = new BigDecimal("30000");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LevelProgressDialog dialog = new LevelProgressDialog();
        dialog.show(host.getSupportFragmentManager(), "levelprogress_dialog");
        TestServers.await(() -> dialog.getView() != null
                && !((TextView) dialog.getView().findViewById(R.id.tv_progress)).getText().toString().isEmpty());

        DialogLevelProgressBinding b = DataBindingUtil.findBinding(dialog.getView());
        assertEquals("当前等级：Lv.3", b.tvNowLevel.getText().toString());
        assertEquals("下一等级：Lv.4", b.tvNextLevel.getText().toString());
        assertEquals(75, b.progressBar.getProgress());
        assertEquals("75%", b.tvProgress.getText().toString());
        assertEquals("总投注额：3.00 万", b.tvBetAmount.getText().toString());
    }

    @Test
    public void allNoticesDialogListsTheStandInsAnnouncements() {
        AccountRoutes.of(TestServers.backend.getState()).addAnnouncement("周末加赠");
        final List<ADInfo>[] notices = new List[1];
        HttpClient.with(LikeApp.get()).post("public/wms/getAnnouments", new HashMap<>(), new NetCallback<List<ADInfo>>() {
            @Override
            public void handleData(List<ADInfo> list) {
                notices[0] = list;
            }
        });
        TestServers.await(() -> notices[0] != null);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AllNotifyDialog dialog = new AllNotifyDialog();
        dialog.setData(notices[0]);
        dialog.show(host.getSupportFragmentManager(), "nofity_dialog");
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = dialog.getView().findViewById(R.id.listview);
        assertEquals(3, list.getAdapter().getCount());
        TextView last = list.getAdapter().getView(2, null, list).findViewById(R.id.text);
        assertEquals("周末加赠", last.getText().toString());
    }
}
