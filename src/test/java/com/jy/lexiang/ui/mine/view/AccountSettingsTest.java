/*
 * Covers SetActivity, AccountActivity, ChangePwdActivity and DelAccountActivity. Each test signs
 * in one of the backend's users, opens a screen, clicks, and checks started activities, toast
 * counts, dialogs and AppSettings state. Calls that would change the account end at
 * HiddenStop.assertSignedOutAnswer, and the tests then check that the screens survive the refusal:
 * the session stays and the screen stays open. Countdowns are moved forward with idleSeconds on
 * the main looper, not in real time.
 */
package com.jy.lexiang.ui.mine.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jy.lexiang.AppTestBase;
import com.jy.lexiang.HiddenStop;
import com.jy.lexiang.R;
import com.jy.lexiang.ui.MainActivity;
import com.jy.lexiang.ui.WebActivity;
import com.jy.lexiang.wxapi.WXApiHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.account.AppSettings;
import backend.BackendServer;

import static com.jy.lexiang.wxapi.WXEntryActivityTest.answer;
import static com.jy.lexiang.wxapi.WXEntryActivityTest.deliver;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountSettingsTest extends AppTestBase {

    /**
     * Takes the next started intent and fails unless its component's class is type.
     */
    private static void assertStarted(Class<?> type) {
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    /**
     * Moves the main looper's clock forward by that many seconds and runs every task that falls
     * due; with 0 it runs only tasks already due.
     */
    private static void idleSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void setShowsTheVersionAndLogsOut() throws Exception {
        signIn("13800000001", "123456");
        SetActivity activity = open(SetActivity.class, new Intent());
        // The expected version comes from the package manager, so the test follows whatever
        // versionName the build sets.
        String version = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionName;
        assertEquals(version, ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
        activity.findViewById(R.id.fl_account_set).performClick();
        assertStarted(AccountActivity.class);

        activity.findViewById(R.id.bt_logout).performClick();
        // Logout clears the session, finishes the screen and starts MainActivity, checked in that
        // order.
        assertFalse(AppSettings.getInstance().isLoggedIn());
        assertTrue(activity.isFinishing());
        assertStarted(MainActivity.class);
    }

    @Test
    public void accountOpensPasswordDeletionAndPolicyPages() {
        signIn("13800000001", "123456");
        AccountActivity activity = open(AccountActivity.class, new Intent());
        activity.findViewById(R.id.fl_change_pwd).performClick();
        assertStarted(ChangePwdActivity.class);
        activity.findViewById(R.id.fl_del_acount).performClick();
        assertStarted(DelAccountActivity.class);
        // The privacy entry and the user agreement entry both open WebActivity.
        activity.findViewById(R.id.fl_yssy).performClick();
        assertStarted(WebActivity.class);
        activity.findViewById(R.id.fl_yhxy).performClick();
        assertStarted(WebActivity.class);
    }

    @Test
    public void accountSendsTheCodeWechatAnswersToBindAndGetsTheSignedOutAnswer() {
        signIn("13800000002", "abcdef");
        // User 13800000002 starts with notifications off, and the refused bind leaves them off.
        assertFalse(AppSettings.getInstance().isNotificationEnabled());
        AccountActivity activity = open(AccountActivity.class, new Intent());
        activity.findViewById(R.id.fl_change_wx).performClick();

        // the binding call names no user (the app sends it under hidden keys): the backend refuses it
        deliver(answer("max", BaseResp.ErrCode.ERR_OK));
        HiddenStop.assertSignedOutAnswer();
        assertFalse(AppSettings.getInstance().isNotificationEnabled());
    }

    @Test
    public void accountAsksToUnbindWechatAfterTheConfirmationAndGetsTheSignedOutAnswer() {
        signIn("13800000001", "123456");
        assertTrue(AppSettings.getInstance().isNotificationEnabled());
        AccountActivity activity = open(AccountActivity.class, new Intent());
        activity.findViewById(R.id.fl_change_wx).performClick();

        // The unbind is sent only after the positive button of the confirmation is clicked.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HiddenStop.assertSignedOutAnswer();
        assertTrue(AppSettings.getInstance().isNotificationEnabled());
        // The unbind path never creates a WeChat API object, unlike the bind path.
        assertNull(WXApiHelper.api);
    }

    @Test
    public void jdLoginWithoutTheJdAppOnlyTellsTheUser() {
        signIn("13800000001", "123456");
        AccountActivity activity = open(AccountActivity.class, new Intent());
        activity.findViewById(R.id.fl_jd).performClick();
        // Idling zero seconds runs the work the click queued, so the toast exists before it is
        // counted.
        idleSeconds(0);
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(nextStarted());
    }

    @Test
    public void changePasswordGetsTheSignedOutAnswerAndStays() {
        signIn("13800000001", "123456");
        ChangePwdActivity activity = open(ChangePwdActivity.class, new Intent());
        ((EditText) activity.findViewById(R.id.ed_old_pwd)).setText("123456");
        ((EditText) activity.findViewById(R.id.ed_new_pwd)).setText("654321");
        activity.findViewById(R.id.bt_enter).performClick();

        // the call names no user (the app sends it under hidden keys): the backend refuses it, which the screen shows
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog closing marks the end of the request, so the answer is checked only
        // after that.
        waitUntil(() -> !progress.isShowing());
        HiddenStop.assertSignedOutAnswer();
        assertFalse(activity.isFinishing());
        signIn("13800000001", "123456");
    }

    @Test
    public void deleteAccountAfterTwoCountdownsAndThePasswordGetsTheSignedOutAnswer() {
        signIn("13800000003", "pass1234");
        DelAccountActivity activity = open(DelAccountActivity.class, new Intent());
        // The code button starts disabled and is enabled by a countdown; 5 seconds of idling reach
        // its end.
        assertFalse(activity.findViewById(R.id.tv_code).isEnabled());
        idleSeconds(5);
        activity.findViewById(R.id.tv_code).performClick();
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.ll_2).getVisibility());
        // The second step brings its own countdown, which keeps tv_del disabled until another 5
        // seconds pass.
        assertFalse(activity.findViewById(R.id.tv_del).isEnabled());
        idleSeconds(5);

        ((EditText) activity.findViewById(R.id.ed_pwd)).setText("pass1234");
        activity.findViewById(R.id.tv_del).performClick();
        // the call names no user (the app sends it under hidden keys): the backend refuses it
        HiddenStop.assertSignedOutAnswer();
        assertTrue(AppSettings.getInstance().isLoggedIn());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void deleteAccountAsksForThePasswordAndSurvivesAFailedCall() {
        signIn("13800000003", "pass1234");
        DelAccountActivity activity = open(DelAccountActivity.class, new Intent());
        idleSeconds(5);
        activity.findViewById(R.id.tv_code).performClick();
        idleSeconds(5);
        activity.findViewById(R.id.tv_del).performClick();
        // Deleting with no password stops at one toast before any request, so no progress dialog
        // appears.
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(ShadowDialog.getLatestDialog());

        // The port is kept so the server can be restarted where the app already sends its
        // requests.
        int port = server.getPort();
        server.stop();
        ((EditText) activity.findViewById(R.id.ed_pwd)).setText("pass1234");
        activity.findViewById(R.id.tv_del).performClick();
        // The failed call shows a second toast and closes its progress dialog, and the session and
        // screen are left as they were.
        waitUntil(() -> ShadowToast.shownToastCount() == 2);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(AppSettings.getInstance().isLoggedIn());
        assertFalse(activity.isFinishing());
        server = BackendServer.start(port);
    }
}
