package com.jy.lexiang.ui.order.view;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jy.lexiang.AppTestBase;
import com.jy.lexiang.R;
import com.jy.lexiang.ui.mine.view.MineFragmentTest;
import com.jy.lexiang.ui.mine.view.help.OrderFAQActivity;
import com.jy.lexiang.ui.ware.view.WareDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderActivityTest extends AppTestBase {

    /** The page's order list, once it shows rows. */
    private static RecyclerView list(View page) {
        RecyclerView lv = page.findViewById(R.id.lv);
        waitUntil(() -> lv.getChildCount() > 0);
        return lv;
    }

    private static View page(ViewPager pager, int position) {
        Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
        waitUntil(() -> fragment.getView() != null);
        return fragment.getView();
    }

    private static View row(RecyclerView lv, int position) {
        lv.scrollToPosition(position);
        waitUntil(() -> lv.getLayoutManager().findViewByPosition(position) != null);
        return lv.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void opensOnTheTabFromTheExtraAndTheHelpMenuOpensTheFaq() {
        signIn("13800000001", "123456");
        // the "mine" tab's second order entry starts the order screen on tab 1
        MineFragmentTest.openMine().findViewById(R.id.ll_order_wait).performClick();
        OrderActivity activity = open(OrderActivity.class, nextStarted());
        TabLayout tabs = activity.findViewById(R.id.mTabLayout);
        ViewPager pager = activity.findViewById(R.id.mViewPager);

        assertEquals(4, tabs.getTabCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, tabs.getSelectedTabPosition());
        list(page(pager, 1));

        MenuItem help = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_help);
        activity.onOptionsItemSelected(help);
        assertEquals(OrderFAQActivity.class.getName(), started());
    }

    @Test
    public void ordersShowOneRowEachAndATapOpensTheProduct() {
        signIn("13800000001", "123456");
        OrderActivity activity = open(OrderActivity.class, new Intent());
        RecyclerView lv = list(page(activity.findViewById(R.id.mViewPager), 0));
        assertEquals(6, lv.getAdapter().getItemCount());

        // newest first: status -2, 3, -11, 1, 2, 13 with these rebates (fen) 0, 0, 0, 1494, 998, 524
        int[] icons = {R.mipmap.icon_order_var, R.mipmap.icon_order_var, R.mipmap.icon_order_unpay,
                R.mipmap.icon_order_paid, R.mipmap.icon_order_bargain, R.mipmap.success_balance};
        String[] rebates = {"0.00", "0.00", "0.00", "14.94", "9.98", "5.24"};
        for (int i = 0; i < icons.length; i++) {
            View row = row(lv, i);
            ImageView type = row.findViewById(R.id.iv_order_type);
            assertEquals(icons[i], shadowOf(type.getDrawable()).getCreatedFromResId());
            assertEquals(rebates[i], ((TextView) row.findViewById(R.id.tv_discount)).getText().toString());
            assertEquals(View.VISIBLE, row.findViewById(R.id.tv_goto_order_info).getVisibility());
        }

        row(lv, 5).performClick();
        assertEquals(WareDetailActivity.class.getName(), started());
    }

    @Test
    public void searchHidesTheTabsAndListsTheMatchingOrders() {
        signIn("13800000001", "123456");
        OrderActivity activity = open(OrderActivity.class, new Intent());
        SearchView search = (SearchView) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.action_search).getActionView();
        search.setIconified(false);
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fl_search) != null);

        assertEquals(View.GONE, activity.findViewById(R.id.mTabLayout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_search).getVisibility());
        search.setQuery("nuts", true);
        View page = activity.getSupportFragmentManager().findFragmentById(R.id.fl_search).getView();
        RecyclerView lv = list(page);
        assertEquals(1, lv.getAdapter().getItemCount());
        assertTrue(((TextView) row(lv, 0).findViewById(R.id.tv_number)).getText().toString().endsWith("2840001000102"));
    }

    @Test
    public void ordersThatCannotBeLoadedShowTheNoDataView() {
        // no stored user: the backend refuses the orders
        OrderActivity activity = open(OrderActivity.class, new Intent());
        View page = page(activity.findViewById(R.id.mViewPager), 0);
        waitUntil(() -> page.findViewById(R.id.fl_nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.lv).getVisibility());
    }

    @Test
    public void theTipShowsOnTheFirstTenOpensOnly() {
        for (int i = 1; i <= 11; i++) {
            OrderActivity activity = Robolectric.buildActivity(OrderActivity.class).create().get();
            assertEquals(i <= 10 ? View.VISIBLE : View.GONE, activity.findViewById(R.id.tv_tip).getVisibility());
        }
    }
}
