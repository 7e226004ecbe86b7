/*
 * Typed handle to the views of the activity_announcement layout: a list panel and a detail panel,
 * both RelativeLayouts, a RecyclerView inside an XRefreshView, and title and content TextViews.
 * The static inflate methods build the view tree through DataBindingUtil, and the bind methods
 * wrap a view tree that already exists. Either route produces a subclass instance, and its
 * constructor passes the located views up into the final fields here. Overloads without a
 * component argument pass DataBindingUtil's default component to the overload that takes one.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.selsavan.app.R;

public abstract class ActivityAnnouncementBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rltLetterList;

  @NonNull
  public final RelativeLayout rltLetterDetail;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final XRefreshView refreshView;

  @NonNull
  public final TextView titleText;

  /**
   * A subclass calls this after it has found each view. Because the fields are final, each one
   * keeps pointing at the view it was given for the whole life of the binding.
   */
  protected ActivityAnnouncementBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, XRefreshView refreshView, RelativeLayout rltLetterList,
      RelativeLayout rltLetterDetail, TextView titleText, TextView contentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rltLetterList = rltLetterList;
    this.rltLetterDetail = rltLetterDetail;
    this.contentText = contentText;
    this.recyclerView = recyclerView;
    this.refreshView = refreshView;
    this.titleText = titleText;
  }

  @NonNull
  public static ActivityAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component is registered as the default, which may be null, and lets the
    // four-argument overload do the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // attachToRoot decides whether the new tree is added to root. The cast holds because this
    // layout id determines which binding class DataBindingUtil builds.
    return (ActivityAnnouncementBinding)DataBindingUtil.inflate(inflater, R.layout.activity_announcement, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent and false, the tree comes back detached and gets no layout params from a
    // parent.
    return (ActivityAnnouncementBinding)DataBindingUtil.inflate(inflater, R.layout.activity_announcement, null, false, bindingComponent);
  }

  public static ActivityAnnouncementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAnnouncementBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must have been inflated from activity_announcement, because ViewDataBinding.bind
    // maps it by that layout id.
    return (ActivityAnnouncementBinding)bind(bindingComponent, view, R.layout.activity_announcement);
  }
}
