/*
 * Places header views before another adapter's items in one RecyclerView, shifting every position
 * by the header count. Headers get their own view types and are never bound; other positions go to
 * the wrapped adapter with the shift removed. An observer on the wrapped adapter re-announces its
 * changes at the shifted positions. In a grid, each header takes a whole row.
 */
package com.android.libs.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows header views above the items of another adapter.
 */
public class HeaderWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A header's view type is this value plus the header's index. The wrapped adapter's own types
     * must therefore stay below it, or its holders would be taken for headers.
     */
    private static final int TYPE_HEADER = 100000;

    private final RecyclerView.Adapter inner;
    private final List<View> headerViews = new ArrayList<>();

    public HeaderWrapperAdapter(RecyclerView.Adapter adapter) {
        inner = adapter;
        // Forwards the wrapped adapter's changes with ranges moved past the headers: with two
        // headers, an insert at 0 is announced at 2. A move refreshes everything.
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Adding a header announces nothing, so headers should be added before the adapter is given to
     * the RecyclerView, or be followed by a full refresh.
     */
    public void addHeaderView(View view) {
        headerViews.add(view);
    }

    private boolean isHeader(int position) {
        return position < headerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return TYPE_HEADER + position;
        }
        return inner.getItemViewType(position - headerViews.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headerViews.size()) {
            // The holder wraps the stored header view directly, and a view can have only one
            // parent. The per-header view type keeps RecyclerView from reusing that holder for a
            // different header.
            return new RecyclerView.ViewHolder(headerViews.get(viewType - TYPE_HEADER)) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Headers need no binding, since their content is the view itself.
        if (!isHeader(position)) {
            inner.onBindViewHolder(holder, position - headerViews.size());
        }
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + inner.getItemCount();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // Replaces the grid's span lookup: headers span the full row and every wrapped item
            // takes one cell.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isHeader(position) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }
}
