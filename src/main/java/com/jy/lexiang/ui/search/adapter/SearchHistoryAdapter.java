/*
 * Binds stored search-history records to RecyclerView rows. The base adapter inflates the layout
 * from getLayoutId, wraps each row in a HistoryViewHolder from createViewHolder, and calls convert
 * for each position to put the record's search text into the row. The list passed in is the one
 * SearchHistoryActivity clears and refills on the UI thread before notifying this adapter.
 */
package com.jy.lexiang.ui.search.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.libs.adapter.BaseRecyclerAdapter;
import com.jy.lexiang.R;
import com.jy.lexiang.dao.SearchHistoryEntity;

import java.util.List;

/**
 * 我的 历史记录  适配器
 */
public class SearchHistoryAdapter extends BaseRecyclerAdapter<SearchHistoryEntity,SearchHistoryAdapter.HistoryViewHolder>{
    public SearchHistoryAdapter(List<SearchHistoryEntity> list, Context context) {
        super(list, context);
    }

    @Override
    public HistoryViewHolder createViewHolder(View itemView) {
        return new HistoryViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search_history;
    }

    @Override
    public void convert(int position, SearchHistoryEntity entity, HistoryViewHolder holder) {
        // Only the search text is shown; the stored search time decides the order of the query
        // result but is not displayed.
        holder.tv_history.setText(entity.getSearchMsg());
    }

    public class HistoryViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        private TextView tv_history;

        public HistoryViewHolder(View itemView) {
            super(itemView);
        }
    }
}
