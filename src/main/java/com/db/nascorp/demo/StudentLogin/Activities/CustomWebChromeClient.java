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

    private final WebView viewManager;

    public CustomWebChromeClient(final WebView v){
        this.viewManager = v;
    }

    @Override
    public boolean onCreateWindow(final WebView view, final boolean isDialog, final boolean isUserGesture, final Message resultMsg){
        // The transport must receive a WebView and the message must be sent, or the page's
        // window-opening call gets no window back.
        // A view that has already loaded a page (or hosts the page itself) cannot host a new window:
        // the platform throws when the message is handled, so the request is declined instead.
        if (view == viewManager || viewManager.copyBackForwardList().getSize() != 0) {
            return false;
        }
        final WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(viewManager);
        resultMsg.sendToTarget();
        // Each popup gets a fresh client of this class, so a popup that opens a further window is
        // routed into the same view again.
        viewManager.setWebChromeClient(new CustomWebChromeClient(viewManager));
        viewManager.setVisibility(View.VISIBLE);
        // Returning true tells WebView this client took over window creation.
        return true;
    }

    @Override
    public void onCloseWindow(final WebView window){
        viewManager.setVisibility(View.INVISIBLE);
    }
}
