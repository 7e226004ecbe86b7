/*
 * Concrete binding for activity_select_picture, with no includes and no variables. A 7-slot array
 * from mapBindings holds the RelativeLayout root at slot 0 and id-mapped views at slots 1 to 6.
 * The constructor passes these to the superclass in its own parameter order. It then clears the
 * root's tag and invalidates. Each pass does nothing beyond clearing the dirty flag.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsavan.app.R;

public class SelectPictureBindingImpl extends SelectPictureBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // No included layouts, so there is no child binding to forward invalidation, lifecycle or
        // execution to.
        includes = null;
        viewsWithIds = new SparseIntArray();
        // Slots 1 and 2 go to the status view and the top bar, which the constructor passes last
        // as viewStatus and topBar.
        viewsWithIds.put(R.id.view_status, 1);
        viewsWithIds.put(R.id.top_bar, 2);
        // The back and ok ids come from the com.valvonex.live800 resource class, so renaming them there
        // breaks this mapping.
        viewsWithIds.put(com.valvonex.live800.R.id.back, 3);
        // chat_menu takes slot 4 and becomes chatMenuButton. select_gridview at slot 5 becomes
        // selectGridView.
        viewsWithIds.put(R.id.chat_menu, 4);
        viewsWithIds.put(R.id.select_gridview, 5);
        viewsWithIds.put(com.valvonex.live800.R.id.ok, 6);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public SelectPictureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, since the highest index used is 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private SelectPictureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are taken out of order to match the superclass parameters. For example, ok at slot
        // 6 is the third argument, okButton.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[6]
            , (GridView) bindings[5]
            , (LinearLayout) bindings[2]
            , (View) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only the root is tagged here. Clearing its tag frees the view's tag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with a pending rebind, so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value. Any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Without included layouts, only the local flag decides whether work is pending.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored for any id, and the call always reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock is the whole pass, because the layout has no expressions or
            // child bindings.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
