/*
 * Adds nothing to BaseRecyclerAdapter; the layout id, holder creation and item binding remain with
 * the subclass.
 */
package com.android.libs.adapter;

import android.content.Context;

import java.util.List;

public abstract class RecyclerAdapter<T, VH extends BaseRecyclerAdapter.BaseViewHolder> extends BaseRecyclerAdapter<T, VH> {

    public RecyclerAdapter(List<T> list, Context context) {
        super(list, context);
    }
}
