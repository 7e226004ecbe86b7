/*
 * Typed handle to one item_announcement row: a mail icon, a root LinearLayout, content, date and
 * title TextViews, and a View named viewDelFlag. The static inflate methods create the row through
 * DataBindingUtil, and the bind methods wrap an existing row. Either way,
 * ItemAnnouncementBindingImpl supplies the views to the protected constructor. Unlike the other
 * bindings here, the root layout itself is exposed as the public field rootLayout.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsavan.app.R;

public abstract class ItemAnnouncementBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMail;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDelFlag;

  /**
   * Views are accepted in alphabetical field order, and the subclass must match that order when it
   * casts its slots.
   */
  protected ItemAnnouncementBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMail, LinearLayout rootLayout, TextView tvContent, TextView tvDate,
      TextView tvTitle, View viewDelFlag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMail = ivMail;
    this.rootLayout = rootLayout;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
    this.viewDelFlag = viewDelFlag;
  }

  @NonNull
  public static ItemAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For a list row, callers usually pass the parent with attachToRoot false, so that the
    // parent's layout params apply without adding the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on this layout id mapping to ItemAnnouncementBindingImpl.
    return (ItemAnnouncementBinding)DataBindingUtil.inflate(inflater, R.layout.item_announcement, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent, the row gets no layout params from a container.
    return (ItemAnnouncementBinding)DataBindingUtil.inflate(inflater, R.layout.item_announcement, null, false, bindingComponent);
  }

  public static ItemAnnouncementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemAnnouncementBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be a row inflated from item_announcement.
    return (ItemAnnouncementBinding)bind(bindingComponent, view, R.layout.item_announcement);
  }
}
