/*
 * Shows one of four screens in a single container, chosen by the bottom tabs. Each screen is a
 * fragment tagged by its tab position. Switching detaches the current fragment and attaches the
 * target, creating the target only the first time, so each screen keeps its state. On start, the
 * selection is restored from whichever fragment the manager still holds attached.
 */
package com.jy.lexiang.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.jy.lexiang.R;
import com.jy.lexiang.ui.home.view.HomeTabFragment;
import com.jy.lexiang.ui.mine.view.MineFragment;
import com.jy.lexiang.ui.quickbuy.view.QuickBuyFragment;

import app.account.BaseActivity;
import app.account.TrillVideoFragment;

/**
 * Hosts the four main screens as bottom tabs.
 */
public class MainActivity extends BaseActivity {

    private TabLayout tab_main;
    private Fragment currentFragment;

    /**
     * Positions 1 to 3 map to their own screens; 0 and any other value give the home screen.
     */
    private Fragment createFragment(int position) {
        switch (position) {
            case 1:
                return new QuickBuyFragment();
            case 2:
                return new TrillVideoFragment();
            case 3:
                return new MineFragment();
            default:
                return new HomeTabFragment();
        }
    }

    private void showTab(int position) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (currentFragment != null) {
            // Detaching rather than removing keeps the fragment in the manager under its tag, so
            // findFragmentByTag finds it on the next visit.
            transaction.detach(currentFragment);
        }
        String tag = "tab" + position;
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = createFragment(position);
            transaction.add(R.id.fl_main, fragment, tag);
        } else {
            transaction.attach(fragment);
        }
        transaction.commit();
        currentFragment = fragment;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_main);
        for (int i = 0; i < 4; i++) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("tab" + i);
            // Selecting here, before the listener is added, updates the tab without running
            // showTab a second time.
            if (fragment != null && !fragment.isDetached()) {
                currentFragment = fragment;
                tab_main.getTabAt(i).select();
            }
        }
        tab_main.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // On a fresh start no fragment was found, so the screen of the initially selected tab is
        // shown.
        if (currentFragment == null) {
            showTab(tab_main.getSelectedTabPosition());
        }
    }
}
