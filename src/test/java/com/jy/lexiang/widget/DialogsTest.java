/*
 * Tests three dialogs from the widget package, each shown over a plain activity. Two of them are
 * checked for the content they display, through the message TextView and through the WebView's
 * last loadDataWithBaseURL data, and for closing after a tap on their close view. WareInfoDialog
 * is expected to stop at the cache database as soon as it is shown.
 */
package com.jy.lexiang.widget;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.jy.lexiang.AppTestBase;
import com.jy.lexiang.HiddenStop;
import com.jy.lexiang.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class DialogsTest extends AppTestBase {

    @Test
    public void messageDialogShowsItsTextAndCloses() {
        MessageDialog dialog = new MessageDialog(Robolectric.setupActivity(Activity.class), "Rebate arrives in 15 days");
        dialog.show();
        // The message passed to the constructor appears unchanged in content_message_tv.
        assertEquals("Rebate arrives in 15 days",
                ((TextView) dialog.findViewById(R.id.content_message_tv)).getText().toString());
        dialog.findViewById(R.id.iv_top_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void webPageDialogShowsTheDetailTextAndCloses() {
        WebPageDialog dialog = new WebPageDialog(Robolectric.setupActivity(Activity.class), "<p>Price history</p>",
                "tb1001", "");
        dialog.show();
        WebView page = dialog.findViewById(R.id.wv_page);
        // The HTML is loaded with loadDataWithBaseURL, and Robolectric's shadow records the data
        // that was passed in.
        assertEquals("<p>Price history</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);
        dialog.findViewById(R.id.tv_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void wareInfoDialogStopsAtTheCacheDbName() {
        WareInfoDialog dialog = new WareInfoDialog(Robolectric.setupActivity(Activity.class), "", "Cotton T-shirt",
                "tb1001");
        // Showing the dialog is enough to reach the cache database.
        HiddenStop.assertStopsAtCacheDb(dialog::show);
    }
}
