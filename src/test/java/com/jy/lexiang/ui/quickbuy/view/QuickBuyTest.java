/*
 * Tests the flash-sale tab of the main screen. openQuickBuy selects main tab 1 and waits, through
 * firstTab, until the pager's first page has a view. The tests check the 15 tabs and how they
 * follow the pager, the footprint button, a loaded list of five items and a failed list.
 * stateLabelFollowsTheHourSlotOfTheTab drives QuickBuyAdapter directly across all 15 tab types
 * against the current hour.
 */
package com.jy.lexiang.ui.quickbuy.view;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jy.lexiang.AppTestBase;
import com.jy.lexiang.R;
import com.jy.lexiang.ui.MainActivity;
import com.jy.lexiang.ui.footprint.FootprintActivity;
import com.jy.lexiang.ui.ware.view.WareDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.account.JsonUtil;
import app.account.RebateList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class QuickBuyTest extends AppTestBase {

    private static MainActivity openQuickBuy() {
        MainActivity main = open(MainActivity.class, new Intent());
        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(1).select();
        waitUntil(() -> firstTab(main) != null);
        return main;
    }

    private static View firstTab(MainActivity main) {
        Fragment quickBuy = main.getSupportFragmentManager().findFragmentByTag("tab1");
        Fragment first = quickBuy == null ? null
                : quickBuy.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":0");
        return first == null ? null : first.getView();
    }

    @Test
    public void quickBuyShowsFifteenTabsThatFollowThePagerAndOpensFootprints() {
        MainActivity main = openQuickBuy();
        // The tab layout's first child holds one view per tab, so its child count is the number of
        // tabs shown.
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(0);
        ViewPager pager = main.findViewById(R.id.vp);
        assertEquals(15, strip.getChildCount());
        assertEquals(15, pager.getAdapter().getCount());

        // Clicking tab 10 moves the pager to page 10 and marks that tab view as selected.
        strip.getChildAt(10).performClick();
        assertEquals(10, pager.getCurrentItem());
        assertTrue(strip.getChildAt(10).isSelected());

        main.findViewById(R.id.fb_zuji).performClick();
        assertEquals(FootprintActivity.class.getName(), started());
    }

    @Test
    public void aQuickBuyTabListsItsFlashSaleItemsAndATapOpensTheDetail() {
        signIn("13800000001", "123456");
        MainActivity main = openQuickBuy();
        RecyclerView list = firstTab(main).findViewById(R.id.recyclerView);
        // Waiting for a bound holder at position 0 as well as five items makes sure the row is
        // laid out before it is read.
        waitUntil(() -> list.getAdapter().getItemCount() == 5
                && list.findViewHolderForAdapterPosition(0) != null);

        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The first tab has type 1, so its state label is hidden.
        assertEquals(View.GONE, row.findViewById(R.id.tv_state).getVisibility());
        row.performClick();
        assertEquals(WareDetailActivity.class.getName(), started());
    }

    @Test
    public void aFailedListShowsNoData() {
        // Stopping the server makes the list request fail, which shows the no-data view in place
        // of the list.
        server.stop();
        MainActivity main = openQuickBuy();
        View first = firstTab(main);
        waitUntil(() -> first.findViewById(R.id.fl_nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, first.findViewById(R.id.recyclerView).getVisibility());
    }

    /** tv_state: hidden for tabs 1-5; tabs 6-10 are the hour slots 0, 10, 12, 15, 20 and show it until their hour; shown after 10. */
    @Test
    public void stateLabelFollowsTheHourSlotOfTheTab() {
        // Tab types 6 to 10 map to these hours by type - 6. For example, type 8 uses slots[2] =
        // 12.
        int[] slots = {0, 10, 12, 15, 20};
        List<RebateList> items = new ArrayList<>();
        items.add(JsonUtil.fromJson("{\"id\":\"tb1001\",\"title\":\"T-shirt\",\"imageUrl\":\"https://img.example.com/p/tb1001.jpg\","
                + "\"price\":\"39.9\",\"coupon\":\"5\",\"rate\":1500,\"sales\":\"12840\",\"category\":\"women\","
                + "\"shopType\":\"tmall\",\"shopName\":\"Sunny Apparel\"}", RebateList.class));
        QuickBuyAdapter adapter = new QuickBuyAdapter(items, RuntimeEnvironment.getApplication());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        for (int type = 1; type <= 15; type++) {
            adapter.setTabType(type);
            QuickBuyAdapter.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
            int hour;
            // The hour is read again after binding, and the loop repeats if it changed. For
            // example, a read at 9:59:59 followed by a bind at 10:00 is retried, so the expected
            // value and the adapter always use the same hour.
            do {
                hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                adapter.onBindViewHolder(holder, 0);
            } while (hour != Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
            // Worked cases: type 7 at hour 9 is shown because 9 < 10, and at hour 10 it is hidden;
            // type 12 is always shown; type 3 is never shown.
            boolean shown = type > 10 || type >= 6 && hour < slots[type - 6];
            assertEquals("tab " + type, shown ? View.VISIBLE : View.GONE, holder.tv_state.getVisibility());
        }
    }
}
