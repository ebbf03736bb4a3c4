/*
 * Checks WelcomeActivity's two starts: the first run builds the guide pager before setup fails in
 * Color.parseColor, and a run after the guide flag is stored forwards to MainActivity.
 */
package com.jy.lexiang.ui;

import android.content.Intent;

import com.android.libs.widget.ViewPagerMark;
import com.jy.lexiang.AppTestBase;
import com.jy.lexiang.HiddenStop;
import com.jy.lexiang.R;
import com.jy.lexiang.StringDecoder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.account.CounterStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class WelcomeActivityTest extends AppTestBase {

    @Test
    public void firstRunBuildsTheGuideAndStopsAtThePrivacyDialogsHiddenColour() {
        ActivityController<WelcomeActivity> first = Robolectric.buildActivity(WelcomeActivity.class);
        // setup must throw from Color.parseColor; by then the guide pager vpm holds 4 pages and no
        // activity has been started.
        HiddenStop.assertStopsIn("android.graphics.Color", "parseColor", first::setup);
        assertEquals(4, ((ViewPagerMark) first.get().findViewById(R.id.vpm)).getCount());
        assertNull(nextStarted());
    }

    @Test
    public void aLaterRunGoesStraightToMain() {
        // the flag the guide stores when it is passed
        new CounterStore(StringDecoder.decode("")).putBoolean(StringDecoder.decode(""), true);
        WelcomeActivity again = open(WelcomeActivity.class, new Intent());
        assertEquals(MainActivity.class.getName(), started());
        // The activity finishes without inflating the guide, so vpm is not found.
        assertTrue(again.isFinishing());
        assertNull(again.findViewById(R.id.vpm));
    }
}
