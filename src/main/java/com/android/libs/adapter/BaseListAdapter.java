/*
 * Adds nothing to BaseRecyclerAdapter: subclasses still give the layout id, the holder factory and
 * the per-item binding.
 */
package com.android.libs.adapter;

import android.content.Context;

import java.util.List;

public abstract class BaseListAdapter<T, VH extends BaseRecyclerAdapter.BaseViewHolder> extends BaseRecyclerAdapter<T, VH> {

    public BaseListAdapter(List<T> list, Context context) {
        super(list, context);
    }
}
