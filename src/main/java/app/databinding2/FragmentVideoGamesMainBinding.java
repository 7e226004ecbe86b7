/*
 * Typed handle to the fragment_video_games_main layout: a HeaderGridView and the XRefreshView
 * around it. The static inflate methods create the tree through DataBindingUtil, and the bind
 * methods attach to a tree that already exists. Both routes end in
 * FragmentVideoGamesMainBindingImpl, which locates the two views and passes them to the protected
 * constructor. Component-less overloads supply DataBindingUtil's default component and delegate.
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

import com.andview.refreshview.XRefreshView;
import com.selsavan.app.R;
import com.selsavan.app.views.HeaderGridView;

public abstract class FragmentVideoGamesMainBinding extends ViewDataBinding {
  @NonNull
  public final HeaderGridView gridView;

  @NonNull
  public final XRefreshView refreshView;

  /**
   * gridView and refreshView are taken in this order. The subclass must pass them already cast to
   * their widget types.
   */
  protected FragmentVideoGamesMainBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      HeaderGridView gridView, XRefreshView refreshView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gridView = gridView;
    this.refreshView = refreshView;
  }

  @NonNull
  public static FragmentVideoGamesMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVideoGamesMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // If attachToRoot is true, the new tree is added to root; otherwise root only shapes its
    // layout params.
    return (FragmentVideoGamesMainBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_video_games_main, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentVideoGamesMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVideoGamesMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Returns a detached tree that has no parent layout params.
    return (FragmentVideoGamesMainBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_video_games_main, null, false, bindingComponent);
  }

  public static FragmentVideoGamesMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentVideoGamesMainBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must come from fragment_video_games_main, since the layout id selects the mapping.
    return (FragmentVideoGamesMainBinding)bind(bindingComponent, view, R.layout.fragment_video_games_main);
  }
}
