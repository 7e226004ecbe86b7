/*
 * Builds QrCodeBinding from ten slots: the root LinearLayout in slot 0, an included toolbar
 * binding in slot 1, and the eight named views in slots 2 to 9. The toolbar is held as a contained
 * child. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each act on this
 * binding and then on the toolbar, so the two stay in step.
 */
package app.databinding2;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.selsavan.app.R;

public class QrCodeBindingImpl extends QrCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten entries, to match the ten slots passed to mapBindings; the include tagged
        // include_toolbar under slot 0 fills slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[] {"include_toolbar"}, new int[] {1}, new int[] {R.layout.include_toolbar});
        sViewsWithIds = new SparseIntArray();
        // The slot numbers here decide the casts below. For instance, tv_count_down_h sits in slot
        // 6 and arrives as the third argument, tvCountDownH.
        sViewsWithIds.put(R.id.tv_text1, 2);
        sViewsWithIds.put(R.id.tv_text2, 3);
        sViewsWithIds.put(R.id.tv_text3, 4);
        sViewsWithIds.put(R.id.iv_qr_code, 5);
        sViewsWithIds.put(R.id.tv_count_down_h, 6);
        sViewsWithIds.put(R.id.tv_count_down_m, 7);
        sViewsWithIds.put(R.id.tv_count_down_s, 8);
        sViewsWithIds.put(R.id.btn_to_app, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mRoot;
    @Nullable
    private final IncludeToolbarBinding mInclude;

    public QrCodeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private QrCodeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order is btnToApp, ivQrCode, the three countdowns, then the three texts,
        // which reads slots 9, 5, 6 to 8, then 2 to 4.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mInclude = (IncludeToolbarBinding) bindings[1];
        // Registers the toolbar binding as this binding's child.
        setContainedBinding(this.mInclude);;
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        mInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding's flags are set; otherwise the answer depends on the
            // toolbar.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same owner after the superclass records it.
        mInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings through this parent after this binding's flags are
        // reset.
        executeBindingsOn(mInclude);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
