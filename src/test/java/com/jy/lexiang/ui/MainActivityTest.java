package com.jy.lexiang.ui;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jy.lexiang.AppTestBase;
import com.jy.lexiang.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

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
        ((TabLayout) controller.get().findViewById(R.id.tab_main)).getTabAt(1).select();
        waitUntil(() -> controller.get().findViewById(R.id.tab_layout) != null);

        controller.recreate();
        MainActivity activity = controller.get();
        assertEquals(1, ((TabLayout) activity.findViewById(R.id.tab_main)).getSelectedTabPosition());
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag("tab1").isDetached());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("tab0").isDetached());
    }
}
