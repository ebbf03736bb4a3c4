/*
 * Hosts the cash-withdrawal history as two tabs. initView installs the toolbar and builds two
 * MoneyHistoryFragment instances through createFragment, with status -1 and 1. It serves them from
 * a fixed two-page FragmentPagerAdapter linked to the TabLayout.
 */
package com.jy.lexiang.ui.mine.view;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jy.lexiang.StringDecoder;

import app.account.BaseActivity;

/**
 * 提现详情
 */
public class MoneyHistoryActivity extends BaseActivity {
    private Toolbar toolbar;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private Fragment fragment1, fragment2;

    /**
     * The status travels to the fragment as an int in its arguments Bundle, stored under a decoded
     * key.
     */
    private Fragment createFragment(int status) {
        Fragment fragment = new MoneyHistoryFragment();
        Bundle args = new Bundle();
        args.putInt(StringDecoder.decode(""), status);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This override only delegates to the base finish.
     */
    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void initView() {
        setContentView(2131427377);
        toolbar.setTitle(StringDecoder.decode(""));
        setSupportActionBar(toolbar);
        // No null check is needed here, because setSupportActionBar was just called with the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Both fragments are created up front and kept in fields, so getItem returns these same
        // instances rather than building new ones.
        fragment1 = createFragment(-1);
        fragment2 = createFragment(1);
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return fragment1;
                    case 1:
                        return fragment2;
                }
                // Any position other than 0 or 1 falls back to the first fragment, though getCount
                // limits positions to those two.
                return fragment1;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                switch (position) {
                    case 0:
                        return StringDecoder.decode("");
                    case 1:
                        return StringDecoder.decode("");
                }
                return StringDecoder.decode("");
            }
        };
        mViewPager.setAdapter(fragmentPagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's getPageTitle, so it must run after
        // setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
    }
}
