/*
 * Robolectric tests of the profile screen for a signed-in user. Each test opens it through
 * openPerson, taps a row, drives the AlertDialog or DatePickerDialog that the row shows, and then
 * checks toasts, the latest recorded dialog and the stored settings. The first test expects every
 * edit to get the signed-out answer and leaves the shown name, payment account, birthday and
 * stored env tag as they were. The second checks that empty inputs are refused before any request
 * is made. The third counts the avatar choices.
 */
package com.jy.lexiang.ui.mine.view;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jy.lexiang.AppTestBase;
import com.jy.lexiang.HiddenStop;
import com.jy.lexiang.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.account.AppSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class PersonActivityTest extends AppTestBase {

    /**
     * Signing in first makes the screen fill its rows from the stored user, which is why "Lily"
     * and "1995-06-18" are expected right after opening.
     */
    private PersonActivity openPerson() {
        signIn("13800000001", "123456");
        return open(PersonActivity.class, new Intent());
    }

    private static String text(PersonActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The tap has to show its dialog synchronously, because the cast takes whatever dialog
     * Robolectric recorded last.
     */
    private static AlertDialog dialogOf(PersonActivity activity, int entry) {
        activity.findViewById(entry).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void profileChangesGetTheSignedOutAnswerAndTheStoredUserStays() {
        PersonActivity activity = openPerson();
        assertEquals("Lily", text(activity, R.id.tv_user_name));
        assertEquals("lily@example.com Li Li", text(activity, R.id.tv_zfb));
        assertEquals("1995-06-18", text(activity, R.id.tv_birthday));
        // This is read before the choice at the fl_sex row is made, so the comparison at the end
        // shows that the choice left the stored value unchanged.
        String sex = AppSettings.getInstance().getEnvTag();

        // the update call names no user (the app sends it under hidden keys): the backend refuses each change
        AlertDialog name = dialogOf(activity, R.id.fl_user_name);
        ((EditText) name.findViewById(R.id.ed_name)).setText("Lulu");
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HiddenStop.assertSignedOutAnswer();

        // Toasts are cleared between changes so that each check sees only the toast left by its
        // own change.
        ShadowToast.reset();
        // Position 1 and id 1 pick the second entry of the choice list.
        dialogOf(activity, R.id.fl_sex).getListView().performItemClick(null, 1, 1);
        HiddenStop.assertSignedOutAnswer();

        ShadowToast.reset();
        AlertDialog alipay = dialogOf(activity, R.id.fl_zfb);
        ((EditText) alipay.findViewById(R.id.ed_account)).setText("lulu@example.com");
        ((EditText) alipay.findViewById(R.id.ed_user_name)).setText("Lulu");
        alipay.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HiddenStop.assertSignedOutAnswer();

        ShadowToast.reset();
        activity.findViewById(R.id.fl_birthday).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so (2001, 1, 3) is 3 February 2001.
        picker.updateDate(2001, 1, 3);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HiddenStop.assertSignedOutAnswer();

        assertEquals("Lily", text(activity, R.id.tv_user_name));
        assertEquals(sex, AppSettings.getInstance().getEnvTag());
        assertEquals("lily@example.com Li Li", text(activity, R.id.tv_zfb));
        assertEquals("1995-06-18", text(activity, R.id.tv_birthday));
    }

    @Test
    public void emptyFieldsAreNotSent() {
        PersonActivity activity = openPerson();
        AlertDialog name = dialogOf(activity, R.id.fl_user_name);
        // This confirms with the name field left empty.
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // There is one toast, and the name dialog is still the latest one, so no progress dialog
        // opened and nothing was sent.
        waitUntil(() -> ShadowToast.shownToastCount() == 1);
        // a request shows the progress dialog first
        assertSame(name, ShadowDialog.getLatestDialog());

        AlertDialog alipay = dialogOf(activity, R.id.fl_zfb);
        ((EditText) alipay.findViewById(R.id.ed_user_name)).setText("Lu Lu");
        // Only the holder name is filled in here and the account is left empty. That gives a
        // second toast, and the dialog stays open with the stored nickname untouched.
        alipay.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(alipay.isShowing());
        assertSame(alipay, ShadowDialog.getLatestDialog());
        assertEquals("Lily", AppSettings.getInstance().getNickname());
    }

    @Test
    public void avatarTapOffersCameraOrGallery() {
        // the camera and gallery entries then stop at the hidden permission names
        PersonActivity activity = openPerson();
        // Tapping the head image shows a choice dialog, cast back to AlertDialog to count its list
        // entries.
        Dialog choice = dialogOf(activity, R.id.iv_head);
        assertTrue(choice.isShowing());
        assertEquals(2, ((AlertDialog) choice).getListView().getCount());
    }
}
