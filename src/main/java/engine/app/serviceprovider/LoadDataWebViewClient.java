package engine.app.serviceprovider;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class LoadDataWebViewClient extends WebViewClient {
    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // Loads the link string itself as HTML content. Returning true stops normal navigation.
        webView.loadData(str, "text/html", null);
        return true;
    }
}
