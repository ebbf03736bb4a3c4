/*
 * Hosts the home screen tabs. initViews links the TabLayout to the ViewPager and asks
 * HomeTabPresenter for the tab list. The presenter's showTabs callback then builds a
 * FragmentPagerAdapter over the returned TabBean array. Each page fragment is chosen by comparing
 * the tab title with fixed strings, created only when first requested, and cached in tabFragments.
 * The search view, tv_xxsm and fb_zuji open search history, a WebActivity and the footprint list.
 */
package com.jy.lexiang.ui.home.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jy.lexiang.R;
import com.jy.lexiang.StringDecoder;
import com.jy.lexiang.ui.WebActivity;
import com.jy.lexiang.ui.footprint.FootprintActivity;
import com.jy.lexiang.ui.search.view.SearchHistoryActivity;

import app.account.BaseMvpFragment;
import app.account.HomeTabPresenter;
import app.account.HomeTabPresenterApi;
import app.account.ListView;
import app.account.TabBean;

public class HomeTabFragment extends BaseMvpFragment<HomeTabPresenterApi> implements ListView {

    private TabLayout mTabLayout;
    private ViewPager vp;
    private TextView tv_search, tv_xxsm;
    private View fb_zuji;
    /**
     * One slot per tab, filled by getItem on first request. showTabs replaces it with a fresh
     * array each time it runs.
     */
    private Fragment[] tabFragments;

    private Fragment createFragment(TabBean bean) {
        String title = bean.getTitle();
        Fragment fragment;
        // The title selects the fragment type. Two specific titles get WareListFragment and
        // HomeBannerFragment; every other title gets TabWareListFragment.
        if (title.equals(StringDecoder.decode(""))) {
            fragment = new WareListFragment();
        } else if (title.equals(StringDecoder.decode(""))) {
            fragment = new HomeBannerFragment();
        } else {
            fragment = new TabWareListFragment();
        }
        Bundle bundle = new Bundle();
        // The whole TabBean is stored as a serializable argument, and TabWareListFragment reads it
        // back in initViews.
        bundle.putSerializable(StringDecoder.decode(""), bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showTabs(final TabBean[] tabs) {
        // Sized to the tab count so getItem can index it directly; for example, five tabs give
        // slots 0 to 4.
        tabFragments = new Fragment[tabs.length];
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public Fragment getItem(int position) {
                // Reuses the fragment already made for this position instead of building a second
                // one.
                Fragment fragment = tabFragments[position];
                if (fragment == null) {
                    fragment = createFragment(tabs[position]);
                    tabFragments[position] = fragment;
                }
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs[position].getTitle();
            }
        };
        // Because setupWithViewPager was called first, the TabLayout picks up this adapter and
        // takes its tab labels from getPageTitle.
        vp.setAdapter(fragmentPagerAdapter);
    }

    @Override
    protected HomeTabPresenterApi createPresenter() {
        return new HomeTabPresenter();
    }

    @Override
    protected void initViews() {
        setContentLayout(R.layout.fragment_home);
        mTabLayout.setupWithViewPager(vp);
        // The presenter reports the tab list back through showTabs.
        getPresenter().loadTabs();
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(SearchHistoryActivity.class);
            }
        });
        tv_xxsm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.startWithStat(getContext());
            }
        });
        fb_zuji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(FootprintActivity.class);
            }
        });
    }
}
