/*
 * applyFilter passes the drawer's gameType, platform and line on to the list.
 */
package listener;

/**
 * What the slot-games tab does for its two children: the list opens the filter drawer, the drawer
 * closes itself and hands its selection on to the list.
 */
public interface VideoGamesCallback {

    void openDrawer();

    void closeDrawer();

    void applyFilter(String gameType, String platform, String line);
}
