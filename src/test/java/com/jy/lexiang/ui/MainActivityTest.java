package com.jy.lexiang.ui;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jy.lexiang.AppTestBase;
import com.jy.lexiang.R;

import org.junit.Test;

import app.account.TrillVideoFragment;

import static org.junit.Assert.assertEquals;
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

        tabs.getTabAt(2).select();
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("tab2") instanceof TrillVideoFragment);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("tab0").isDetached());
    }
}
