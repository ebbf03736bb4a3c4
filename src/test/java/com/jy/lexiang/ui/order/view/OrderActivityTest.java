/*
 * Tests the orders screen. It is opened from the "mine" tab's order entry, which chooses the
 * starting tab, or with a bare intent for search. Both of those tests sign in, check the tab and
 * pager positions, and expect the refused orders call to leave the page showing no data. The help
 * menu item starts the order FAQ. The last test creates the screen eleven times to check how often
 * the tip is shown.
 */
package com.jy.lexiang.ui.order.view;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jy.lexiang.AppTestBase;
import com.jy.lexiang.R;
import com.jy.lexiang.ui.mine.view.MineFragmentTest;
import com.jy.lexiang.ui.mine.view.help.OrderFAQActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class OrderActivityTest extends AppTestBase {

    @Test
    public void opensOnTheTabFromTheExtraAndTheHelpMenuOpensTheFaq() {
        signIn("13800000001", "123456");
        // the "mine" tab's second order entry starts the order screen on tab 1
        MineFragmentTest.openMine().findViewById(R.id.ll_order_wait).performClick();
        OrderActivity activity = open(OrderActivity.class, nextStarted());
        TabLayout tabs = activity.findViewById(R.id.mTabLayout);
        ViewPager pager = activity.findViewById(R.id.mViewPager);

        // There are four tabs, and the pager and tab strip both sit on index 1, the tab chosen by
        // the entry that was tapped.
        assertEquals(4, tabs.getTabCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, tabs.getSelectedTabPosition());
        // the orders call names no user (the app sends it under hidden keys): the backend refuses it
        assertShowsNoData(page(pager, 1));

        MenuItem help = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_help);
        // The handler is called directly with the toolbar's item, so no menu click is simulated.
        activity.onOptionsItemSelected(help);
        assertEquals(OrderFAQActivity.class.getName(), started());
    }

    @Test
    public void searchHidesTheTabsAndAsksForTheMatchingOrders() {
        signIn("13800000001", "123456");
        OrderActivity activity = open(OrderActivity.class, new Intent());
        SearchView search = (SearchView) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.action_search).getActionView();
        // Expanding the search view puts a search fragment into fl_search. The wait lasts until
        // that fragment is attached.
        search.setIconified(false);
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fl_search) != null);

        assertEquals(View.GONE, activity.findViewById(R.id.mTabLayout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_search).getVisibility());
        // Passing true submits the query, which starts the search request.
        search.setQuery("nuts", true);
        assertShowsNoData(activity.getSupportFragmentManager().findFragmentById(R.id.fl_search).getView());
    }

    @Test
    public void theTipShowsOnTheFirstTenOpensOnly() {
        // Each pass creates a fresh activity without signing in. The count of opens carries over
        // from one pass to the next, so the tip is visible on opens 1 to 10 and gone on the 11th.
        // Only create() runs, and that is enough for the tip's visibility to be set.
        for (int i = 1; i <= 11; i++) {
            OrderActivity activity = Robolectric.buildActivity(OrderActivity.class).create().get();
            assertEquals(i <= 10 ? View.VISIBLE : View.GONE, activity.findViewById(R.id.tv_tip).getVisibility());
        }
    }
}
