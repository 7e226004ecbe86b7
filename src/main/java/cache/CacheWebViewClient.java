/*
 * Subclasses keep the progress updates by calling super in onPageStarted and onPageFinished. The
 * bar is set to 0 when a load begins and to 100 when it ends.
 */
package cache;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.valvonex.webview.x5.ProgressWebView;

/**
 * Base client of the cached game WebView (GameWebClient): it keeps the ProgressWebView the page
 * loads in and drives its progress bar from page start to page finish.
 */
public class CacheWebViewClient extends WebViewClient {

    /**
     * Protected so subclasses can use the same view. It is used without a null check, so it must
     * be non-null.
     */
    protected ProgressWebView progressWebView;

    public CacheWebViewClient(ProgressWebView progressWebView) {
        this.progressWebView = progressWebView;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        progressWebView.setProgress(0);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        progressWebView.setProgress(100);
    }
}
