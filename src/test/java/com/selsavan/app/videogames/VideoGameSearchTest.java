/*
 * Checks the slot game search screen against the local backend: a typed name is sent as one query,
 * the matches fill a list with a count line, a blank field sends nothing, and searched names
 * outlive the screen until the clean button empties them. Before each test the cached gateway is
 * pointed at the backend and a fresh activity is built. search sets the field's text and taps the
 * search button, and the remaining helpers read views by id.
 */
package com.selsavan.app.videogames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selsavan.app.R;
import com.selsavan.app.videogames.activity.VideoGameSearchActivity;
import com.selsavan.app.videogames.model.SoltGameModel;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import cache.CacheManager;
import testsupport.TestServers;

/**
 * The slot game search (opened by the tab's search bar): a name is looked up through the slot game
 * list, the names searched stay on the device.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoGameSearchTest {

    private VideoGameSearchActivity screen;

    @BeforeClass
    public static void servers() {
        TestServers.start();
    }

    @Before
    public void open() {
        // Set before the activity is built, so every request the screen makes goes to the
        // backend's base URL.
        CacheManager.get().put("cache_key_gateway", TestServers.backend.getBaseUrl());
        screen = Robolectric.buildActivity(VideoGameSearchActivity.class).setup().get();
    }

    private void search(String text) {
        ((TextView) screen.findViewById(R.id.ed_search)).setText(text);
        // The text has to be in the field before this tap, because the tap is what starts the
        // search.
        screen.findViewById(R.id.tv_search_result).performClick();
    }

    private int visibility(int id) {
        return screen.findViewById(id).getVisibility();
    }

    private int historyCount(VideoGameSearchActivity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recycle_history)).getAdapter().getItemCount();
    }

    @Test
    public void searchFindsGamesByNameAndAnEmptyFieldSendsNothing() {
        // The backend's query log is shared by all tests in the class, so counting starts from its
        // current size. Growth of exactly one then shows that the blank search sent nothing and
        // only the named one went out.
        int before = TestServers.backend.games.getSlotQueries().size();
        search("  ");
        search("熊猫");
        ListView list = screen.findViewById(R.id.list_view);
        // The answer arrives asynchronously, and the result area becomes visible once it does, so
        // the adapter is read only after that.
        TestServers.await(() -> visibility(R.id.ll_search_result) == View.VISIBLE);

        List<Map<String, String>> queries = TestServers.backend.games.getSlotQueries();
        assertEquals(before + 1, queries.size());
        assertEquals("熊猫", queries.get(before).get("name"));
        assertEquals(3, list.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            String name = ((SoltGameModel) list.getAdapter().getItem(i)).gameName;
            assertTrue(name, name.contains("熊猫"));
        }
        // The count line carries the number of matches, here 3, matching the adapter's count.
        assertEquals("共找到3个游戏", ((TextView) screen.findViewById(R.id.tv_num_result)).getText().toString());
        assertEquals(View.GONE, visibility(R.id.rl_empty));
        assertEquals(View.GONE, visibility(R.id.ll_search_history));
    }

    @Test
    public void unknownNameShowsTheEmptyView() {
        search("没有这个游戏");
        TestServers.await(() -> visibility(R.id.ll_search_result) == View.VISIBLE);

        assertEquals(View.VISIBLE, visibility(R.id.rl_empty));
        assertEquals(0, ((ListView) screen.findViewById(R.id.list_view)).getAdapter().getCount());
    }

    @Test
    public void namesSearchedAreKeptUntilCleaned() {
        // History survives between activities and tests, so it is cleaned first for the count
        // below to start from zero.
        screen.findViewById(R.id.btn_clean).performClick();
        search("财神");
        search("龙凤");
        // The repeated name is kept once, so three searches leave two entries.
        search("财神");
        // A fresh activity has to read the history back from storage, which shows it was kept and
        // not just held in memory.
        VideoGameSearchActivity again = Robolectric.buildActivity(VideoGameSearchActivity.class).setup().get();
        assertEquals(2, historyCount(again));

        again.findViewById(R.id.btn_clean).performClick();
        assertEquals(0, historyCount(again));
        // A third instance built after the clean also shows nothing, so cleaning empties the
        // stored history and not only the list on screen.
        assertEquals(0, historyCount(Robolectric.buildActivity(VideoGameSearchActivity.class).setup().get()));
    }
}
