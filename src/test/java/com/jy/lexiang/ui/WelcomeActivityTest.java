package com.jy.lexiang.ui;

import android.content.Intent;
import android.widget.CheckBox;

import com.android.libs.widget.ViewPagerMark;
import com.jy.lexiang.AppTestBase;
import com.jy.lexiang.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.account.DeviceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class WelcomeActivityTest extends AppTestBase {

    /** The privacy dialog's colours are hidden strings: Color.parseColor("") stops it inside its onCreate. */
    private static void assertStopsAtHiddenColour(Throwable thrown) {
        while (thrown.getCause() != null) {
            thrown = thrown.getCause();
        }
        assertTrue(Arrays.stream(thrown.getStackTrace()).anyMatch(e -> e.getClassName().equals("android.graphics.Color")
                && e.getMethodName().equals("parseColor")));
    }

    @Test
    public void firstRunShowsTheGuideAndSkipOpensMainThenLaterRunsGoStraightToMain() {
        ActivityController<WelcomeActivity> first = Robolectric.buildActivity(WelcomeActivity.class);
        assertStopsAtHiddenColour(assertThrows(RuntimeException.class, first::setup));
        WelcomeActivity welcome = first.get();
        assertEquals(4, ((ViewPagerMark) welcome.findViewById(R.id.vpm)).getCount());

        welcome.findViewById(R.id.tv_skip).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        WelcomeActivity again = open(WelcomeActivity.class, new Intent());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(again.isFinishing());
        assertNull(again.findViewById(R.id.vpm));
    }

    @Test
    public void privacyDialogAgreeNeedsTheCheckboxAndCancelClosesTheHost() {
        ActivityController<WelcomeActivity> first = Robolectric.buildActivity(WelcomeActivity.class);
        assertStopsAtHiddenColour(assertThrows(RuntimeException.class, first::setup));
        WelcomeActivity host = first.get();
        PrivacyDialog dialog = (PrivacyDialog) ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.dialog_agree).performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("", DeviceUtils.getUtdid());

        ((CheckBox) dialog.findViewById(R.id.radio_btn_agree)).setChecked(true);
        dialog.findViewById(R.id.dialog_agree).performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(DeviceUtils.getUtdid().isEmpty());
        assertFalse(host.isFinishing());

        dialog.findViewById(R.id.dialog_cancel).performClick();
        assertTrue(host.isFinishing());
    }
}
