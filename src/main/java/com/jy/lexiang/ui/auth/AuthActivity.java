/*
 * Hosts an account-authorization web page in a WebView and decides per URL whether to keep,
 * intercept or drop each navigation. initView builds the page URL from the account id and reads a
 * stored visit counter; onDestroy raises that counter, capped at 6. Once the counter passes 5, the
 * page goes to DensityUtil.openUrl and the activity closes at once. Closing the activity also asks
 * AppSettings to refresh from the server.
 */
package com.jy.lexiang.ui.auth;

import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jy.lexiang.R;
import com.jy.lexiang.StringDecoder;
import com.jy.lexiang.ui.mine.view.help.AuthFAQActivity;
import com.umeng.analytics.MobclickAgent;

import app.account.AppSettings;
import app.account.BaseActivity;
import app.account.CounterStore;
import app.account.DensityUtil;
import app.account.Logger;
import app.account.ToastUtil;

public class AuthActivity extends BaseActivity {

    private CounterStore spUtil;
    private int authNum;
    private WebViewClient webViewClient;

    /**
     * The page URL is a decoded prefix followed by the current account id, so each account gets
     * its own page.
     */
    private String buildUrl() {
        return StringDecoder.decode("") + AppSettings.getInstance().getAccountId();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(2131492864, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppSettings.getInstance().refreshFromServer();
        // The counter only grows from 0 to 6: a stored 5 becomes 6, and 6 is never rewritten.
        // spUtil is set in initView, so initView must have run before this point.
        if (authNum < 6) {
            spUtil.putInt(StringDecoder.decode(""), authNum + 1);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_help) {
            openActivity(AuthFAQActivity.class);
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * The WebViewClient is built before the counter is read, so it is attached even when the page
     * is later handed off and the activity finishes.
     */
    @Override
    protected void initView() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(StringDecoder.decode(""));
        }
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.setWebViewClient(webViewClient = new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The first prefix match only records an analytics event whose value is the two
                // query parameters joined by a decoded separator; a missing parameter is
                // concatenated as "null".
                if (url.startsWith(StringDecoder.decode(""))) {
                    Uri uri = Uri.parse(url);
                    String zffs =  uri.getQueryParameter(StringDecoder.decode(""));
                    String zfbname =  uri.getQueryParameter(StringDecoder.decode(""));
                    MobclickAgent.onEvent(AuthActivity.this, StringDecoder.decode(""), zffs + StringDecoder.decode("") + zfbname);
                }
                // finish() does not stop this method, so the URL is still logged and checked
                // against the last prefix below.
                if (url.startsWith(StringDecoder.decode(""))) {
                    MobclickAgent.onEvent(AuthActivity.this, StringDecoder.decode(""));
                    ToastUtil.show(StringDecoder.decode(""));
                    finish();
                }
                Logger.d(StringDecoder.decode(""), url);
                // A matching URL is loaded into the same view. Any other URL returns true, which
                // tells the WebView not to load it at all.
                if (url.startsWith(StringDecoder.decode(""))) {
                    view.loadUrl(url);
                    return false;
                }
                else return true;
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        // Example: on the first launch authNum reads 0, so the page loads here and onDestroy
        // stores 1; after six closes the stored 6 takes the DensityUtil branch.
        spUtil = new CounterStore();
        authNum = spUtil.getInt(StringDecoder.decode(""), 0);
        // After more than five visits the page is handed to DensityUtil instead of the WebView.
        if (authNum > 5) {
            DensityUtil.openUrl(this, buildUrl());
            ToastUtil.show(StringDecoder.decode(""));
            finish();
        }
        else webView.loadUrl(buildUrl());

    }
}
