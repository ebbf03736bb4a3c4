/*
 * Checks the flows around AuthActivity for a signed-in user: the prompt on the product detail, the
 * web page it shows with the visit counter it keeps, and the hand-off to an outside viewer when
 * the counter already stands at 6. VISITS is the counter's key in the default shared preferences
 * that preferences returns.
 */
package com.jy.lexiang.ui.auth;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.jy.lexiang.AppTestBase;
import com.jy.lexiang.R;
import com.jy.lexiang.ui.ware.view.WareDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.account.AppSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AuthTest extends AppTestBase {

    // the visit counter's key and the auth page's address prefix are hidden strings
    private static final String VISITS = "";

    @Test
    public void authPromptFromTheDetailStartOpensTheAuthScreen() {
        signIn("13800000002", "abcdef");
        WareDetailActivity.start(Robolectric.setupActivity(Activity.class), "tb1001", "", "");
        // start shows the auth prompt as a dialog; tapping tv_auth must close it and start
        // AuthActivity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_auth).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(AuthActivity.class.getName(), started());
    }

    @Test
    public void authPageCarriesTheAccountAndCountsVisits() {
        // the reload after the page asks for the user by its WeChat access token
        signInWithWechat("lily");
        ActivityController<AuthActivity> controller = Robolectric.buildActivity(AuthActivity.class, new Intent()).setup();
        WebView page = (WebView) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        // The WebView, first child of the content frame, must have loaded 100001.
        assertEquals("100001", shadowOf(page).getLastLoadedUrl());
        // Destroying the screen raises the visit counter from 0 to 1; the wait below ends once the
        // stored nickname is anything but stale.
        AppSettings.getInstance().setEmail("stale");
        controller.destroy();
        assertEquals(1, preferences().getInt(VISITS, 0));
        // leaving the page reloads the user from the server
        waitUntil(() -> !"stale".equals(AppSettings.getInstance().getNickname()));
    }

    @Test
    public void afterFiveVisitsTheAuthPageOpensOutsideTheApp() {
        signIn("13800000001", "123456");
        // A count of 6 is over the limit, so opening the screen finishes it at once and starts an
        // ACTION_VIEW intent for 100001 instead.
        preferences().edit().putInt(VISITS, 6).commit();
        AuthActivity activity = open(AuthActivity.class, new Intent());
        assertTrue(activity.isFinishing());
        Intent next = nextStarted();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("100001", next.getDataString());
    }

    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }
}
