/*
 * Tests the ware screens: starting the detail screen, the share screen, the in-app shop browser
 * and the handling of shared text. Static start or launch helpers are called from a plain
 * activity. nextStarted or started then shows what each helper started, and HiddenStop checks that
 * opening the started screen stops at the cache database. The detail start sends a signed-out user
 * to login, and it shows an AuthDialog instead of a screen for the second account.
 */
package com.jy.lexiang.ui.ware;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.jy.lexiang.AppTestBase;
import com.jy.lexiang.HiddenStop;
import com.jy.lexiang.R;
import com.jy.lexiang.ui.auth.AuthDialog;
import com.jy.lexiang.ui.login.view.LoginActivity;
import com.jy.lexiang.ui.ware.view.ShareGoodActivity;
import com.jy.lexiang.ui.ware.view.ShareHandleActivity;
import com.jy.lexiang.ui.ware.view.WareDetailActivity;
import com.jy.lexiang.ui.webbuy.view.WebBuyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WareTest extends AppTestBase {

    // the one channel that needs a Taobao authorisation is a hidden string
    private static final String AUTH_CHANNEL = "";

    @Test
    public void detailStartSendsSignedOutUsersToLoginAndAsksForAuthWithoutContact() {
        Activity from = Robolectric.setupActivity(Activity.class);
        // While signed out, the start only leads to the login screen.
        WareDetailActivity.start(from, "tb1001", AUTH_CHANNEL, "");
        assertEquals(LoginActivity.class.getName(), started());

        // The second account gets an AuthDialog, and nothing is started. The first account, signed
        // in by the next test, does get the detail screen.
        signIn("13800000002", "abcdef");
        WareDetailActivity.start(from, "tb1001", AUTH_CHANNEL, "");
        assertNull(nextStarted());
        assertTrue(ShadowDialog.getLatestDialog() instanceof AuthDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void detailOpensForAnAuthorisedUserThenStopsAtTheCacheDbName() {
        signIn("13800000001", "123456");
        // A signed-in first account starts the detail screen.
        WareDetailActivity.start(Robolectric.setupActivity(Activity.class), "tb1001", AUTH_CHANNEL, "list");
        Intent next = nextStarted();
        assertEquals(WareDetailActivity.class.getName(), next.getComponent().getClassName());
        // The helper runs the open and expects it to stop at the cache database.
        HiddenStop.assertStopsAtCacheDb(() -> open(WareDetailActivity.class, next));
    }

    @Test
    public void shareScreenOpensThenStopsAtTheCacheDbName() {
        // No sign-in is needed to start the share screen.
        ShareGoodActivity.start(Robolectric.setupActivity(Activity.class), "tb1001", AUTH_CHANNEL, "detail");
        Intent next = nextStarted();
        assertEquals(ShareGoodActivity.class.getName(), next.getComponent().getClassName());
        HiddenStop.assertStopsAtCacheDb(() -> open(ShareGoodActivity.class, next));
    }

    @Test
    public void shopBrowserOpensAPageWhoseRebateLookupStopsAtTheCacheDbName() {
        WebBuyActivity.launch(Robolectric.setupActivity(Activity.class), AUTH_CHANNEL,
                "https://item.example.com/taobao/tb1001", "shop");
        WebBuyActivity activity = open(WebBuyActivity.class, nextStarted());
        FrameLayout pages = activity.findViewById(R.id.fl_webView);
        // fl_webView holds exactly one WebView at this point.
        assertEquals(1, pages.getChildCount());
        // from, address and the no-jumper flag share one hidden extra key: the flag, written last, hides the address
        WebView page = (WebView) pages.getChildAt(0);
        assertNull(shadowOf(page).getLastLoadedUrl());
        // a page the user opens in it starts the rebate lookup
        HiddenStop.assertStopsAtCacheDb(() -> shadowOf(page).getWebViewClient()
                .onPageStarted(page, "https://item.example.com/item.htm?id=1001", null));

        // The close menu item finishes the browser.
        shadowOf(activity).clickMenuItem(R.id.action_close);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sharedTextFromTheSystemSheetFinishesAtOnce() {
        // the action and MIME type it answers to are hidden, so the system's share intent is not taken up
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://item.example.com/taobao/tb1001?id=tb1001");
        // Only create() runs. The activity finishes in it and starts nothing.
        ShareHandleActivity activity = Robolectric.buildActivity(ShareHandleActivity.class, share).create().get();
        assertTrue(activity.isFinishing());
        assertNull(nextStarted());
    }
}
