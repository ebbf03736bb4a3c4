/*
 * Hosts a stack of WebViews in one frame for browsing shop pages, and shows a rebate or coupon bar
 * for whichever view is on top. Links that should open separately push a new WebView with
 * openNewWebView, and back presses pop it again. When the top view starts a page, queryRebate tags
 * the view with its URL and asks DataLoader for item data; onResult checks that tag before showing
 * the rebate bar, the price text or the no-rebate text. The shared webViewClient and
 * webChromeClient are built in initView, which must run before any call to openNewWebView.
 */
package com.jy.lexiang.ui.webbuy.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jy.lexiang.R;
import com.jy.lexiang.StringDecoder;
import com.jy.lexiang.dao.RebateDBHelp;
import com.jy.lexiang.ui.ware.view.ShareGoodActivity;
import com.kepler.jd.Listener.ActionCallBck;
import com.kepler.jd.Listener.LoginListener;
import com.kepler.jd.login.KeplerApiManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.account.AppContext;
import app.account.BaseActivity;
import app.account.Callback;
import app.account.DataLoader;
import app.account.CounterStore;
import app.account.DensityUtil;
import app.account.GoodInfo;
import app.account.ItemInfo;
import app.account.Logger;
import app.account.ParserFactory;
import app.account.PriceCalculator;
import app.account.PriceInfo;
import app.account.ToastUtil;
import app.account.UrlJumper;

/**
 * Registers itself as the DataLoader Callback, so every load started here reports back through
 * onResult.
 */
public class WebBuyActivity extends BaseActivity implements Callback {

    /**
     * Stores a footprint for each item that onResult finds to have a rebate.
     */
    private RebateDBHelp rebateDBHelp;
    /**
     * Source tag read from the intent in initView; it is passed into analytics events and the
     * share screen.
     */
    String from;
    private FrameLayout fl_webView;
    /**
     * Set false when any page starts and true when it finishes, except for the skipped prefix in
     * onPageFinished; shouldOverrideUrlLoading only pushes a new WebView while this is true.
     */
    private boolean isWebFinish;
    private View ll_rebate_bar;
    private TextView tv_no_rebate, tv_fan, tv_coupon, tv_goto_buy, tv_goto_share;
    /**
     * Kept in step with fl_webView's children: both are added to at the end and removed at the
     * same index.
     */
    private List<WebView> webViews;
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;
    private ProgressBar pb_web;


