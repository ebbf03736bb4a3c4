/*
 * Shows the results for one keyword, read from the launching intent, in two tabs backed by the two
 * channel fragments. initView reads the keyword and hands it to each fragment through its
 * arguments before the pager attaches them. It then logs an analytics event with the keyword and
 * saves it to search history on a worker thread. Tapping the search bar returns to the entry page
 * with the keyword so it can be edited.
 */
package com.jy.lexiang.ui.search.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jy.lexiang.R;
import com.jy.lexiang.StringDecoder;
import com.jy.lexiang.dao.DaoMaster;
import com.jy.lexiang.dao.SearchHistoryEntity;
import com.jy.lexiang.dao.SearchHistoryEntityDao;
import com.umeng.analytics.MobclickAgent;

import app.account.BaseActivity;
import app.account.ThreadUtil;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 搜索 结果
 */
public class SearchResultActivity extends BaseActivity {


    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private View iv_back;
    private TextView tv_search;
    /**
     * Both fragments are created once in initView, and the pager adapter returns these same
     * instances on every getItem call.
     */
    private SearchWareListFragment tbFragment;
    private SearchWareListFragment jdFragment;
    private String searchMsg;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_search_result);
        mTabLayout.setupWithViewPager(mViewPager);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();


            }
        });
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                b.putString(StringDecoder.decode(""), searchMsg);
                openActivity(SearchHistoryActivity.class, b);
            }
        });
        // Must be read before bindArguments, because the fragments copy searchMsg into their
        // arguments at that point and read it back in their own setup.
        searchMsg = getIntent().getStringExtra(StringDecoder.decode(""));
        tv_search.setText(searchMsg);
        tbFragment = new TbSearchFragment();
        jdFragment = new JdSearchFragment();
        bindArguments(tbFragment);
        bindArguments(jdFragment);

        setupViewPager();
        MobclickAgent.onEvent(getContext(), StringDecoder.decode(""), searchMsg);
        saveSearchHistory();

    }

    private void saveSearchHistory() {

        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {


                    SearchHistoryEntityDao dao = DaoMaster.newDevSession(getContext(), StringDecoder.decode("")).getSearchHistoryEntityDao();
                    QueryBuilder<SearchHistoryEntity> queryBuilder = dao.queryBuilder();
                    // Keywords are kept unique. A row that already has the same text only gets its
                    // time bumped, which moves it to the top of the time-ordered history.
                    // Otherwise a new row with a null id is inserted, and the database assigns the
                    // id.
                    queryBuilder.where(SearchHistoryEntityDao.Properties.SearchMsg.eq(searchMsg));
                    SearchHistoryEntity entity = queryBuilder.build().unique();
                    if (entity != null) {
                        entity.setSearchTime(System.currentTimeMillis());
                        dao.update(entity);
                    } else {
                        dao.insert(new SearchHistoryEntity(null, searchMsg, System.currentTimeMillis()));
                    }
                    // The database is closed after this one write, so each save opens its own
                    // session.
                    dao.getDatabase().close();


                } catch (Exception ex) {
                }
            }

        });


    }

    private void bindArguments(Fragment fragment) {
        Bundle b = new Bundle();
        b.putString(StringDecoder.decode(""), searchMsg);
        fragment.setArguments(b);
    }

    /**
     * 绑定ViewPager
     */
    public void setupViewPager() {

        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter
                (getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {


                switch (position) {

                    case 0:
                        return tbFragment;
                    case 1:
                        return jdFragment;


                    // Positions past 1 fall back to the first fragment; getCount limits the pager
                    // to two pages, so this is only a guard.
                    default:
                        return tbFragment;

                }
            }

            @Override
            public int getCount() {
                return 2;
            }


            @Override
            public CharSequence getPageTitle(int position) {

                switch (position) {

                    case 0:
                        // Tab titles are decoded constants in the same order as the fragments in
                        // getItem.
                        return StringDecoder.decode("");
                    case 1:
                        return StringDecoder.decode("");

                    default:
                        return StringDecoder.decode("");


                }
            }


        };
        mViewPager.setAdapter(mAdapter);


    }
}
