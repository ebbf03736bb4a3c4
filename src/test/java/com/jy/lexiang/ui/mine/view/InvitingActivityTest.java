/*
 * Tests InvitingActivity and InvitingHistoryActivity against the backend's invite data for user
 * 13800000001. They cover the statistics, copying the invite link to the clipboard, and the
 * history rows with masked phone numbers. They also check the no-data view and the error toast
 * when no user is stored, and that the QR code dialog lays out and closes on sharing.
 */
package com.jy.lexiang.ui.mine.view;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jy.lexiang.AppTestBase;
import com.jy.lexiang.R;
import com.jy.lexiang.widget.ShareImageDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class InvitingActivityTest extends AppTestBase {

    /**
     * Reads the text of the TextView with the given id under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The screen loads for the stored user, so signIn has to run before open.
     */
    private InvitingActivity openInviting() {
        signIn("13800000001", "123456");
        return open(InvitingActivity.class, new Intent());
    }

    @Test
    public void showsTheInviteStatisticsAndCopiesTheInviteLink() {
        InvitingActivity activity = openInviting();
        View root = activity.getWindow().getDecorView();
        // Once the invite count shows "2", the two amounts are read directly, both with two
        // decimals.
        waitUntil(() -> text(root, R.id.tv_inviting_number).equals("2"));
        assertEquals("2.00", text(root, R.id.tv_inviting_money));
        assertEquals("1.25", text(root, R.id.tv_inviting_wait_money));

        // Tapping the link copies it to the clipboard and shows one toast.
        activity.findViewById(R.id.tv_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://invite.example.com/r/100001", clipboard.getPrimaryClip().getItemAt(0).getText());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void historyListsTheInvitedUsers() {
        InvitingActivity inviting = openInviting();
        inviting.findViewById(R.id.tv_inviting_history).performClick();
        // The history screen is opened with the intent the tap started, so any extras it carries
        // reach the screen.
        InvitingHistoryActivity activity = open(InvitingHistoryActivity.class, nextStarted());

        RecyclerView lv = activity.findViewById(R.id.lv);
        // The adapter is set only after the load, so the wait covers both its presence and the two
        // rows being laid out.
        waitUntil(() -> lv.getAdapter() != null && lv.getChildCount() == 2);
        View row = lv.getLayoutManager().findViewByPosition(0);
        // Phone numbers are masked: the first three and last four digits stay, with four asterisks
        // between.
        assertEquals("138****0002", text(row, R.id.tv_account));
        assertEquals("2.00", text(row, R.id.tv_money));
        assertEquals("0.80", text(row, R.id.tv_wait_money));
    }

    @Test
    public void historyThatCannotBeLoadedShowsTheNoDataView() {
        // no stored user: the backend knows no account to list
        InvitingHistoryActivity activity = open(InvitingHistoryActivity.class, new Intent());
        waitUntil(() -> activity.findViewById(R.id.fl_nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.lv).getVisibility());
        // The backend's error message is shown as the toast text.
        assertEquals("no such user", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void qrCodeDialogSharesAScreenshotAndCloses() {
        // the QR code itself stops at the hidden character set name (the bitmap stays empty)
        InvitingActivity activity = openInviting();
        activity.findViewById(R.id.tv_qrcode).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareImageDialog);
        // A non-zero width shows the share container has been laid out before a share is tried.
        waitUntil(() -> dialog.findViewById(R.id.share_container).getWidth() > 0);

        dialog.findViewById(R.id.share_to_timeline).performClick();
        // Sharing to the timeline dismisses the dialog.
        assertFalse(dialog.isShowing());
    }
}