    /**
     * Runs the script on the given view 1500 ms later and ignores its result; onPageFinished uses
     * it so the page has time to settle.
     */
    private void evaluateJsDelayed(final String script, final WebView webView) {
        webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(script, null);
            }
        }, 1500);

    }

    /**
     * The last child added is the visible one. Callers assume the frame holds at least one
     * WebView.
     */
    private WebView getCurrentWebView() {
        int count = fl_webView.getChildCount();
        return (WebView) fl_webView.getChildAt(count - 1);
    }

    /**
     * Each show method calls this first, so only one rebate state is visible at a time.
     */
    private void hideRebateViews() {
        tv_no_rebate.setVisibility(View.GONE);
        ll_rebate_bar.setVisibility(View.GONE);
    }

    /**
     * Creates a WebView and adds it on top of the frame and to the list, so getCurrentWebView
     * returns it from here on. It gets the shared clients, so its page events drive the same
     * rebate logic.
     */
    final void openNewWebView(String url, Map<String, String> map) {
        WebView webView = new WebView(getContext());
        // Third-party cookie acceptance is set only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
            CookieManager.getInstance().setAcceptCookie(true);
        }

        // The new view fills the frame and covers the views beneath it, which keep their own
        // history.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        fl_webView.addView(webView, layoutParams);
        webViews.add(webView);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        // Callers may pass null, so a fresh map is made before the extra header is added.
        if (map == null) {
            map = new HashMap<>();
        }
        map.put(StringDecoder.decode(""), "");
        webView.loadUrl(url, map);
    }

    /**
     * Runs only for URLs that ParserFactory recognises as items. If the item is already cached,
     * plain items reload their data, and onResult handles the answer; other items run their script
     * at once. Every parsed item also gets its delayed script.
     */
    private void runPageScripts(String url) {
        final ItemInfo info = ParserFactory.parse(url);
        if (info == null) return;
        if (DataLoader.getInstance().getCached(info.getItemId()) != null) {
            if (info.isPlainItem()) {
                DataLoader.getInstance().load(info.getItemId(), info.getType(),this);
            } else {
                getCurrentWebView().evaluateJavascript(info.getScript(), null);
            }
        }

        // Run the follow-up script after a short delay
        getCurrentWebView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Looked up when the task runs, so if a view was pushed within the 500 ms, the
                // script goes to the new top view.
                getCurrentWebView().evaluateJavascript(info.getDelayedScript(), null);
            }
        }, 500);
    }

    /**
     * Hides the bar first so a rebate from the previous page is not left showing. Non-item URLs
     * return before tagging, and the view keeps its old tag.
     */
    private void queryRebate(String url) {
        hideRebateViews();
        ItemInfo info = ParserFactory.parse(url);
        if (info == null) return;
        getCurrentWebView().setTag(url);// checked again in onResult
        // The load is asynchronous, and a late answer for an earlier URL is dropped by the tag
        // check in onResult.
        DataLoader.getInstance().load(info.getItemId(), info.getType(),this);
    }

    /**
     * Unless the intent's boolean extra is true, URLs starting with any of seven prefixes are
     * ignored. Any other URL goes to the system as an intent. If the activity cannot be started,
     * the exception is printed and swallowed.
     */
    private void openExternalUrl(final Context context, String url) {

        if (!getIntent().getBooleanExtra(StringDecoder.decode(""), false)
                && (url.startsWith(StringDecoder.decode("")) ||
                url.startsWith(StringDecoder.decode("")) ||
                url.startsWith(StringDecoder.decode("")) ||
                url.startsWith(StringDecoder.decode("")) ||
                url.startsWith(StringDecoder.decode("")) ||
                url.startsWith(StringDecoder.decode("")) ||
                url.startsWith(StringDecoder.decode(""))))
            return;
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(StringDecoder.decode(""), uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same as launchWithFlag with the flag false, so openExternalUrl keeps its prefix filter.
     */
    public static void launch(Context context, String from, String url, String title) {
        launchWithFlag(context, from, url, title, false);
    }

    /**
     * The extra keys written here must match those read in initView and openExternalUrl. The
     * analytics event joins from and title into one value.
     */
    public static void launchWithFlag(Context context, String from, String url, String title, boolean noJumper) {
        Intent intent = new Intent(context, WebBuyActivity.class);
        intent.putExtra(StringDecoder.decode(""), from);
        intent.putExtra(StringDecoder.decode(""), url);
        intent.putExtra(StringDecoder.decode(""), noJumper);
        context.startActivity(intent);

        MobclickAgent.onEvent(context, StringDecoder.decode(""), from + StringDecoder.decode("") + title);
    }


    /**
     * Removes the top view from the frame and the list at the same index; does nothing when the
     * frame is empty.
     */
    final void removeCurrentWebView() {
        int count = fl_webView.getChildCount();
        if (count > 0) {
            fl_webView.removeViewAt(count - 1);
            webViews.remove(count - 1);
        }
    }

    /**
     * Keeps the previous title when the page title is empty, equals one value or starts with
     * another.
     */
    private void updateTitle(WebView webView) {
        String title = webView.getTitle();

        if (!TextUtils.isEmpty(title) && !title.equals(StringDecoder.decode(""))
                && !title.startsWith(StringDecoder.decode("")))
            setTitle(title);
    }

    /**
     * Shows the bar, wires the buy and share buttons to this item, fills in the coupon and rebate
     * text, and shows a hint toast up to five times.
     */
    private void showRebate(final String itemId, final GoodInfo item) {
        hideRebateViews();
        ll_rebate_bar.setVisibility(View.VISIBLE);
        tv_goto_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the click and marks the item loaded before branching on its type.
                MobclickAgent.onEvent(getContext(), StringDecoder.decode(""), item.getType() + StringDecoder.decode("") + from);
                DataLoader.getInstance().markLoaded(itemId);
                String type = item.getType();
                // For this type, the SDK's login state decides where to go. Both callbacks switch
                // to the UI thread. On success the top view is replaced with the item URL. On
                // error the SDK page opens if the app is installed, otherwise the view is
                // replaced. The return skips the fallback below.
                if (type.equals(StringDecoder.decode(""))) {
                    KeplerApiManager.getWebViewService().checkLoginState(new ActionCallBck() {
                        @Override
                        public boolean onDateCall(int i, String s) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    removeCurrentWebView();
                                    openNewWebView(item.getUrl(), null);
                                }
                            });

                            return false;
                        }

                        @Override
                        public boolean onErrCall(int i, String s) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (DensityUtil.isAppInstalled(StringDecoder.decode(""))) {
                                        UrlJumper.openKeplerPage(WebBuyActivity.this, item);
                                    } else {
                                        removeCurrentWebView();
                                        openNewWebView(item.getUrl(), null);
                                    }
                                }
                            });

                            return false;
                        }
                    });
                    return;
                } else if (type.equals(StringDecoder.decode(""))) {
                    // For this type and the next two, the installed app is opened and the method
                    // returns; without the app, control falls through to the web-view fallback.
                    if (DensityUtil.isAppInstalled(StringDecoder.decode(""))) {
                        UrlJumper.startWithQuery(getContext(), item.getUrl());
                        return;
                    }
                } else if (type.equals(StringDecoder.decode(""))) {
                    if (DensityUtil.isAppInstalled(StringDecoder.decode(""))) {
                        UrlJumper.openUrl(WebBuyActivity.this, item);
                        return;
                    }
                } else if (type.equals(StringDecoder.decode(""))) {
                    if (DensityUtil.isAppInstalled(StringDecoder.decode(""))) {
                        UrlJumper.openUrl(WebBuyActivity.this, item);
                        return;
                    }
                } else if (!type.equals(StringDecoder.decode(""))
                        && !type.equals(StringDecoder.decode(""))
                        && !type.equals(StringDecoder.decode(""))) {
                    return;
                }
                // Fall back to loading the item page in a fresh web view
                removeCurrentWebView();
                openNewWebView(item.getUrl(), null);
            }
        });
        tv_goto_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ShareGoodActivity.start(getContext(), itemId, item.getType(), from);
            }
        });
        // The coupon value and rebate are both derived from the item here.
        PriceInfo priceInfo = PriceCalculator.fromItem(item);
        // With a coupon, the buy button gets new text and the coupon line is shown; without one,
        // only the coupon line is hidden.
        if (priceInfo.hasCoupon()) {
            tv_coupon.setText(StringDecoder.decode("") + priceInfo.getCouponValue());
            tv_goto_buy.setText(StringDecoder.decode(""));
            tv_coupon.setVisibility(View.VISIBLE);
        } else {
            tv_coupon.setVisibility(View.GONE);
        }
        tv_fan.setText(StringDecoder.decode("") + priceInfo.getRebate());
        // The counter persists across calls. Counts 0 through 4 show the toast and store count +
        // 1, so after the fifth showing (stored 5) no more toasts appear.
        CounterStore counterStore = new CounterStore(StringDecoder.decode(""), getContext());
        int count = counterStore.getInt(StringDecoder.decode(""), 0);
        if (count < 5) {
            // Uses the buy button's current text, which may have just been changed by the coupon
            // branch.
            ToastUtil.show(StringDecoder.decode("") + tv_goto_buy.getText() + StringDecoder.decode(""));
            counterStore.putInt(StringDecoder.decode(""), count + 1);
        }
    }

    /**
     * Shown when the loaded item has no rebate.
     */
    private void showNoRebate() {
        hideRebateViews();
        tv_no_rebate.setVisibility(View.VISIBLE);
        tv_no_rebate.setText(StringDecoder.decode(""));
    }

    /**
     * Used for plain items that do have a rebate: the figure is shown in the text line and not in
     * the bar.
     */
    private void showNoRebateWithPrice(GoodInfo item) {
        hideRebateViews();
        tv_no_rebate.setVisibility(View.VISIBLE);
        PriceInfo priceInfo = PriceCalculator.fromItem(item);
        tv_no_rebate.setText(StringDecoder.decode("") + priceInfo.getRebate() + StringDecoder.decode(""));
        ll_rebate_bar.setVisibility(View.GONE);
    }

    /**
     * First goes back in the top view's history. If it has none and more than one view is stacked,
     * the top view is popped; otherwise default handling runs. For example, with two views and no
     * history in the top one, the top view is removed and the remaining view's URL is queried
     * again.
     */
    @Override
    public void onBackPressed() {
        int count = fl_webView.getChildCount();
        WebView webView = getCurrentWebView();
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        } else if (count > 1) {
            fl_webView.removeViewAt(count - 1);
            webViews.remove(count - 1);
            // The bar still reflects the popped page, so the uncovered page is queried again and
            // its title restored.
            queryRebate(getCurrentWebView().getUrl());
            updateTitle(getCurrentWebView());
            return;
        }
        super.onBackPressed();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_web_buy, menu);
        return true;
    }

    /**
     * The settings item reloads the top view; the other id closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            getCurrentWebView().reload();
            return true;
        }

        if (item.getItemId() == 2131230782) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Applies a DataLoader result only if it still matches the page on top.
     */
    @Override
    public void onResult(String itemId, GoodInfo item) {
        // Results can arrive after the activity has been destroyed.
        if (isDestroyed())
            return;
        // The tag is the URL stored by queryRebate. A result for another type or item id, for
        // example from a page since replaced, is ignored.
        ItemInfo info = ParserFactory.parse((String) getCurrentWebView().getTag());
        if (info == null) {
            Logger.log(StringDecoder.decode(""), getCurrentWebView().getTag());
            return;
        }
        if (info.getType().equals(item.getType()) && info.getItemId() != null && info.getItemId().equals(itemId)) {
            if (item.hasRebate()) {
                // Only items with a rebate are stored as footprints. Plain items show the price
                // text; others get the bar and then run the item script.
                rebateDBHelp.addFootprint(itemId, item.getType(), item);
                if (info.isPlainItem()) {
                    showNoRebateWithPrice(item);
                } else {
                    showRebate(itemId, item);
                    getCurrentWebView().evaluateJavascript(info.getScript(), null);
                }
            } else {
                showNoRebate();
            }
        }
    }

    /**
     * Builds the shared clients before the first openNewWebView call, because that call attaches
     * them to the new view.
     */
    @Override
    protected void initView() {
        rebateDBHelp = new RebateDBHelp(getContext());
        from = getIntent().getStringExtra(StringDecoder.decode(""));
        if (getActionBarCompat() != null)
            getActionBarCompat().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_web_buy);
        webViews = new ArrayList<>();

        webViewClient = new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Pages with this prefix are ignored entirely, and isWebFinish stays false.
                if (url.startsWith(StringDecoder.decode(""))) return;
                isWebFinish = true;
                Logger.log(StringDecoder.decode(""), url);
                // Each of the five substrings is checked on its own, so one URL can queue several
                // delayed scripts.
                if (url.contains(StringDecoder.decode("")))
                    evaluateJsDelayed(StringDecoder.decode(""), view);
                if (url.contains(StringDecoder.decode("")))
                    evaluateJsDelayed(StringDecoder.decode(""), view);
                if (url.contains(StringDecoder.decode("")))
                    evaluateJsDelayed(StringDecoder.decode(""), view);
                if (url.contains(StringDecoder.decode("")))
                    evaluateJsDelayed(StringDecoder.decode(""), view);
                if (url.contains(StringDecoder.decode("")))
                    evaluateJsDelayed(StringDecoder.decode(""), view);
                // Views under the top one can finish loading in the background; only the top view
                // updates the title and runs page scripts.
                if (getCurrentWebView().equals(view)) {
                    updateTitle(view);
                    runPageScripts(url);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Logger.log(StringDecoder.decode(""), url);
                isWebFinish = false;
                if (getCurrentWebView().equals(view)) {
                    queryRebate(url);
                }
            }

            // Returning true cancels the load in this view; false lets the view load it itself.
            // Checks run in order: destroyed, login link with the app installed, blocked
            // substring, main scheme prefix, and then anything else goes to openExternalUrl.
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                if (isDestroyed()) return true;
                Logger.log(StringDecoder.decode(""), url);
                if (url.startsWith(StringDecoder.decode(""))
                        && DensityUtil.isAppInstalled(StringDecoder.decode(""))) {
                    // A successful login reloads the top view on the UI thread; a failure is only
                    // logged.
                    KeplerApiManager.getWebViewService().login(AppContext.getAppContext(), new LoginListener() {

                        //授权成功
                        @Override
                        public void authSuccess() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    getCurrentWebView().reload();
                                }
                            });

                        }


                        //授权失败
                        @Override
                        public void authFailed(int i) {
                            Logger.log(i);
                        }
                    });
                    return true;
                }
                if (url.contains(StringDecoder.decode("")))
                    return true;
                if (url.startsWith(StringDecoder.decode(""))) {
                    Map<String, String> header = null;
                    // Some URLs get a header holding the current page's URL.
                    if (url.contains(StringDecoder.decode(""))) {
                        header = new HashMap<>();
                        header.put(StringDecoder.decode(""), view.getUrl());
                    }
                    // URLs with this ending are opened outside the web views.
                    if (url.endsWith(StringDecoder.decode(""))) {
                        DensityUtil.openUrl(getContext(), url);
                        return true;
                    }
                    // A link opens in a new view only if the current page has finished, the target
                    // differs from the current URL, and it lacks the excluded prefix. A link
                    // followed while the page is still loading stays in the same view.
                    if (isWebFinish && !view.getUrl().equals(url) && !url.startsWith(StringDecoder.decode(""))) {
                        openNewWebView(url, header);
                        return true;
                    }
                    return false;
                }
                // URLs outside the main scheme never load in a WebView; openExternalUrl may hand
                // them to another app or drop them.
                openExternalUrl(getContext(), url);

                return true;
            }
        };

        // Drives the shared progress bar from whichever view reports progress.
        webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar is hidden 500 ms later, but only if the progress is still 100
                // then, so a new load starting in that window keeps it visible.
                if (newProgress == 100) {
                    runDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (pb_web.getProgress() == 100)
                                pb_web.setVisibility(View.GONE);
                        }
                    }, 500);
                } else {
                    pb_web.setVisibility(View.VISIBLE);
                }

                pb_web.setProgress(newProgress);
            }


        };

        // The first view is loaded with the intent's URL and becomes the bottom of the stack,
        // which onBackPressed never pops.
        openNewWebView(getIntent().getStringExtra(StringDecoder.decode("")), null);
    }
}
