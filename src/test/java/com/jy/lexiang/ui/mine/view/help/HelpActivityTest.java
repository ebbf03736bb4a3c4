/*
 * Tests that each entry row on the help screen starts the right screen. pageFromHelp taps a row,
 * checks the class named in the started intent, opens that screen with the same intent and reads
 * the text of its first view. The FAQ and share tests compare that text with string resources
 * through getString. The rebate row is checked only by the class it starts.
 */
package com.jy.lexiang.ui.mine.view.help;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jy.lexiang.AppTestBase;
import com.jy.lexiang.R;
import com.jy.lexiang.ui.WebActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class HelpActivityTest extends AppTestBase {

    /** Opens the page that the help screen's entry starts and returns the text it shows. */
    private static String pageFromHelp(int entry, Class<? extends Activity> page) {
        HelpActivity help = open(HelpActivity.class, new Intent());
        help.findViewById(entry).performClick();
        Intent next = nextStarted();
        assertEquals(page.getName(), next.getComponent().getClassName());
        Activity activity = open(page, next);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // This reads the first child of the first child of the content view, so each page's layout
        // has to keep the checked TextView in that position.
        return ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString();
    }

    @Test
    public void rebateEntryOpensTheWebPage() {
        HelpActivity help = open(HelpActivity.class, new Intent());
        help.findViewById(R.id.fl_rebate).performClick();
        // started() gives only the class name of the started activity, so the web page itself is
        // not opened.
        assertEquals(WebActivity.class.getName(), started());
    }

    @Test
    public void authFaqOpensFromHelp() {
        assertEquals(getString(R.string.label_faq), pageFromHelp(R.id.fl_auth, AuthFAQActivity.class));
    }

    @Test
    public void orderFaqOpensFromHelp() {
        assertEquals(getString(R.string.label_faq), pageFromHelp(R.id.fl_order, OrderFAQActivity.class));
    }

    @Test
    public void shareHelpOpensFromHelp() {
        assertEquals(getString(R.string.label_share), pageFromHelp(R.id.fl_share, ShareHelpActivity.class));
    }

    /**
     * Strings are read from the application's resources, so the tests compare against the current
     * resource values rather than literals.
     */
    private static String getString(int id) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
    }
}
