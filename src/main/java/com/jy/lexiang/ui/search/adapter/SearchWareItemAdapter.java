/*
 * Reuses the general ware list adapter for search results. It swaps in a search-specific row
 * layout and adds the shop name on top of whatever the parent's convert binds.
 */
package com.jy.lexiang.ui.search.adapter;

import android.content.Context;
import android.view.View;

import com.jy.lexiang.R;
import com.jy.lexiang.ui.ware.adapter.WareItemAdapter;

import java.util.List;

import app.account.RebateList;

public class SearchWareItemAdapter extends WareItemAdapter {
    public SearchWareItemAdapter(List<RebateList> list, Context context) {
        super(list, context);
    }

    @Override
    public WareItemViewHolder createViewHolder(View itemView) {
        return new WareItemViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_ware_search;
    }

    @Override
    public void convert(int position, RebateList item, WareItemViewHolder holder) {
        // The parent binding runs first, so the shop name set afterwards wins if the parent also
        // writes to that view.
        super.convert(position, item, holder);
        holder.tv_shop_name.setText(item.getShopName());
    }
}
