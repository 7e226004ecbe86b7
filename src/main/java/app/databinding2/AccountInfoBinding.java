/*
 * Binds a ten-slot layout to typed views; the layout has no variables and no expressions. The
 * public constructor has mapBindings fill the slots, with slot 0 the root LinearLayout and slots 1
 * to 9 the ids listed in sViewsWithIds. The private constructor then passes those views to the
 * superclass. mDirtyFlags is the only state: invalidateAll sets it and schedules a rebind,
 * hasPendingBindings reads it, and executeBindings clears it.
 */
package app.databinding2;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.selsavan.app.R;

public class AccountInfoBinding extends PersonBinding  {

    /**
     * Null because this layout holds no included layouts, so mapBindings creates no child
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. For example, R.id.email_edit goes
        // to slot 8, which the private constructor casts to EditText. The ids for back and ok are
        // read from a different R class than the rest.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_status, 1);
        sViewsWithIds.put(com.valvonex.live800.R.id.back, 2);
        sViewsWithIds.put(R.id.realname_tips, 3);
        sViewsWithIds.put(R.id.realname_edit, 4);
        sViewsWithIds.put(R.id.phone_tips, 5);
        sViewsWithIds.put(R.id.phone_text, 6);
        sViewsWithIds.put(R.id.email_tips, 7);
        sViewsWithIds.put(R.id.email_edit, 8);
        sViewsWithIds.put(com.valvonex.live800.R.id.ok, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mRoot;

    public AccountInfoBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count: the root in slot 0 plus the nine ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AccountInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so slot 2 comes first.
        // If a layout change moves an id to another slot or view type, this list must change with
        // it or the cast throws.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[1]
            );
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag; setRootTag then stores this binding on the root view.
        this.mRoot.setTag(null);
        setRootTag(root);
        // The field initializer left every bit set; invalidateAll narrows it to 0x1L and asks for
        // the first binding pass.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while any dirty bit is set; read under the same lock that executeBindings() clears it
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the flags and zeroes them in one locked step, so an invalidateAll() racing with this is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
