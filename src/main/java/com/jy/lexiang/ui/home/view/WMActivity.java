/*
 * Shows a full-screen WebView that loads an address built from a fixed base plus the contact and
 * account id from AppSettings as query parameters. Its WebViewClient intercepts navigation. URLs
 * that start with a fixed prefix and have a host are checked against two host fragments; a match
 * is handed to UrlJumper or DensityUtil.startApp, and the activity closes if that succeeds. All
 * other URLs are sent out as a browsable Intent. Anything not handled stays in the WebView.
 */
package com.jy.lexiang.ui.home.view;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jy.lexiang.StringDecoder;

import java.net.URLEncoder;

import app.account.AppSettings;
import app.account.BaseActivity;
import app.account.DensityUtil;
import app.account.Logger;
import app.account.UrlJumper;

public class WMActivity extends BaseActivity {

    private boolean openWebUrl(String url) {
        // The target URL is URL-encoded and appended to a fixed prefix before being passed on. The
        // boolean result tells the caller whether to close.
        return DensityUtil.startApp(this, StringDecoder.decode(""), StringDecoder.decode("") + URLEncoder.encode(url));
    }

    private boolean openAppUri(String url) {
        return UrlJumper.openInTaobao(this, url);
    }

    @Override
    protected void initView() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The title is set only when an action bar exists.
            setTitle(StringDecoder.decode(""));
        }
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.logUrl(url);
                Uri uri = Uri.parse(url);
                // URLs with the prefix and a non-empty host are tested against two host fragments,
                // in order. Everything else, including prefixed URLs with no host, goes to the
                // Intent branch.
                if (url.startsWith(StringDecoder.decode("")) && !TextUtils.isEmpty(uri.getHost())) {
                    if (uri.getHost().contains(StringDecoder.decode(""))) {
                        // On success the activity finishes, and returning true stops the WebView
                        // from loading the URL. On failure control falls through to return false.
                        if (openAppUri(url)) {
                            finish();
                            return true;
                        }
                    } else if (uri.getHost().contains(StringDecoder.decode(""))) {
                        if (openWebUrl(url)) {
                            finish();
                            return true;
                        }
                    }
                } else {
                    try {
                        // Clearing the component and selector means only the URI and the browsable
                        // category decide which activity receives it.
                        Intent intent = new Intent(StringDecoder.decode(""), uri);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // True is returned even when the launch failed, so the WebView never loads
                    // these URLs itself.
                    return true;
                }
                // Prefixed URLs whose host matched neither fragment, or whose handler failed, load
                // normally in the WebView.
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        // Uri.Builder encodes the query values it appends.
        Uri.Builder uriBuilder = Uri.parse(StringDecoder.decode("")).buildUpon();
        uriBuilder.appendQueryParameter(StringDecoder.decode(""), AppSettings.getInstance().getContact());
        uriBuilder.appendQueryParameter(StringDecoder.decode(""), AppSettings.getInstance().getAccountId());
        webView.loadUrl(uriBuilder.toString());
    }
}
