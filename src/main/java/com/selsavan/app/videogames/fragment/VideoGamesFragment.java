/*
 * Hosts a drawer layout with the game list fragment in main_container and the filter panel
 * fragment in right_container, and is the callback both children share. The list asks it to open
 * the drawer, and the panel asks it to close the drawer and sends filter choices, which it
 * forwards to the list's applyFilter.
 */
package com.selsavan.app.videogames.fragment;

import android.support.v4.app.FragmentTransaction;

import app.databinding2.FragmentVideoGamesBinding;

import com.valvonex.hybrid.ui.fragments.BaseFragment;
import com.selsavan.app.R;

import listener.VideoGamesCallback;

public class VideoGamesFragment extends BaseFragment<FragmentVideoGamesBinding> implements VideoGamesCallback {
    private VideoGamesMainFragment mainFragment;
    private VideoGamesRightFragment rightFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_games;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        try {
            // Status bar setup waits 50 ms, posted on the drawer layout; any error thrown while
            // posting is swallowed so that setup goes on.
            binding.drawerLayout.postDelayed(() -> setupStatusBar(), 50);
        } catch (Throwable ignore) {
        }
    }

    private void setupStatusBar() {

        immersionBar.statusBarView(binding.viewStatus)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        mainFragment = new VideoGamesMainFragment();
        rightFragment = new VideoGamesRightFragment();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.main_container, mainFragment);
        transaction.replace(R.id.right_container, rightFragment);
        // Listeners are set after the commit; setListener only stores the reference, so this order
        // works.
        transaction.commitAllowingStateLoss();

        mainFragment.setListener(this);
        rightFragment.setListener(this);
    }

    // 5 is Gravity.RIGHT: the filter drawer sits on the right side
    @Override
    public void openDrawer() {
        binding.drawerLayout.openDrawer(5);
    }

    @Override
    public void closeDrawer() {
        binding.drawerLayout.closeDrawer(5);
    }

    @Override
    public void applyFilter(String gameType, String platform, String line) {
        mainFragment.applyFilter(gameType, platform, line);
    }
}
