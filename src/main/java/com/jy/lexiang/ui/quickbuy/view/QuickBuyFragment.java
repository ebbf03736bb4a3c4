/*
 * Hosts fifteen quick-buy tabs in a ViewPager driven by a QuickBuyTabView, plus a button that
 * opens the footprint screen. Each tab is a QuickBuyListFragment whose argument is its position
 * plus one, so tab types run from 1 to 15. The adapter creates a tab's fragment on its first
 * request and caches it in tabFragments for later requests.
 */
package com.jy.lexiang.ui.quickbuy.view;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jy.lexiang.R;
import com.jy.lexiang.StringDecoder;
import com.jy.lexiang.ui.footprint.FootprintActivity;
import com.jy.lexiang.widget.QuickBuyTabView;

import app.account.BaseFragment;

public class QuickBuyFragment extends BaseFragment {

    private QuickBuyTabView tab_layout;
    private ViewPager vp;
    private View fb_zuji;

    private Fragment[] tabFragments;

    private Fragment createTabFragment(int recommendType) {
        Fragment fragment = new QuickBuyListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(StringDecoder.decode(""), recommendType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        setContentLayout(R.layout.fragment_quickbuy);

        fb_zuji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(FootprintActivity.class);
            }
        });

        // The array length must equal getCount, because getItem indexes it by position.
        tabFragments = new Fragment[15];
        // Uses the child fragment manager because the pages are nested inside this fragment.
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return 15;
            }

            @Override
            public Fragment getItem(int position) {
                Fragment fragment = tabFragments[position];
                if (fragment == null) {
                    // Position 0 becomes type 1 and position 14 becomes type 15; the same numbers
                    // drive the adapter's state-label rules.
                    fragment = createTabFragment(position + 1);
                    tabFragments[position] = fragment;
                }
                return fragment;
            }
        };

        vp.setAdapter(pagerAdapter);
        // Tabs are bound after setAdapter so the tab view can read the pager's adapter.
        tab_layout.setViewPager(vp);

    }
}
