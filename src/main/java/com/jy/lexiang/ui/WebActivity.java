/*
 * Shows one web page in a full-screen WebView chosen by intent extras. Each of the three static
 * starters builds an intent with two decoded string extras and launches this activity;
 * startWithStat also records an Umeng analytics event. initView reads one extra as the action-bar
 * title and another as the URL to load, and lets the WebView open only links that start with a
 * decoded prefix.
 */
package com.jy.lexiang.ui;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jy.lexiang.StringDecoder;
import com.umeng.analytics.MobclickAgent;

import app.account.BaseActivity;

public class WebActivity extends BaseActivity {
    
    /**
     * Records the analytics event after the launch has been requested.
     */
    public static void startWithStat(Context context) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        context.startActivity(intent);
        MobclickAgent.onEvent(context, StringDecoder.decode(""));
    }
    
    public static void startUserAgreement(Context context) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        context.startActivity(intent);
        
    }
    
    public static void startPrivacyPolicy(Context context) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        context.startActivity(intent);
        
    }
    
    @Override
    protected void initView() {
        // The title is only set when an action bar exists.
        if (getActionBarCompat() != null) {
            getActionBarCompat().setDisplayHomeAsUpEnabled(true);
            setTitle(getIntent().getStringExtra(StringDecoder.decode("")));
        }
        // Created in code and set as the whole content view; no layout file is used.
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.setWebViewClient(new WebViewClient() {
            
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load a matching URL itself; any other URL
                // returns true, so neither the WebView nor anything else opens it.
                if (url.startsWith(StringDecoder.decode(""))) {
                    return false;
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings settings = webView.getSettings();
        // Wide viewport and overview mode together scale the page to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // The URL is the extra put in by whichever start method launched the activity.
        webView.loadUrl(getIntent().getStringExtra(StringDecoder.decode("")));
    }
    
}
