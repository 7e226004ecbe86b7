/*
 * Concrete binding for layout_pop, which declares no variables, observable fields or includes.
 * mapBindings fills a five-element array from the static id table. The constructor passes those
 * slots to the superclass, keeps the root and queues an initial pass. The dirty-flag methods track
 * whether that pass is still pending.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsavan.app.R;

public class LayoutPopBindingImpl extends LayoutPopBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  @NonNull
  private final LinearLayout rootLayout;
  private long mDirtyFlags;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // tv_desposition takes slot 1, and the puts continue through iv_pop in slot 4; slot 0 is the
    // root.
    sViewsWithIds.put(R.id.tv_desposition, 1);
    sViewsWithIds.put(R.id.tv_withdraw, 2);
    sViewsWithIds.put(R.id.tv_xima, 3);
    sViewsWithIds.put(R.id.iv_pop, 4);
  }

  public LayoutPopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root plus four mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private LayoutPopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[4], iv_pop, is passed first to match the superclass's ivPop parameter.
    super(bindingComponent, root, 0
        , (ImageView) bindings[4]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        );
    this.mDirtyFlags = -1L;
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Replaces the -1 start value with the single dirty bit and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    // Defers the pass to the library's scheduler rather than running it now.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clears the flag under the lock, so hasPendingBindings then reports false.
      long dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int localFieldId, @Nullable Object variable) {
    // Every variable id is accepted and ignored, since none are declared.
    return true;
  }

  @Override
  protected boolean onFieldChange(
      int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so this never asks for a rebind.
    return false;
  }
}
