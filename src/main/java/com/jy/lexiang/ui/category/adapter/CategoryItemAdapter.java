/*
 * Shows category entries in a list and marks one row as current, using an optional HistoryStore. A
 * tap passes the position and item to the store, and all rows are redrawn only when the store
 * accepts them. Each bind compares the row position with the store's size to pick the highlighted
 * or plain style.
 */
package com.jy.lexiang.ui.category.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.android.libs.adapter.RecyclerAdapter;

import java.util.List;

import app.account.CategoryBean;
import app.account.HistoryStore;

public class CategoryItemAdapter extends RecyclerAdapter<CategoryBean, CategoryItemAdapter.ItemViewHolder> {
    private HistoryStore selector;

    public CategoryItemAdapter(List<CategoryBean> data, Context context) {
        super(data, context);
        setOnItemClickListener(new RecyclerAdapter.OnItemClickListener<CategoryBean>() {
            @Override
            public void onItemClick(View view, CategoryBean item, int position, long id) {
                // With no store attached, taps are ignored and no row is highlighted.
                if (selector == null) return;
                // notifyDataSetChanged redraws every row, because the highlighted position may
                // move to any index.
                if (selector.add(position, item)) notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return 2131427426;
    }

    @Override
    public ItemViewHolder createViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    public class ItemViewHolder extends RecyclerAdapter.BaseViewHolder {
        private TextView tv_name;
        private View view_state;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void convert(int position, CategoryBean bean, ItemViewHolder holder) {
        // Example: if selector.size() returns 2, the row at position 2 gets the visible marker,
        // the colour resource text and a white background, and every other row is drawn gray with
        // no background.
        if (selector != null && selector.size() == position) {
            holder.view_state.setVisibility(View.VISIBLE);
            holder.tv_name.setTextColor(getContext().getResources().getColor(2131034533));
            holder.itemView.setBackgroundColor(Color.WHITE);
        }else {
            holder.tv_name.setTextColor(Color.GRAY);
            holder.itemView.setBackground(null);
            holder.view_state.setVisibility(View.INVISIBLE);
        }


        holder.tv_name.setText(bean.getName());
    }

}
