/*
 * Shows tab names as rows with an icon loaded from a URL. The URL combines decoded fragments, the
 * name of the item held by the shared HistoryStore and the tab text, so each row depends on the
 * store's current item.
 */
package com.jy.lexiang.ui.category.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.libs.adapter.RecyclerAdapter;
import com.jy.lexiang.StringDecoder;

import java.util.List;

import app.account.HistoryStore;
import app.account.ImageLoader;

public class CategoryTabAdapter extends RecyclerAdapter<String, CategoryTabAdapter.TabViewHolder> {

    private HistoryStore config;

    public CategoryTabAdapter(List<String> data, Context context) {
        super(data, context);
    }

    @Override
    public int getLayoutId() {
        return 2131427427;
    }

    @Override
    public TabViewHolder createViewHolder(View view) {
        return new TabViewHolder(view);
    }

    @Override
    public void convert(int position, String bean, TabViewHolder holder) {
        // The fixed drawable is set before the load so a recycled row does not keep the previous
        // tab's image while the new one loads.
        holder.iv_icon.setImageResource(2131165406);
        // The second drawable resource is handed to ImageLoader along with the built URL.
        ImageLoader.loadImageInto(holder.iv_icon, StringDecoder.decode("") + config.getItem().getName() + StringDecoder.decode("") + bean + StringDecoder.decode(""), 2131165387);
        holder.tv_name.setText(bean);
    }


    public class TabViewHolder extends RecyclerAdapter.BaseViewHolder {
        private TextView tv_name;
        private ImageView iv_icon;

        public TabViewHolder(View itemView) {
            super(itemView);
        }
    }
}
