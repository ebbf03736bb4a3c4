/*
 * Tests LoginActivity with its login and register tabs, the agreement checkbox that gates each
 * entry, the WeChat login round trip, and ForgetActivity. WeChat answers are faked with answer and
 * deliver from WXEntryActivityTest. A code the backend binds to a user signs that user in, while
 * an unknown one leads to WXBindPhoneActivity with data from the answer as extras. When an action
 * is blocked, the tests count toasts, and they read the missing progress dialog and the null
 * WeChat API object as signs that nothing was sent.
 */
package com.jy.lexiang.ui.login.view;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.jy.lexiang.AppTestBase;
import com.jy.lexiang.R;
import com.jy.lexiang.ui.MainActivity;
import com.jy.lexiang.wxapi.WXApiHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.account.AppSettings;

import static com.jy.lexiang.wxapi.WXEntryActivityTest.answer;
import static com.jy.lexiang.wxapi.WXEntryActivityTest.deliver;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestBase {

    /**
     * Returns the first fragment of that type in the activity's fragment manager. When there is
     * none, it fails the test with an AssertionError naming the type, so callers use it both to
     * fetch a fragment and to assert that it exists.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The next started activity of the given type (earlier starts of other types are passed over). */
    private static Intent started(Class<?> type) {
        // Takes started intents one by one until a component's class name matches. Intents passed
        // over, including ones with no component, are used up and gone for later calls, and null
        // means the queue ran out.
        for (Intent intent = nextStarted(); intent != null; intent = nextStarted()) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        return null;
    }

    /**
     * Ticks the agreement box first, because without it the login buttons only show a toast (see
     * loginNeedsTheAgreementTicked).
     */
    private static View tickedLogin(LoginActivity activity) {
        View login = fragment(activity, LoginFragment.class).getView();
        ((CheckBox) login.findViewById(R.id.cb_ok)).setChecked(true);
        return login;
    }

    @Test
    public void showsLoginAndRegisterTabsAndClosesDownwards() {
        LoginActivity activity = open(LoginActivity.class, new Intent());
        assertEquals(2, ((TabLayout) activity.findViewById(R.id.mTabLayout)).getTabCount());
        fragment(activity, LoginFragment.class);
        fragment(activity, RegisterFragment.class);

        activity.finish();
        // finish() uses the slide-out-to-bottom animation as the exit transition.
        assertEquals(R.anim.slide_out_to_bottom, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void aSignedInUserGoesStraightToMain() {
        signIn("13800000001", "123456");
        LoginActivity activity = open(LoginActivity.class, new Intent());
        // With a stored session, the screen finishes itself while opening and starts MainActivity.
        assertTrue(activity.isFinishing());
        assertNotNull(started(MainActivity.class));
    }

    @Test
    public void wechatLoginSignsInTheBoundUser() {
        LoginActivity activity = open(LoginActivity.class, new Intent());
        tickedLogin(activity).findViewById(R.id.tv_wx_login).performClick();

        // The backend binds "lily" to account 100001, which is stored with notifications turned
        // on.
        deliver(answer("lily", BaseResp.ErrCode.ERR_OK));
        waitUntil(activity::isFinishing);
        assertEquals("100001", AppSettings.getInstance().getAccountId());
        assertTrue(AppSettings.getInstance().isNotificationEnabled());
    }

    @Test
    public void anUnboundWechatAccountIsAskedToBindAPhone() {
        LoginActivity activity = open(LoginActivity.class, new Intent());
        tickedLogin(activity).findViewById(R.id.tv_wx_login).performClick();

        deliver(answer("newcomer", BaseResp.ErrCode.ERR_OK));
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda keep the intent it found. started(Class) uses up
        // intents, so calling it again after the wait would find nothing.
        waitUntil(() -> (started[0] = started(WXBindPhoneActivity.class)) != null);
        Intent bind = started[0];
        // Nothing is stored and the login screen stays open until a phone is bound.
        assertFalse(bind.getExtras().isEmpty());
        assertFalse(AppSettings.getInstance().isLoggedIn());
        assertFalse(activity.isFinishing());

        // the binding screen holds the register form, given what the WeChat login answered
        WXBindPhoneActivity bindPhone = open(WXBindPhoneActivity.class, bind);
        RegisterFragment form = fragment(bindPhone, RegisterFragment.class);
        // The register form sits in fl_container and gets each string extra of the binding intent,
        // unchanged, as an argument under the same key.
        assertEquals(R.id.fl_container, form.getId());
        for (String key : bind.getExtras().keySet()) {
            assertEquals(bind.getStringExtra(key), form.getArguments().getString(key));
        }
    }

    @Test
    public void loginNeedsTheAgreementTicked() {
        LoginActivity activity = open(LoginActivity.class, new Intent());
        View login = fragment(activity, LoginFragment.class).getView();
        // Both clicks happen with the box unticked: each gives one toast, no WeChat API object is
        // created and no progress dialog opens.
        login.findViewById(R.id.bt_enter).performClick();
        login.findViewById(R.id.tv_wx_login).performClick();

        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(WXApiHelper.api);
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void registerChecksTheAgreementAndAnEmptyPhoneBeforeSending() {
        LoginActivity activity = open(LoginActivity.class, new Intent());
        View register = fragment(activity, RegisterFragment.class).getView();
        // The first submit gives a toast about the agreement. After ticking, the code request and
        // the submit each give a toast about the empty phone, so the count reaches 1 + 2 = 3.
        register.findViewById(R.id.bt_enter).performClick();
        assertEquals(1, ShadowToast.shownToastCount());

        ((CheckBox) register.findViewById(R.id.cb_ok)).setChecked(true);
        register.findViewById(R.id.tv_code).performClick();
        register.findViewById(R.id.bt_enter).performClick();
        assertEquals(3, ShadowToast.shownToastCount());
        // tv_code stays enabled, which shows that no code countdown started.
        assertTrue(register.findViewById(R.id.tv_code).isEnabled());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void forgetChecksForAnEmptyPhone() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        fragment(login, LoginFragment.class).getView().findViewById(R.id.tv_forget).performClick();
        // The intent that tv_forget started is used to open ForgetActivity, so the screen gets the
        // extras it was launched with.
        ForgetActivity activity = open(ForgetActivity.class, started(ForgetActivity.class));

        activity.findViewById(R.id.bt_enter).performClick();
        activity.findViewById(R.id.tv_code).performClick();
        // With an empty phone, both submit and the code request stop at a toast: two in all, no
        // dialog, screen left open.
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(activity.findViewById(R.id.tv_code).isEnabled());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
    }
}
