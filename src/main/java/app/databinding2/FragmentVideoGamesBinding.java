/*
 * Typed handle to the fragment_video_games layout: a DrawerLayout, a main and a right FrameLayout,
 * and a plain status View. Callers either inflate the layout through the static inflate methods or
 * wrap an already inflated view with bind. FragmentVideoGamesBindingImpl finds the concrete views
 * and hands them to the protected constructor. Overloads without a component delegate to the ones
 * that take it, passing DataBindingUtil's default component.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selsavan.app.R;

public abstract class FragmentVideoGamesBinding extends ViewDataBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final FrameLayout rightContainer;

  @NonNull
  public final View viewStatus;

  /**
   * _localFieldCount is the number of observable objects the subclass watches. The views arrive
   * already found, in the parameter order declared here.
   */
  protected FragmentVideoGamesBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout, FrameLayout mainContainer, FrameLayout rightContainer,
      View viewStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.mainContainer = mainContainer;
    this.rightContainer = rightContainer;
    this.viewStatus = viewStatus;
  }

  @NonNull
  public static FragmentVideoGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null. This overload only fills it in before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVideoGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // Passing a root with attachToRoot false still lets root supply layout params without adding
    // the tree to it.
    return (FragmentVideoGamesBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_video_games, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentVideoGamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVideoGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return (FragmentVideoGamesBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_video_games, null, false, bindingComponent);
  }

  public static FragmentVideoGamesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentVideoGamesBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Works only on a view tree from fragment_video_games, because the mapping is chosen by that
    // layout id.
    return (FragmentVideoGamesBinding)bind(bindingComponent, view, R.layout.fragment_video_games);
  }
}
