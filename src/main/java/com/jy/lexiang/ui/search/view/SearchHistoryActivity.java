/*
 * Drives the search entry page: the user types or picks a keyword, and doSearch opens the result
 * page with it. Recent searches are read from the local greenDAO table on a worker thread in
 * loadHistory. That runs on every onResume, so entries saved by the result page appear on return,
 * and the rows are handed to the UI thread to refill the list behind the history adapter. Hot
 * keywords come from a remote config call and get their own adapter once it succeeds. Tapping a
 * history or hot item copies its text into the input and clicks the search button, so every path
 * ends in doSearch.
 */
package com.jy.lexiang.ui.search.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.libs.adapter.BaseRecyclerAdapter;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.jy.lexiang.R;
import com.jy.lexiang.StringDecoder;
import com.jy.lexiang.dao.DaoMaster;
import com.jy.lexiang.dao.SearchHistoryEntity;
import com.jy.lexiang.dao.SearchHistoryEntityDao;
import com.jy.lexiang.ui.search.adapter.SearchHistoryAdapter;
import com.jy.lexiang.ui.search.adapter.SearchHotAdapter;

import java.util.ArrayList;
import java.util.List;

import app.account.FeedCallback;
import app.account.ImageApiRepository;
import app.account.PageResult;
import app.account.ThreadUtil;
import app.account.ToastUtil;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 搜索框 搜索历史记录
 */
public class SearchHistoryActivity extends app.account.BaseActivity {


    private EditText ed_input;
    private View iv_del;
    private View iv_back;
    private RecyclerView rv_history;
    private TextView tv_search;
    private SearchHistoryAdapter adapter;
    /**
     * Backing list shared with the history adapter; it is only changed on the UI thread, and each
     * change is followed by notifyDataSetChanged.
     */
    private List<SearchHistoryEntity> list;
    private RecyclerView rv_hot;
    /**
     * Assigned in initView; loadHistory and clearHistory both rely on it being set.
     */
    private SearchHistoryEntityDao dao;

    private void clearHistory() {
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The delete runs off the UI thread. The in-memory list is emptied only after the
                // table delete returns, and on the UI thread, because the adapter reads that list
                // while drawing.
                dao.deleteAll();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        list.clear();
                        adapter.notifyDataSetChanged();
                    }
                });

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadHistory();
    }

    private void loadHistory() {
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                QueryBuilder<SearchHistoryEntity> queryBuilder = dao.queryBuilder();
                // Newest first and capped at 10 rows, so only the ten most recent searches are
                // shown.
                queryBuilder.orderDesc(SearchHistoryEntityDao.Properties.SearchTime);
                queryBuilder.limit(10);
                final List<SearchHistoryEntity> rows = queryBuilder.build().list();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Replaces the contents rather than appending, so repeated onResume calls
                        // do not duplicate rows.
                        list.clear();
                        list.addAll(rows);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    private void loadHotKeywords() {
        ImageApiRepository repository = new ImageApiRepository();
        repository.fetchConfig(new FeedCallback<PageResult<String>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onSuccess(PageResult<String> result) {
                // A failed result, or one with no data, leaves the hot list untouched.
                if (result.isSuccess() && result.getData() != null) {
                    // A wrapping row flexbox lays the keywords out like chips that flow onto a new
                    // line when the width runs out.
                    FlexboxLayoutManager llm = new FlexboxLayoutManager(SearchHistoryActivity.this.getContext());
                    llm.setFlexWrap(FlexWrap.WRAP);
                    llm.setFlexDirection(FlexDirection.ROW);
                    llm.setAlignItems(AlignItems.STRETCH);
                    rv_hot.setLayoutManager(llm);
                    List<String> list = result.getData();
                    BaseRecyclerAdapter<String, SearchHotAdapter.HotViewHolder> adapter = new SearchHotAdapter(list, SearchHistoryActivity.this.getContext());
                    rv_hot.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
                        @Override
                        public void onItemClick(View view, String item, int position, long id) {
                            // Goes through the search button's handler, so the same trim and empty
                            // check in doSearch apply.
                            ed_input.setText(item);
                            tv_search.performClick();

                        }


                    });

                }
            }

        });

    }

    @Override
    protected void initView() {

        setContentView(R.layout.activity_search_history);
        ed_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; returning false for other
                // actions lets the default handling run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch(ed_input.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearHistory();

            }
        });
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSearch(ed_input.getText().toString().trim());
            }
        });
        // History uses the same wrapping row flexbox layout as the hot keywords.
        FlexboxLayoutManager llm = new FlexboxLayoutManager(getContext());
        llm.setFlexWrap(FlexWrap.WRAP);
        llm.setFlexDirection(FlexDirection.ROW);
        llm.setAlignItems(AlignItems.STRETCH);
        rv_history.setLayoutManager(llm);
        list = new ArrayList<>();
        adapter = new SearchHistoryAdapter(list, getContext());
        rv_history.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SearchHistoryEntity>() {
            @Override
            public void onItemClick(View view, SearchHistoryEntity entity, int position, long id) {
                ed_input.setText(entity.getSearchMsg());
                tv_search.performClick();

            }
        });

        // The result page writes searches through a DAO obtained the same way, and that is where
        // the rows read here come from.
        dao = DaoMaster.newDevSession(getContext(), StringDecoder.decode("")).getSearchHistoryEntityDao();
        loadHotKeywords();
        // Prefills the input from the launching intent; the result page's search bar sends its
        // current keyword this way.
        fillSearchInput(getIntent());
    }

    private void doSearch(String msg) {
        // If the text is empty after trimming, a toast is shown and nothing is opened.
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.show(StringDecoder.decode(""));
            return;
        }
        Bundle b = new Bundle();
        b.putString(StringDecoder.decode(""), msg);
        // The keyword travels in the bundle to SearchResultActivity, which saves it to history and
        // searches both channels.
        openActivity(SearchResultActivity.class, b);


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When this instance is given a new intent instead of being recreated, the input is
        // refreshed from the new intent rather than the original one.
        fillSearchInput(intent);
    }

    private void fillSearchInput(Intent intent) {
        // A missing extra gives null, which leaves the input empty.
        String str = intent.getStringExtra(StringDecoder.decode(""));
        ed_input.setText(str);


    }
}
