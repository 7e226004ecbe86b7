/*
 * Maps Android layout resource ids to the generated data-binding classes for those layouts. A
 * layout id is first translated through LAYOUT_IDS into a local code from 1 to 21. getDataBinder
 * then checks that the inflated root view's tag is the exact "layout/<name>_0" string and
 * constructs the matching binding. getLayoutId goes the other way, from tag to resource id,
 * through LayoutIdLookup. collectDependencies returns two further mappers, and a null from
 * getDataBinder means the layout is not one of these 21.
 */
package com.lansabex;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import app.databinding.FragmentAgqjBindingImpl;
import app.databinding.GameWebBindingImpl;
import app.databinding.GestureLockBindingImpl;
import app.databinding.GestureLockBottomBindingImpl;
import app.databinding.GestureLockViewBindingImpl;
import app.databinding.GestureSetHeaderBindingImpl;
import app.databinding.GestureSuccessToastBindingImpl;
import app.databinding.GestureValidationHeaderBindingImpl;
import app.databinding.HybridActivitySpeedCheckBindingImpl;
import app.databinding.HybridActivityWebviewBindingImpl;
import app.databinding.HybridFragmentBindingImpl;
import app.databinding.HybridItemSpeedCheckBinding;
import app.databinding.HybridLayoutGameCloseViewBinding;
import app.databinding.HybridLayoutReconnectViewBinding;
import app.databinding.RefreshDialogBindingImpl;
import app.databinding.SpeedCheckFragmentBindingImpl;
import app.databinding.SplashStateBindingImpl;
import app.databinding.ToastMessageBindingImpl;
import app.databinding.ToolbarBindingImpl;
import app.databinding.WebViewActivityBindingImpl;
import app.databinding.WebviewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 means
     * the layout is not handled here. Adding a layout needs a new unique code, a put in the static
     * block, a case in the switch and a tag entry in LayoutIdLookup.
     */
    private static final int LAYOUT_GESTURE_LOCK = 1;
    private static final int LAYOUT_GESTURE_LOCK_BOTTOM = 2;
    private static final int LAYOUT_GESTURE_LOCK_HEADER = 3;
    private static final int LAYOUT_GESTURE_LOCK_VIEW = 4;
    private static final int LAYOUT_GESTURE_SET_HEADER = 5;
    private static final int LAYOUT_GESTURE_SUCESSTOAST = 6;
    private static final int LAYOUT_GESTURE_VALIDATION_HEADER = 7;
    private static final int LAYOUT_HYBRID_ACTIVITY_SPEED_CHECK = 8;
    private static final int LAYOUT_HYBRID_ACTIVITY_WEBVIEW = 9;
    private static final int LAYOUT_HYBRID_AGQJ_REFRESH_DIALOG = 10;
    private static final int LAYOUT_HYBRID_AGQJ_WEBVIEW_ACTIVITY = 11;
    private static final int LAYOUT_HYBRID_FRAGMENT = 12;
    private static final int LAYOUT_HYBRID_FRAGMENT_SPEEDCHECK = 13;
    private static final int LAYOUT_HYBRID_ITEM_SPEED_CHECK = 14;
    private static final int LAYOUT_HYBRID_LAYOUT_GAME_CLOSE_VIEW = 15;
    private static final int LAYOUT_HYBRID_LAYOUT_RECONNECT_VIEW = 16;
    private static final int LAYOUT_HYBRID_LAYOUT_WEBVIEW_WITH_FAILVIEW = 17;
    private static final int LAYOUT_HYBRID_TOOLBAR = 18;
    private static final int LAYOUT_HYBRID_WEBVIEW = 19;
    private static final int LAYOUT_SDK_FRAGMENT_AGQJ = 20;
    private static final int LAYOUT_VIEW_SPLASH_STATE = 21;

    /**
     * The capacity of 21 matches the number of entries put below.
     */
    private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(21);

    static {
        // Keys are R.layout resource ids and values are the local codes above; each layout must
        // appear once, or a later put overwrites the earlier code.
        LAYOUT_IDS.put(R.layout.gesture_lock, LAYOUT_GESTURE_LOCK);
        LAYOUT_IDS.put(R.layout.gesture_lock_bottom, LAYOUT_GESTURE_LOCK_BOTTOM);
        LAYOUT_IDS.put(R.layout.gesture_lock_header, LAYOUT_GESTURE_LOCK_HEADER);
        LAYOUT_IDS.put(R.layout.gesture_lock_view, LAYOUT_GESTURE_LOCK_VIEW);
        LAYOUT_IDS.put(R.layout.gesture_set_header, LAYOUT_GESTURE_SET_HEADER);
        LAYOUT_IDS.put(R.layout.gesture_sucesstoast, LAYOUT_GESTURE_SUCESSTOAST);
        LAYOUT_IDS.put(R.layout.gesture_validation_header, LAYOUT_GESTURE_VALIDATION_HEADER);
        LAYOUT_IDS.put(R.layout.hybrid_activity_speed_check, LAYOUT_HYBRID_ACTIVITY_SPEED_CHECK);
        LAYOUT_IDS.put(R.layout.hybrid_activity_webview, LAYOUT_HYBRID_ACTIVITY_WEBVIEW);
        LAYOUT_IDS.put(R.layout.hybrid_agqj_refresh_dialog, LAYOUT_HYBRID_AGQJ_REFRESH_DIALOG);
        LAYOUT_IDS.put(R.layout.hybrid_agqj_webview_activity, LAYOUT_HYBRID_AGQJ_WEBVIEW_ACTIVITY);
        LAYOUT_IDS.put(R.layout.hybrid_fragment, LAYOUT_HYBRID_FRAGMENT);
        LAYOUT_IDS.put(R.layout.hybrid_fragment_speedcheck, LAYOUT_HYBRID_FRAGMENT_SPEEDCHECK);
        LAYOUT_IDS.put(R.layout.hybrid_item_speed_check, LAYOUT_HYBRID_ITEM_SPEED_CHECK);
        LAYOUT_IDS.put(R.layout.hybrid_layout_game_close_view, LAYOUT_HYBRID_LAYOUT_GAME_CLOSE_VIEW);
        LAYOUT_IDS.put(R.layout.hybrid_layout_reconnect_view, LAYOUT_HYBRID_LAYOUT_RECONNECT_VIEW);
        LAYOUT_IDS.put(R.layout.hybrid_layout_webview_with_failview, LAYOUT_HYBRID_LAYOUT_WEBVIEW_WITH_FAILVIEW);
        LAYOUT_IDS.put(R.layout.hybrid_toolbar, LAYOUT_HYBRID_TOOLBAR);
        LAYOUT_IDS.put(R.layout.hybrid_webview, LAYOUT_HYBRID_WEBVIEW);
        LAYOUT_IDS.put(R.layout.sdk_fragment_agqj, LAYOUT_SDK_FRAGMENT_AGQJ);
        LAYOUT_IDS.put(R.layout.view_splash_state, LAYOUT_VIEW_SPLASH_STATE);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An unknown layout id yields 0 and falls through to the final return null.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read once into a local, so the null check and every comparison below see
            // the same value.
            final Object tag = view.getTag();
            // A known layout whose root view has no tag is a hard error, not a null result.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only its own layout's tag with the suffix _0. A view inflated from
            // another layout throws IllegalArgumentException naming the expected layout and the
            // tag received.
            switch (localizedLayoutId) {
                case LAYOUT_GESTURE_LOCK: {
                    // equals is called on the literal, so a tag of any other type simply fails the
                    // match instead of throwing.
                    if ("layout/gesture_lock_0".equals(tag)) {
                        return new GestureLockBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for gesture_lock is invalid. Received: " + tag);
                }
                case LAYOUT_GESTURE_LOCK_BOTTOM: {
                    if ("layout/gesture_lock_bottom_0".equals(tag)) {
                        return new GestureLockBottomBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for gesture_lock_bottom is invalid. Received: " + tag);
                }
                case LAYOUT_GESTURE_LOCK_HEADER: {
                    if ("layout/gesture_lock_header_0".equals(tag)) {
                        return new ToastMessageBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for gesture_lock_header is invalid. Received: " + tag);
                }
                case LAYOUT_GESTURE_LOCK_VIEW: {
                    if ("layout/gesture_lock_view_0".equals(tag)) {
                        return new GestureLockViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for gesture_lock_view is invalid. Received: " + tag);
                }
                case LAYOUT_GESTURE_SET_HEADER: {
                    if ("layout/gesture_set_header_0".equals(tag)) {
                        return new GestureSetHeaderBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for gesture_set_header is invalid. Received: " + tag);
                }
                case LAYOUT_GESTURE_SUCESSTOAST: {
                    if ("layout/gesture_sucesstoast_0".equals(tag)) {
                        return new GestureSuccessToastBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for gesture_sucesstoast is invalid. Received: " + tag);
                }
                case LAYOUT_GESTURE_VALIDATION_HEADER: {
                    if ("layout/gesture_validation_header_0".equals(tag)) {
                        return new GestureValidationHeaderBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for gesture_validation_header is invalid. Received: " + tag);
                }
                case LAYOUT_HYBRID_ACTIVITY_SPEED_CHECK: {
                    if ("layout/hybrid_activity_speed_check_0".equals(tag)) {
                        return new HybridActivitySpeedCheckBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for hybrid_activity_speed_check is invalid. Received: " + tag);
                }
                case LAYOUT_HYBRID_ACTIVITY_WEBVIEW: {
                    if ("layout/hybrid_activity_webview_0".equals(tag)) {
                        return new HybridActivityWebviewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for hybrid_activity_webview is invalid. Received: " + tag);
                }
                // Binding class names need not follow the layout name, here and in several cases
                // below, so search by layout name rather than class name.
                case LAYOUT_HYBRID_AGQJ_REFRESH_DIALOG: {
                    if ("layout/hybrid_agqj_refresh_dialog_0".equals(tag)) {
                        return new RefreshDialogBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for hybrid_agqj_refresh_dialog is invalid. Received: " + tag);
                }
                case LAYOUT_HYBRID_AGQJ_WEBVIEW_ACTIVITY: {
                    if ("layout/hybrid_agqj_webview_activity_0".equals(tag)) {
                        return new WebViewActivityBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for hybrid_agqj_webview_activity is invalid. Received: " + tag);
                }
                case LAYOUT_HYBRID_FRAGMENT: {
                    if ("layout/hybrid_fragment_0".equals(tag)) {
                        return new HybridFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for hybrid_fragment is invalid. Received: " + tag);
                }
                case LAYOUT_HYBRID_FRAGMENT_SPEEDCHECK: {
                    if ("layout/hybrid_fragment_speedcheck_0".equals(tag)) {
                        return new SpeedCheckFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for hybrid_fragment_speedcheck is invalid. Received: " + tag);
                }
                // This binding and the two below are constructed from classes without the Impl
                // suffix.
                case LAYOUT_HYBRID_ITEM_SPEED_CHECK: {
                    if ("layout/hybrid_item_speed_check_0".equals(tag)) {
                        return new HybridItemSpeedCheckBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for hybrid_item_speed_check is invalid. Received: " + tag);
                }
                case LAYOUT_HYBRID_LAYOUT_GAME_CLOSE_VIEW: {
                    if ("layout/hybrid_layout_game_close_view_0".equals(tag)) {
                        return new HybridLayoutGameCloseViewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for hybrid_layout_game_close_view is invalid. Received: " + tag);
                }
                case LAYOUT_HYBRID_LAYOUT_RECONNECT_VIEW: {
                    if ("layout/hybrid_layout_reconnect_view_0".equals(tag)) {
                        return new HybridLayoutReconnectViewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for hybrid_layout_reconnect_view is invalid. Received: " + tag);
                }
                // hybrid_layout_webview_with_failview is bound through GameWebBindingImpl.
                case LAYOUT_HYBRID_LAYOUT_WEBVIEW_WITH_FAILVIEW: {
                    if ("layout/hybrid_layout_webview_with_failview_0".equals(tag)) {
                        return new GameWebBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for hybrid_layout_webview_with_failview is invalid. Received: " + tag);
                }
                case LAYOUT_HYBRID_TOOLBAR: {
                    if ("layout/hybrid_toolbar_0".equals(tag)) {
                        return new ToolbarBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for hybrid_toolbar is invalid. Received: " + tag);
                }
                case LAYOUT_HYBRID_WEBVIEW: {
                    if ("layout/hybrid_webview_0".equals(tag)) {
                        return new WebviewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for hybrid_webview is invalid. Received: " + tag);
                }
                case LAYOUT_SDK_FRAGMENT_AGQJ: {
                    if ("layout/sdk_fragment_agqj_0".equals(tag)) {
                        return new FragmentAgqjBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for sdk_fragment_agqj is invalid. Received: " + tag);
                }
                // This is the last local code, 21. The switch has no default, but each of the 21
                // codes stored in LAYOUT_IDS has its own case.
                case LAYOUT_VIEW_SPLASH_STATE: {
                    if ("layout/view_splash_state_0".equals(tag)) {
                        return new SplashStateBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_splash_state is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when layoutId is not in LAYOUT_IDS, because every known code either returns
        // or throws above.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // In this multi-root overload, null or empty input gives null.
        if (views == null || views.length == 0) {
            return null;
        }
        // For a known layout only the first view's tag is checked, and a missing tag throws.
        if (LAYOUT_IDS.get(layoutId) > 0) {
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null or unregistered tag maps to 0; for example "layout/hybrid_toolbar_0" returns
        // R.layout.hybrid_toolbar.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdLookup.ID_BY_TAG.get(tag);
        if (tmpVal == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override
    public String convertBrIdToString(int layoutId) {
        // Only key 0, the value of BR.NONE, has a name ("_all"); SparseArray.get returns null for
        // any other id.
        return LayoutNameLookup.NAMES_BY_ID.get(layoutId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 2 matches the two mappers added, and each call builds new instances of
        // both.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        // The data binding library's base adapters mapper comes first, followed by the generated
        // mapper from the webview package.
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.valvonex.webview.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holding the map in a nested class means the 21-entry map is built on the first getLayoutId
     * call, not when the outer class loads, because Java initializes a nested class on first use.
     */
    private static class LayoutIdLookup {

        /**
         * Keys are the same tag strings the switch accepts, and values are resource ids, so this
         * map is the inverse of the tag check in getDataBinder.
         */
        static final HashMap<String, Integer> ID_BY_TAG = new HashMap<String, Integer>(21);

        static {
            ID_BY_TAG.put("layout/gesture_lock_0", R.layout.gesture_lock);
            ID_BY_TAG.put("layout/gesture_lock_bottom_0", R.layout.gesture_lock_bottom);
            ID_BY_TAG.put("layout/gesture_lock_header_0", R.layout.gesture_lock_header);
            ID_BY_TAG.put("layout/gesture_lock_view_0", R.layout.gesture_lock_view);
            ID_BY_TAG.put("layout/gesture_set_header_0", R.layout.gesture_set_header);
            ID_BY_TAG.put("layout/gesture_sucesstoast_0", R.layout.gesture_sucesstoast);
            ID_BY_TAG.put("layout/gesture_validation_header_0", R.layout.gesture_validation_header);
            ID_BY_TAG.put("layout/hybrid_activity_speed_check_0", R.layout.hybrid_activity_speed_check);
            ID_BY_TAG.put("layout/hybrid_activity_webview_0", R.layout.hybrid_activity_webview);
            ID_BY_TAG.put("layout/hybrid_agqj_refresh_dialog_0", R.layout.hybrid_agqj_refresh_dialog);
            ID_BY_TAG.put("layout/hybrid_agqj_webview_activity_0", R.layout.hybrid_agqj_webview_activity);
            ID_BY_TAG.put("layout/hybrid_fragment_0", R.layout.hybrid_fragment);
            ID_BY_TAG.put("layout/hybrid_fragment_speedcheck_0", R.layout.hybrid_fragment_speedcheck);
            ID_BY_TAG.put("layout/hybrid_item_speed_check_0", R.layout.hybrid_item_speed_check);
            ID_BY_TAG.put("layout/hybrid_layout_game_close_view_0", R.layout.hybrid_layout_game_close_view);
            ID_BY_TAG.put("layout/hybrid_layout_reconnect_view_0", R.layout.hybrid_layout_reconnect_view);
            ID_BY_TAG.put("layout/hybrid_layout_webview_with_failview_0", R.layout.hybrid_layout_webview_with_failview);
            ID_BY_TAG.put("layout/hybrid_toolbar_0", R.layout.hybrid_toolbar);
            ID_BY_TAG.put("layout/hybrid_webview_0", R.layout.hybrid_webview);
            ID_BY_TAG.put("layout/sdk_fragment_agqj_0", R.layout.sdk_fragment_agqj);
            ID_BY_TAG.put("layout/view_splash_state_0", R.layout.view_splash_state);
        }
    }

    private static class LayoutNameLookup {

        /**
         * Indexed by binding id; it holds a name for id 0 only.
         */
        static final SparseArray<String> NAMES_BY_ID = new SparseArray<String>(2);

        static {
            NAMES_BY_ID.put(0, "_all");
        }
    }
}
