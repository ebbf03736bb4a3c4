/*
 * Shows the hot keyword strings fetched by the search page as rows, reusing the history row layout
 * so both lists look the same. The base adapter inflates that layout, makes a HotViewHolder per
 * row and calls convert to set each keyword as the row text.
 */
package com.jy.lexiang.ui.search.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.libs.adapter.BaseRecyclerAdapter;
import com.jy.lexiang.R;

import java.util.List;

/**
 * 热门搜索  适配器
 */
public class SearchHotAdapter extends BaseRecyclerAdapter<String,SearchHotAdapter.HotViewHolder>{
    public SearchHotAdapter(List<String> list, Context context) {
        super(list, context);
    }

    @Override
    public HotViewHolder createViewHolder(View itemView) {
        return new HotViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search_history;
    }

    @Override
    public void convert(int position, String item, HotViewHolder holder) {
        // The item is the keyword string itself, so it is shown as is with no field lookup.
        holder.tv_history.setText(item);
    }

    public class HotViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        private TextView tv_history;

        public HotViewHolder(View itemView) {
            super(itemView);
        }
    }
}
