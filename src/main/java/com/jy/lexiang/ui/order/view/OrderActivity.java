/*
 * Shows the order screen: a toolbar with search and help actions above four tabbed
 * OrderListFragment pages, each built with a status code in its arguments. initView builds the
 * four pages once and gives them to a FragmentPagerAdapter. It then selects the tab index passed
 * in the launching Intent, or the first tab if none is passed. Opening the search action hides the
 * tabs and pager and shows a search-mode OrderListFragment in fl_search; that fragment is created
 * on the first open and reused afterwards, and closing the search restores the tabs. A submitted
 * query is forwarded to the search fragment, and a tip view is shown for the first ten openings,
 * counted in CounterStore.
 */
package com.jy.lexiang.ui.order.view;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jy.lexiang.R;
import com.jy.lexiang.ui.mine.view.help.OrderFAQActivity;
import com.jy.lexiang.StringDecoder;

import app.account.BaseActivity;
import app.account.CounterStore;

/**
 * 功能：订单界面 <br>
 */
public class OrderActivity extends BaseActivity {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private View fl_search;
    private Toolbar toolbar;
    private TextView tv_tip;

    private Fragment orderFragment1;
    private Fragment orderFragment2;
    private Fragment orderFragment3;
    private Fragment orderFragment4;
    private OrderListFragment searchFragment;

    /**
     * Shortcut for a non-search list page, used for the four tab pages.
     */
    private Fragment createFragment(int status) {
        return createFragment(status, false);
    }

    /**
     * Packs the status and search flag into the argument Bundle that OrderListFragment.initViews
     * reads back. The keys here must match the ones read there, or the fragment sees Bundle
     * defaults of 0 and false.
     */
    private Fragment createFragment(int status, boolean isSearch) {
        Fragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(StringDecoder.decode(""), status);
        bundle.putBoolean(StringDecoder.decode(""), isSearch);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() so the exit uses the left-slide animations instead of the
        // default transition.
        overridePendingTransition(R.anim.open_left_in, R.anim.open_left_out);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_order);

        // Count starts at 0 and is raised on each open while it is below 10. The tip is therefore
        // made visible on the first ten openings (counts 0 through 9) and not after that.
        CounterStore counterStore = new CounterStore();
        int count = counterStore.getInt(StringDecoder.decode(""), 0);
        if (count < 10) {
            counterStore.putInt(StringDecoder.decode(""), count + 1);
            tv_tip.setVisibility(View.VISIBLE);
        }
        tv_tip.setSelected(true);

        toolbar.setTitle(StringDecoder.decode(""));
        setSupportActionBar(toolbar);
        // Must follow setSupportActionBar, since only then does getSupportActionBar() return the
        // toolbar-backed action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

        // Tab order does not follow status order: the second tab uses status 2, the third uses
        // status 1, and the fourth uses 13.
        orderFragment1 = createFragment(0);
        orderFragment2 = createFragment(2);
        orderFragment3 = createFragment(1);
        orderFragment4 = createFragment(13);

        // getItem hands back the fragments built above instead of new ones. Any position outside
        // 0..3 falls back to the first page.
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return orderFragment1;
                    case 1:
                        return orderFragment2;
                    case 2:
                        return orderFragment3;
                    case 3:
                        return orderFragment4;
                }
                return orderFragment1;
            }

            @Override
            public int getCount() {
                // Must agree with the four cases in getItem and getPageTitle.
                return 4;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                String title;
                switch (position) {
                    case 0:
                        title = "";
                        break;
                    case 1:
                        title = "";
                        break;
                    case 2:
                        title = "";
                        break;
                    case 3:
                        title = "";
                        break;
                    default:
                        title = "";
                }
                // Each title goes through StringDecoder.decode before it is shown. The default
                // branch only covers positions beyond getCount.
                return StringDecoder.decode(title);
            }

        };
        mViewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's page titles, so it must come after
        // setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);
        // The starting tab comes from an Intent extra and defaults to 0. ViewPager clamps
        // out-of-range values to the first or last page.
        mViewPager.setCurrentItem(getIntent().getIntExtra(StringDecoder.decode(""), 0));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_order, menu);
        MenuItem menuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) menuItem.getActionView();
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                mTabLayout.setVisibility(View.VISIBLE);
                mViewPager.setVisibility(View.VISIBLE);
                fl_search.setVisibility(View.GONE);

                // Returning false lets SearchView carry out its normal close once the tab views
                // are visible again.
                return false;
            }
        });
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTabLayout.setVisibility(View.GONE);
                mViewPager.setVisibility(View.GONE);
                fl_search.setVisibility(View.VISIBLE);

                // The fragment is created on the first open only. Later opens just swap
                // visibility, so earlier results stay on screen.
                if (searchFragment == null) {
                    searchFragment = (OrderListFragment) createFragment(0, true);
                    replaceFragment(R.id.fl_search, searchFragment);
                }
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Relies on the search-click listener having created searchFragment before any
                // query is submitted.
                searchFragment.search(query);
                return false;
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The help item opens the order FAQ screen; other items, such as the home arrow, go to the
        // base class.
        if (item.getItemId() == R.id.action_help) {
            openActivity(OrderFAQActivity.class);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
