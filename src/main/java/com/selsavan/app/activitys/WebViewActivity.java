package com.selsavan.app.activitys;

import com.valvonex.hybrid.ui.activitys.HybridWebViewActivity;

/**
 * The app's web screen (AppHybridConfig.getMainActivityClass). BackForwardModule finishes it when
 * a page sends the user back to a tab.
 */
public class WebViewActivity extends HybridWebViewActivity {
}
