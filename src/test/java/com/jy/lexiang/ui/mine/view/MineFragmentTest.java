/*
 * Tests the "mine" tab of MainActivity for the stored user: the name and amounts it shows, and
 * which activity each entry opens. It also checks the three dialogs of the earnings entries, a
 * refresh when signIn changes the user, and the feedback dot being rechecked on resume. A wallet
 * tap by a user who has no payout account should lead to PersonActivity with its account dialog
 * open.
 */
package com.jy.lexiang.ui.mine.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.jy.lexiang.AppTestBase;
import com.jy.lexiang.R;
import com.jy.lexiang.ui.MainActivity;
import com.jy.lexiang.ui.mine.view.help.HelpActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

public class MineFragmentTest extends AppTestBase {

    /** The main screen on its "mine" tab, for the stored user. */
    public static MainActivity openMine() {
        // Tab index 3 is the mine tab, and tv_user_name exists only once that tab's view is
        // created, hence the wait.
        MainActivity activity = open(MainActivity.class, new Intent());
        ((TabLayout) activity.findViewById(R.id.tab_main)).getTabAt(3).select();
        waitUntil(() -> activity.findViewById(R.id.tv_user_name) != null);
        return activity;
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Clicks and reads started() at once, pairing each entry with the activity its own click
     * launched.
     */
    private static String opens(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        return started();
    }

    @Test
    public void showsTheStoredUserAndOpensItsEntries() {
        signIn("13800000001", "123456");
        MainActivity activity = openMine();

        assertEquals("Lily", text(activity, R.id.tv_user_name));
        assertEquals("128.80", text(activity, R.id.tv_balance));
        assertEquals("5.24", text(activity, R.id.tv_all_fan));
        assertEquals("0.00", text(activity, R.id.tv_this_money));
        assertEquals(PersonActivity.class.getName(), opens(activity, R.id.ll_uesr));
        assertEquals(WalletActivity.class.getName(), opens(activity, R.id.ll_my_wallet));
        assertEquals(WalletActivity.class.getName(), opens(activity, R.id.ll_balance));
        assertEquals(HelpActivity.class.getName(), opens(activity, R.id.ll_use_help));
        assertEquals(InvitingActivity.class.getName(), opens(activity, R.id.ll_invite));
        assertEquals(SetActivity.class.getName(), opens(activity, R.id.ll_set));
        Dialog shown = null;
        // Each earnings entry must open a new dialog that is showing. shown starts as null, so the
        // first assertNotSame passes for any dialog, and each later one must differ from the one
        // before.
        for (int id : new int[]{R.id.ll_last_money, R.id.ll_this_money, R.id.ll_all_fan}) {
            activity.findViewById(id).performClick();
            assertNotSame(shown, ShadowDialog.getLatestDialog());
            shown = ShadowDialog.getLatestDialog();
            assertTrue(shown.isShowing());
        }

        // a change of the stored user shows at once
        signIn("13800000003", "pass1234");
        // No resume or wait comes before this assertion, so the tab must reflect the changed
        // stored user at once.
        assertEquals("Yan", text(activity, R.id.tv_user_name));
    }

    @Test
    public void theUnreadDotFollowsTheFeedbackCountOnEachResume() {
        signIn("13800000001", "123456");
        MainActivity activity = openMine();
        View dot = activity.findViewById(R.id.iv_kf_dot);
        // The dot is forced visible so the test can see it hidden again; switching to tab 0 and
        // back resumes the mine tab, which reloads the count.
        dot.setVisibility(View.VISIBLE);

        TabLayout tabs = activity.findViewById(R.id.tab_main);
        tabs.getTabAt(0).select();
        tabs.getTabAt(3).select();
        waitUntil(() -> dot.getVisibility() == View.GONE);
    }

    @Test
    public void walletWithoutAnAlipayAccountOpensThePersonPageOnTheAlipayDialog() {
        signIn("13800000002", "abcdef");
        MainActivity activity = openMine();
        // User 13800000002 has no payout account, so the wallet entry shows one toast and starts
        // PersonActivity instead of WalletActivity.
        activity.findViewById(R.id.ll_my_wallet).performClick();
        Intent next = nextStarted();
        assertEquals(PersonActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, ShadowToast.shownToastCount());

        // Opened with that intent, PersonActivity at once shows the dialog holding the account
        // field.
        open(PersonActivity.class, next);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.ed_account));
    }
}
