/*
 * getItem and getCount read a fixed list, so positions 0 to 3 always map to the same fragments for
 * the adapter's lifetime.
 */
package app.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.selsavan.app.fragments.HomeFragment;
import com.selsavan.app.fragments.MineFragment;
import com.selsavan.app.fragments.NewAGQJFragment;
import com.selsavan.app.videogames.fragment.VideoGamesFragment;

import java.util.Arrays;
import java.util.List;

/**
 * The four main tabs in TabViewFactory's order: home, live casino, slot games, mine. Each tab is
 * made once, so getItem(0) is always the same HomeFragment.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    /**
     * All four fragments are built with the adapter, not on first display. Arrays.asList returns a
     * fixed-size list.
     */
    private final List<Fragment> fragments = Arrays.<Fragment>asList(
            new HomeFragment(), new NewAGQJFragment(), new VideoGamesFragment(), new MineFragment());

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
