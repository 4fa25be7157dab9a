package com.db.nascorp.demo.StudentLogin.Activities;

import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Routes every new-window request from a page into the single WebView given to the constructor,
 * and hides that view again when the page closes the window.
 */
class CustomWebChromeClient extends WebChromeClient {

    private final WebView webView;

    public CustomWebChromeClient(final WebView webView){
        this.webView = webView;
    }

    @Override
    public boolean onCreateWindow(final WebView view, final boolean isDialog, final boolean isUserGesture, final Message resultMsg){
        // The transport must receive a WebView and the message must be sent, or the page's
        // window-opening call gets no window back.
        // A view that has already loaded a page (or hosts the page itself) cannot host a new window:
        // the platform throws when the message is handled, so the request is declined instead.
        if (view == webView || webView.copyBackForwardList().getSize() != 0) {
            return false;
        }
        final WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(webView);
        resultMsg.sendToTarget();
        // Each popup gets a fresh client of this class, so a popup that opens a further window is
        // routed into the same view again.
        webView.setWebChromeClient(new CustomWebChromeClient(webView));
        webView.setVisibility(View.VISIBLE);
        // Returning true tells WebView this client took over window creation.
        return true;
    }

    @Override
    public void onCloseWindow(final WebView window){
        webView.setVisibility(View.INVISIBLE);
    }
}
