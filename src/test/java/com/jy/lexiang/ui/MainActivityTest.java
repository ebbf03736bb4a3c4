/*
 * Checks the main screen's bottom tabs against the backend each test starts. The first test loads
 * the home tab's own tabs and list, switches to the third tab and back, and expects the home
 * fragment to be detached and reattached rather than rebuilt. The second recreates the activity
 * with the second tab selected and expects that tab shown and the home tab detached; waitForPages
 * holds each step until every page of a tab has its answer.
 */
package com.jy.lexiang.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jy.lexiang.AppTestBase;
import com.jy.lexiang.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.List;

import app.account.TrillVideoFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTestBase {

    @Test
    public void showsFourTabsAndTheHomeTabsFromTheBackend() {
        MainActivity activity = open(MainActivity.class, new Intent());
        TabLayout tabs = activity.findViewById(R.id.tab_main);
        assertEquals(4, tabs.getTabCount());

        TabLayout homeTabs = activity.findViewById(R.id.mTabLayout);
        waitUntil(() -> homeTabs.getTabCount() > 0);
        ViewPager pager = activity.findViewById(R.id.vp);
        waitUntil(() -> {
            RecyclerView list = pager.findViewById(R.id.lv);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });

        // Kept so the test can later check that the same fragment instance and the same mTabLayout
        // view come back.
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("tab0");
        tabs.getTabAt(2).select();
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("tab2") instanceof TrillVideoFragment);
        assertTrue(home.isDetached());

        tabs.getTabAt(0).select();
        waitUntil(() -> !home.isDetached());
        assertSame(home, activity.getSupportFragmentManager().findFragmentByTag("tab0"));
        assertSame(homeTabs, activity.findViewById(R.id.mTabLayout));
    }

    @Test
    public void aRecreatedMainScreenKeepsTheSelectedTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity first = controller.get();
        // recreating destroys the screens' presenters: every answer that they asked for must be in before
        waitForPages(first, "tab0", R.id.lv);
        ((TabLayout) first.findViewById(R.id.tab_main)).getTabAt(1).select();
        waitForPages(first, "tab1", R.id.recyclerView);

        controller.recreate();
        MainActivity activity = controller.get();
        // After recreate the controller holds a new activity, which must show tab 1 again with
        // tab1 attached and tab0 detached.
        assertEquals(1, ((TabLayout) activity.findViewById(R.id.tab_main)).getSelectedTabPosition());
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag("tab1").isDetached());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("tab0").isDetached());
    }

    /** Waits until the tab's pager has pages and each has its answer: its list filled or its no-data view shown. */
    private static void waitForPages(MainActivity activity, String tab, int listId) {
        // && binds tighter than ||: a page is still pending when it has no view, or when its
        // no-data view is hidden and its list is empty. The wait ends only when the tab has at
        // least one page and none is pending; a missing host fragment counts as no pages.
        waitUntil(() -> {
            Fragment host = activity.getSupportFragmentManager().findFragmentByTag(tab);
            List<Fragment> pages = host == null ? Collections.emptyList() : host.getChildFragmentManager().getFragments();
            for (Fragment page : pages) {
                View view = page.getView();
                if (view == null || view.findViewById(R.id.fl_nodata).getVisibility() != View.VISIBLE
                        && ((RecyclerView) view.findViewById(listId)).getAdapter().getItemCount() == 0) {
                    return false;
                }
            }
            return !pages.isEmpty();
        });
    }
}
