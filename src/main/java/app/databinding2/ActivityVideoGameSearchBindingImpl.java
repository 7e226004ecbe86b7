/*
 * Creates the concrete binding for activity_video_game_search by having mapBindings collect every
 * view with an ID into one array and passing the entries to ActivityVideoGameSearchBinding's
 * constructor. The layout has no include entries. The class holds no variables and watches no
 * fields, so its dirty flag only records that a rebind was requested, and executeBindings clears
 * it without updating any view.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.selsavan.app.R;

public class ActivityVideoGameSearchBindingImpl extends ActivityVideoGameSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so every slot other than slot 0 comes from the ID table.
        sIncludes = null;
        // Slot numbers run from 1 to 13, and slot 0 is the root. For example, R.id.ed_search maps
        // to 3, and bindings[3] is cast to ClearEditText for edSearch.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar_view, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.ed_search, 3);
        sViewsWithIds.put(R.id.tv_search_result, 4);
        sViewsWithIds.put(R.id.ll_search_history, 5);
        sViewsWithIds.put(R.id.recycle_history, 6);
        sViewsWithIds.put(R.id.btn_clean, 7);
        sViewsWithIds.put(R.id.ll_search_result, 8);
        sViewsWithIds.put(R.id.tv_num_result, 9);
        sViewsWithIds.put(R.id.refresh_view, 10);
        sViewsWithIds.put(R.id.list_view, 11);
        sViewsWithIds.put(R.id.rl_empty, 12);
        sViewsWithIds.put(R.id.btn_clean1, 13);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * All bits set until the constructor's call to invalidateAll replaces the value with 0x1.
     */
    private long mDirtyFlags = -1;
    public ActivityVideoGameSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 14 is the root plus the 13 IDs. A value smaller than the highest slot plus one
        // would leave no room for that slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityVideoGameSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's field order, not slot order. For example, btnClean
        // comes from slot 7 and btnClean1 from slot 13.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[13]
            , (com.selsavan.app.views.ClearEditText) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ListView) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.support.v7.widget.RecyclerView) bindings[6]
            , (com.andview.refreshview.XRefreshView) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the layout tag that mapBindings read. setRootTag then records this binding on
        // root so bind(root) can find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is set under the instance lock, which executeBindings also holds while it
        // clears the flag. requestRebind then schedules the pass.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True only while the flag is nonzero, which is from invalidateAll until the next
        // executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variableId and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * There are no observed fields, so no change is ever handled here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flag in a single locked step.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
