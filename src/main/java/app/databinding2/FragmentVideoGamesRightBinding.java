/*
 * Typed handle to the fragment_video_games_right layout: three RecyclerViews for game type, line
 * and platform, plus a submit TextView. The inflate methods create this tree through
 * DataBindingUtil, and the bind methods attach to one that already exists. Both paths build
 * FragmentVideoGamesRightBindingImpl, whose constructor passes the found views here. Overloads
 * without a DataBindingComponent fill in DataBindingUtil's default one and delegate.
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
import android.widget.TextView;

import com.selsavan.app.R;

public abstract class FragmentVideoGamesRightBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerViewGameType;

  @NonNull
  public final RecyclerView recyclerViewLine;

  @NonNull
  public final RecyclerView recyclerViewPlatform;

  @NonNull
  public final TextView tvSubmit;

  /**
   * The three lists come in the order game type, line, platform. The subclass must follow this
   * order, because all three share the RecyclerView type and a swap would not be caught.
   */
  protected FragmentVideoGamesRightBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerViewGameType, RecyclerView recyclerViewLine,
      RecyclerView recyclerViewPlatform, TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewGameType = recyclerViewGameType;
    this.recyclerViewLine = recyclerViewLine;
    this.recyclerViewPlatform = recyclerViewPlatform;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static FragmentVideoGamesRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null. Only the four-argument overload performs the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVideoGamesRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // attachToRoot chooses whether the tree is added to root or only measured against its layout
    // params.
    return (FragmentVideoGamesRightBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_video_games_right, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentVideoGamesRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVideoGamesRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the caller attaches the returned root and its layout params come from
    // the inflater's defaults.
    return (FragmentVideoGamesRightBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_video_games_right, null, false, bindingComponent);
  }

  public static FragmentVideoGamesRightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentVideoGamesRightBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a view inflated from fragment_video_games_right, identified by that layout id.
    return (FragmentVideoGamesRightBinding)bind(bindingComponent, view, R.layout.fragment_video_games_right);
  }
}
