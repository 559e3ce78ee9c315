package engine.app.serviceprovider;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class LoadDataWebViewClient extends WebViewClient {
    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Opens the link's address in this web view. Returning true stops the default handling.
        webView.loadUrl(url);
        return true;
    }
}
