/*
 * Tests the Mine tab's avatar picker, the level progress dialog and the full announcement list
 * against TestServers.backend. Each test creates a user or data in the backend's state, drives the
 * real screens, and checks what they show or store. servers starts the shared servers once per
 * class, and useFastGateway points the app's gateway cache entry at backend before every test.
 * loginNewUser is also used by AccountScreensTest.
 */
package com.selsavan.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selsavan.app.LikeApp;
import com.selsavan.app.R;
import com.selsavan.app.activitys.MainActivity;
import com.selsavan.app.activitys.SelectPictureActivity;
import com.selsavan.app.helper.UserHelper;
import com.selsavan.app.widget.LevelProgressDialog;
import com.selsavan.app.activitys.MainActivityTest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;

import app.databinding2.DialogLevelProgressBinding;
import app.databinding2.SelectPictureBinding;
import backend.AccountRoutes;
import backend.BackendStub;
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
        // The app reads its gateway address from this cache key, so its requests go to
        // TestServers.backend.
        CacheManager.get().put("cache_key_gateway", TestServers.backend.getBaseUrl());
    }

    /** A new stand-in user, logged in as the login screen does. */
    static void loginNewUser(String name) {
        // Every user gets the same password, and the third argument is left empty.
        TestServers.backend.getState().addUser(name, "pw123456", "");
        TestServers.login(name, "pw123456");
    }

    @Test
    public void avatarChosenOnMineIsStoredUnderTheKeyBothTabsReadAndShowsThere() {
        loginNewUser("avatar1");
        ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = launcher.get();
        // Index 3 is the Mine tab, whose fragment holds user_img.
        main.selectTab(3);
        ImageView avatar = MainActivityTest.tabFragment(main, 3).getView().findViewById(R.id.user_img);
        TestServers.tap(avatar);
        // The avatar tap starts SelectPictureActivity; building it from that recorded intent keeps
        // whatever extras the tab passed.
        SelectPictureActivity screen = Robolectric.buildActivity(SelectPictureActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        SelectPictureBinding binding = DataBindingUtil.findBinding(screen.findViewById(R.id.select_gridview));
        // Clicks grid position 5, which the assertions below expect as the stored index.
        binding.selectGridView.performItemClick(null, 5, 5);
        // OK stores the choice and finishes the picker.
        binding.okButton.performClick();

        // the key HomeFragment and MineFragment read: "customer_head" + the login name
        assertEquals(5, CacheManager.getInstance(LikeApp.get()).getInt("customer_head" + "avatar1", 0));
        assertTrue(screen.isFinishing());
        // The cast selects the int overload, and the Mine tab's avatar must now be drawn from the
        // resource for index 5.
        assertEquals((int) UserHelper.INSTANT.avatarResIds.get(5), shadowOf(avatar.getDrawable()).getCreatedFromResId());
        launcher.pause().stop().destroy();
    }

    @Test
    public void levelDialogShowsTheStandInsLevelAndProgress() {
        loginNewUser("level1");
        // Level 3 and a total bet of 30000 are set directly in the backend state before the dialog
        // loads them.
        TestServers.backend.getState().getUser("level1").level = "3";
        AccountRoutes.of(TestServers.backend.getState()).account("level1").totalBet = new BigDecimal("30000");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LevelProgressDialog dialog = new LevelProgressDialog();
        dialog.show(host.getSupportFragmentManager(), "levelprogress_dialog");
        // The progress text starts empty, so a non-empty value means the loaded data has been
        // bound.
        TestServers.await(() -> dialog.getView() != null
                && !((TextView) dialog.getView().findViewById(R.id.tv_progress)).getText().toString().isEmpty());

        DialogLevelProgressBinding b = DataBindingUtil.findBinding(dialog.getView());
        assertEquals("当前等级：Lv.3", b.tvNowLevel.getText().toString());
        assertEquals("下一等级：Lv.4", b.tvNextLevel.getText().toString());
        // Progress 75 also appears as the text 75%, and the total bet of 30000 appears as 3.00,
        // counted in units of 10000.
        assertEquals(75, b.progressBar.getProgress());
        assertEquals("75%", b.tvProgress.getText().toString());
        assertEquals("总投注额：3.00 万", b.tvBetAmount.getText().toString());
    }

    @Test
    public void minesAnnouncementEntryListsTheStandInsAnnouncements() {
        // Added to both TestServers.backend and slowBackend, so the announcement is there
        // whichever one the main screen queries.
        for (BackendStub stub : new BackendStub[]{TestServers.backend, TestServers.slowBackend}) {
            AccountRoutes.of(stub.getState()).addAnnouncement("周末加赠");
        }
        // Launched as from the launcher icon, with the MAIN action and the LAUNCHER category.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        ((TabLayout) main.get().findViewById(R.id.tab_layout)).getTabAt(3).select();
        // Runs the tab switch and any posted work before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment mine = MainActivityTest.tabFragment(main.get(), 3);
        View tab = mine.getView();
        // The Mine tab's notice line shows announcements once they load; seeing the new text means
        // the list has arrived.
        TestServers.await(() -> ((TextView) tab.findViewById(R.id.notify_content)).getText().toString().contains("周末加赠"));
        TestServers.tap(tab.findViewById(R.id.all_notify));
        shadowOf(Looper.getMainLooper()).idle();

        // The all-notices tap shows this dialog in the Mine fragment's child fragment manager,
        // under the tag nofity_dialog.
        Fragment dialog = mine.getChildFragmentManager().findFragmentByTag("nofity_dialog");
        ListView list = dialog.getView().findViewById(R.id.listview);
        // Three entries with the new one at position 2 means two others come before it.
        assertEquals(3, list.getAdapter().getCount());
        TextView last = list.getAdapter().getView(2, null, list).findViewById(R.id.text);
        assertEquals("周末加赠", last.getText().toString());
        main.pause().stop().destroy();
    }
}
