/*
 * Shows a keyword in a title-less dialog with two buttons: one opens SearchResultActivity for that
 * keyword and records it in the search history database, the other only closes. The keyword is
 * stored at construction and bound to the view in onCreate. The history write is posted to
 * ThreadUtil, so the click returns without waiting on the database.
 */
package com.jy.lexiang.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jy.lexiang.R;
import com.jy.lexiang.StringDecoder;
import com.jy.lexiang.dao.DaoMaster;
import com.jy.lexiang.dao.SearchHistoryEntity;
import com.jy.lexiang.dao.SearchHistoryEntityDao;
import com.jy.lexiang.ui.search.view.SearchResultActivity;

import org.greenrobot.greendao.query.QueryBuilder;
import app.account.ThreadUtil;

public class SearchHintDialog extends Dialog implements View.OnClickListener {

    private String keyword;

    private TextView keywordView;
    private View searchView;
    private View cancelView;

    public SearchHintDialog(Context context, String keyword) {
        super(context);
        this.keyword = keyword;
    }

    private void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getContext(), R.layout.dialog_keyword, null);
        setContentView(view);
        keywordView = findViewById(R.id.content_message_tv);
        searchView = findViewById(R.id.see_more_btn);
        cancelView = findViewById(R.id.iv_top_close);
        searchView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        keywordView.setText(keyword);
    }

    /**
     * Both buttons reach the dismiss at the end; only the search button first starts the activity
     * and queues the history update.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.see_more_btn) { // 搜索
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(""), keyword);
            Intent intent = new Intent(getContext(), SearchResultActivity.class);
            intent.putExtras(bundle);
            // CLEAR_TOP brings an existing SearchResultActivity back to the top and finishes the
            // activities above it, instead of stacking another copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            getContext().startActivity(intent);
            ThreadUtil.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Each posted task opens its own session and closes the database when
                        // done, so no connection is kept between searches; any exception ends the
                        // task and leaves the history as it was.
                        SearchHistoryEntityDao dao = DaoMaster.newDevSession(getContext(), StringDecoder.decode("")).getSearchHistoryEntityDao();
                        QueryBuilder<SearchHistoryEntity> builder = dao.queryBuilder();
                        // History rows are matched by keyword text, so searching an existing
                        // keyword only refreshes its time and adds no second row.
                        builder.where(SearchHistoryEntityDao.Properties.SearchMsg.eq(keyword));
                        SearchHistoryEntity entity = builder.build().unique();
                        if (entity != null) {
                            entity.setSearchTime(System.currentTimeMillis());
                            dao.update(entity);
                        } else {
                            // A null id lets the database assign the key of the new row.
                            dao.insert(new SearchHistoryEntity(null, keyword, System.currentTimeMillis()));
                        }
                        dao.getDatabase().close();
                    } catch (Exception e) {

                    }
                }
            });
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
}
