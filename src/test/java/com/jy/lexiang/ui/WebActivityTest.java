/*
 * Checks that the user agreement link starts WebActivity, and that the screen loads the address it
 * is handed and uses it as its title.
 */
package com.jy.lexiang.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.jy.lexiang.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class WebActivityTest extends AppTestBase {

    @Test
    public void userAgreementOpensAWebPageWithTheTitleAndAddressItIsGiven() {
        WebActivity.startUserAgreement(Robolectric.setupActivity(Activity.class));
        Intent next = nextStarted();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        // title and address share one hidden extra key; the address itself is hidden, so give the screen one
        next.putExtra("", "https://example.com/agreement");
        WebActivity activity = open(WebActivity.class, next);
        // The test expects the WebView as the first child of the content frame; shadowOf gives the
        // last address it was told to load.
        WebView page = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://example.com/agreement", shadowOf(page).getLastLoadedUrl());
        assertEquals("https://example.com/agreement", activity.getTitle().toString());
    }
}
