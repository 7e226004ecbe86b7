/*
 * Concrete binding for activity_register_regular, with one included toolbar binding and no bound
 * variables. Static tables give a slot index to each id-bearing view and to the toolbar include,
 * and mapBindings fills a 10-slot array from the view tree. The private constructor hands slots to
 * the superclass and its own fields. It then marks everything dirty and requests a rebind. Every
 * invalidation, pending check, lifecycle change and execution pass is forwarded to the toolbar
 * binding, because this layout has no expressions of its own.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsavan.app.R;

public class RegisterRegularBindingImpl extends RegisterRegularBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Slot count 10 covers indexes 0 through 9. setIncludes says the include_toolbar layout
        // sits inside the view at slot 0, and its binding goes into slot 2.
        includes = new ViewDataBinding.IncludedLayouts(10);
        includes.setIncludes(
            0
            , new String[] {"include_toolbar"}
            , new int[] {2}
            , new int[] {R.layout.include_toolbar});
        viewsWithIds = new SparseIntArray();
        // Each put gives a view id its array slot. For example, userEdit maps to slot 4, which
        // becomes the last superclass argument.
        viewsWithIds.put(R.id.logdin_page, 3);
        viewsWithIds.put(R.id.userEdit, 4);
        viewsWithIds.put(R.id.pwdEdit, 5);
        viewsWithIds.put(R.id.img_eye, 6);
        viewsWithIds.put(R.id.recomend_code, 7);
        viewsWithIds.put(R.id.tvRegist, 8);
        viewsWithIds.put(R.id.loginAtOnce, 9);
    }
    // views
    @NonNull
    private final LinearLayout loginContainer;
    @NonNull
    private final LinearLayout headerContainer;
    @Nullable
    private final IncludeToolbarBinding includedToolbar;

    public RegisterRegularBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 must exceed the highest slot used, which is 9 for loginAtOnce, or
        // mapBindings would index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }
    private RegisterRegularBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means no observable is watched, which is why onFieldChange can always
        // return false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[9]
            , (EditText) bindings[5]
            , (EditText) bindings[7]
            , (TextView) bindings[8]
            , (EditText) bindings[4]
            );
        this.includedToolbar = (IncludeToolbarBinding) bindings[2];
        // Registers the toolbar as a child binding so that it follows this binding's rebinds and
        // lifecycle owner.
        setContainedBinding(this.includedToolbar);
        this.loginContainer = (LinearLayout) bindings[0];
        this.loginContainer.setTag(null);
        // Slot 1 appears in neither table, so mapBindings finds headerContainer through its
        // binding tag. Clearing that tag, as with the root, leaves the view's tag free.
        this.headerContainer = (LinearLayout) bindings[1];
        this.headerContainer.setTag(null);
        setRootTag(root);
        // The constructor ends by invalidating, so the first frame after construction runs
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 replaces the all-ones start value. Only zero versus nonzero matters to
                // hasPendingBindings.
                mDirtyFlags = 0x1L;
        }
        // The toolbar is invalidated as well, so one invalidateAll refreshes both layouts.
        includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work while the included toolbar has unexecuted
        // bindings.
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Without this forward, the toolbar would keep its old lifecycle owner after the parent's
        // changes.
        includedToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is handled. The method stores nothing and reports true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and cleared under the same lock that invalidateAll uses, so an
            // invalidation during the pass stays set for the next pass.
            mDirtyFlags = 0;
        }
        // The only work in a pass is running the toolbar's pending bindings immediately.
        executeBindingsOn(includedToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
