/*
 * Resolves the fragment_home views for HomeBinding and tracks rebinds for a layout with no bound
 * expressions. A static table gives each view that has an id a slot. mapBindings walks the root
 * tree to fill a 36-slot array, the private constructor casts each slot to the type the parent
 * expects, and the first rebind is scheduled. invalidateAll, hasPendingBindings and
 * executeBindings coordinate through mDirtyFlags under the instance lock; no variable or
 * observable field changes it.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;
import com.selsavan.app.R;
import com.selsavan.app.widget.HomeWheelView;
import com.selsavan.app.widget.RoundImageView;
import com.youth.banner.Banner;

public class HomeBindingImpl extends HomeBinding  {

    @Nullable 
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because no included layouts are resolved into slots, so mapBindings only fills
        // slots from this table and the root.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 holds the root, so the ids run from 1 to 35 and 36 is passed to mapBindings.
        // Adding a view with an id needs the next free slot and a larger count.
        sViewsWithIds.put(R.id.view_status, 1);
        sViewsWithIds.put(R.id.top_suppert, 2);
        sViewsWithIds.put(R.id.home_ic_menu, 3);
        sViewsWithIds.put(R.id.xrefreshview, 4);
        sViewsWithIds.put(com.lansabex.R.id.scrollView, 5);
        sViewsWithIds.put(R.id.banner, 6);
        sViewsWithIds.put(R.id.login_show, 7);
        sViewsWithIds.put(R.id.login, 8);
        sViewsWithIds.put(R.id.register, 9);
        sViewsWithIds.put(R.id.user_info, 10);
        sViewsWithIds.put(R.id.user_img, 11);
        sViewsWithIds.put(R.id.user_name, 12);
        sViewsWithIds.put(R.id.user_level, 13);
        sViewsWithIds.put(R.id.balance, 14);
        sViewsWithIds.put(R.id.user_add, 15);
        sViewsWithIds.put(R.id.recomend_more, 16);
        sViewsWithIds.put(R.id.recommend_list, 17);
        sViewsWithIds.put(R.id.tv_game_teach, 18);
        sViewsWithIds.put(R.id.classic_bjl, 19);
        sViewsWithIds.put(R.id.classic, 20);
        sViewsWithIds.put(R.id.baozhuo_bjl, 21);
        sViewsWithIds.put(R.id.aggj, 22);
        sViewsWithIds.put(R.id.as, 23);
        sViewsWithIds.put(R.id.game_intro, 24);
        sViewsWithIds.put(R.id.sport_bc, 25);
        sViewsWithIds.put(R.id.fl_lottery, 26);
        sViewsWithIds.put(R.id.lottery, 27);
        sViewsWithIds.put(R.id.welview, 28);
        sViewsWithIds.put(R.id.game_more, 29);
        sViewsWithIds.put(R.id.game_his_list, 30);
        sViewsWithIds.put(R.id.event_eleven_packets, 31);
        sViewsWithIds.put(R.id.event_eleven_packets_count_down, 32);
        sViewsWithIds.put(R.id.pomotion_bottom, 33);
        sViewsWithIds.put(R.id.go, 34);
        sViewsWithIds.put(com.valvonex.live800.R.id.close, 35);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Begins with all bits set, so hasPendingBindings is true before the first pass; the
     * constructor's invalidateAll narrows it to bit 0.
     */
    private long mDirtyFlags = -1L;

    public HomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private HomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field names need not match ids. R.id.user_img sits at slot 11, so bindings[11] becomes
        // userHead, and R.id.welview at 28 becomes rewardView. Trace a field to its view through
        // this table, not through its name.
        super(bindingComponent, root, 0
            , (ImageView) bindings[22]
            , (ImageView) bindings[23]
            , (TextView) bindings[14]
            , (Banner) bindings[6]
            , (ImageView) bindings[21]
            , (RoundImageView) bindings[20]
            , (FrameLayout) bindings[19]
            , (ImageView) bindings[35]
            , (FrameLayout) bindings[31]
            , (TextView) bindings[32]
            , (FrameLayout) bindings[26]
            , (RecyclerView) bindings[30]
            , (ImageView) bindings[24]
            , (TextView) bindings[29]
            , (TextView) bindings[34]
            , (ImageView) bindings[3]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[7]
            , (ImageView) bindings[27]
            , (FrameLayout) bindings[33]
            , (TextView) bindings[16]
            , (RecyclerView) bindings[17]
            , (TextView) bindings[9]
            , (XScrollView) bindings[5]
            , (ImageView) bindings[25]
            , (ImageView) bindings[2]
            , (TextView) bindings[18]
            , (ImageView) bindings[15]
            , (ImageView) bindings[11]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (View) bindings[1]
            , (HomeWheelView) bindings[28]
            , (XRefreshView) bindings[4]
            );
        // Slot 0 is the root LinearLayout, kept privately. Clearing its tag and then calling
        // setRootTag lets this binding be found again from root.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 alone stands for a full rebind; requestRebind schedules executeBindings
                // instead of running it at once.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, and only executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; the result is true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound in this layout; only the dirty flags are cleared
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under one lock. An invalidateAll that races with this pass
            // is either cleared here or sets its bit again afterwards, along with a new rebind
            // request.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so nothing here can trigger a rebind.
        return false;
    }
}
