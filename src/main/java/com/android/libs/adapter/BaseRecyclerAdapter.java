/*
 * Backs a RecyclerView with a list the caller owns. A subclass names the item layout, wraps each
 * inflated view in its holder and fills the holder in convert. Each holder's View fields are
 * filled by id name through ViewBinder before bindEvents runs. Every bound row reports clicks,
 * with its item, position and id, to the one optional listener.
 */
package com.android.libs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.account.ViewBinder;

public abstract class BaseRecyclerAdapter<T, VH extends BaseRecyclerAdapter.BaseViewHolder> extends RecyclerView.Adapter<VH> {

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T item, int position, long id);
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
            // This runs inside the holder's constructor, so a subclass's field initializers run
            // afterwards; a View field given an initializer there would overwrite the bound view.
            // Only subclass fields are searched, because the search stops at BaseViewHolder.
            ViewBinder.bind(this, itemView, BaseViewHolder.class);
            bindEvents();
        }

        public void bindEvents() {
        }
    }

    /**
     * The caller's list object itself is kept, so the item count and binding follow its current
     * contents once the caller notifies.
     */
    private final List<T> list;
    private final Context context;
    private OnItemClickListener<T> onItemClickListener;

    public BaseRecyclerAdapter(List<T> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public abstract int getLayoutId();

    public abstract VH createViewHolder(View itemView);

    public abstract void convert(int position, T item, VH holder);

    public Context getContext() {
        return context;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed for layout params but the view is not attached, because
        // RecyclerView attaches the holder's view itself.
        return createViewHolder(LayoutInflater.from(context).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        final T item = list.get(position);
        convert(position, item, holder);
        // A new listener is set on every bind. The listener field is read at click time, so a
        // listener set after binding still receives the click.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, item, position, getItemId(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id moves with whatever item sits at that position.
        return position;
    }
}
