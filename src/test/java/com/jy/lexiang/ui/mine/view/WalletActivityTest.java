/*
 * Tests the withdrawal screen for the signed-in user whose stored balance text is 128.80.
 * openWallet signs in and opens the screen. The tests then type into ed_money, tap bt_enter or
 * tv_all, and read toasts, the tip's text and colour, the latest dialog and the stored score text.
 * The last test follows the history link into MoneyHistoryActivity and checks both of its tabs
 * through the base class's page and assertShowsNoData.
 */
package com.jy.lexiang.ui.mine.view;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jy.lexiang.AppTestBase;
import com.jy.lexiang.HiddenStop;
import com.jy.lexiang.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.account.AppSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class WalletActivityTest extends AppTestBase {

    private WalletActivity openWallet() {
        signIn("13800000001", "123456");
        return open(WalletActivity.class, new Intent());
    }

    /**
     * This takes any root view, so it works both for the decor view and for views found inside a
     * page.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aWithdrawalGetsTheSignedOutAnswerAndTheBalanceStays() {
        WalletActivity activity = openWallet();
        // The account and the name are joined here with two spaces, while the profile screen joins
        // the same values with one.
        assertEquals("lily@example.com  Li Li", text(activity.getWindow().getDecorView(), R.id.tv_zfb_account));
        assertTrue(text(activity.getWindow().getDecorView(), R.id.tv_money_tip).endsWith("128.80"));

        ((EditText) activity.findViewById(R.id.ed_money)).setText("0.29");
        activity.findViewById(R.id.bt_enter).performClick();

        HiddenStop.assertSignedOutAnswer();
        // After the refused call the screen stays open and the stored balance text is unchanged.
        assertFalse(activity.isFinishing());
        assertEquals("128.80", AppSettings.getInstance().getScoreText());
    }

    @Test
    public void allFillsInTheWholeBalanceWhichIsNotOverTheCap() {
        WalletActivity activity = openWallet();
        // The tap copies the whole balance into the field. The grey tip colour shows that no
        // over-limit warning was raised.
        activity.findViewById(R.id.tv_all).performClick();

        assertEquals("128.80", ((EditText) activity.findViewById(R.id.ed_money)).getText().toString());
        assertEquals(0xFF888888, ((TextView) activity.findViewById(R.id.tv_money_tip)).getCurrentTextColor());
    }

    @Test
    public void emptyZeroAndOverBalanceAmountsAreNotSent() {
        WalletActivity activity = openWallet();
        EditText money = activity.findViewById(R.id.ed_money);
        TextView tip = activity.findViewById(R.id.tv_money_tip);
        // Each amount fails a local check: empty, zero, and 128.81, which is one cent above
        // 128.80. Each tap adds exactly one toast, so after amount i the count is i + 1.
        String[] amounts = {"", "0", "128.81"};
        for (int i = 0; i < amounts.length; i++) {
            money.setText(amounts[i]);
            activity.findViewById(R.id.bt_enter).performClick();
            assertEquals(i + 1, ShadowToast.shownToastCount());
        }
        // Red is the tip colour left by the last amount, which was over the balance.
        assertEquals(0xFFF04848, tip.getCurrentTextColor());
        // a withdrawal shows the progress dialog before it goes to the backend
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void amountInputKeepsTwoDecimals() {
        WalletActivity activity = openWallet();
        EditText money = activity.findViewById(R.id.ed_money);
        // 12.345 would round to 12.35, so getting 12.34 shows that the third decimal is dropped
        // rather than rounded.
        money.setText("12.345");

        assertEquals("12.34", money.getText().toString());
    }

    @Test
    public void historyAsksForAllAndForThePaidWithdrawalsInTwoTabs() {
        WalletActivity wallet = openWallet();
        wallet.findViewById(R.id.tv_history).performClick();
        // nextStarted returns the intent that the tap started, and that intent is then used to
        // open the history screen.
        Intent next = nextStarted();
        assertEquals(MoneyHistoryActivity.class.getName(), next.getComponent().getClassName());

        MoneyHistoryActivity activity = open(MoneyHistoryActivity.class, next);
        TabLayout tabs = activity.findViewById(R.id.mTabLayout);
        // There are two tabs: index 0 asks for all records and index 1 for the paid withdrawals.
        assertEquals(2, tabs.getTabCount());
        ViewPager pager = activity.findViewById(R.id.mViewPager);
        // the records call names no user (the app sends it under hidden keys): the backend refuses it
        assertShowsNoData(page(pager, 0));
        // The second page is checked only after its tab is selected.
        tabs.getTabAt(1).select();
        assertShowsNoData(page(pager, 1));
    }
}
