package com.valtavan.valtavan;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Robolectric's WebView, which also keeps the web view that each JS interface name was given to
 * last, so that a run can play the part of that web view's page (robolectric.properties names it).
 */
@Implements(WebView.class)
public class ShadowPageWebView extends ShadowWebView {
    public static final Map<String, WebView> PAGES = new ConcurrentHashMap<>();

    @RealObject
    private WebView webView;

    @Implementation
    @Override
    protected void addJavascriptInterface(Object object, String name) {
        super.addJavascriptInterface(object, name);
        PAGES.put(name, webView);
    }
}
