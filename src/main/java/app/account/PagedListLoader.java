/*
 * The loader owns the item list and the page counter. The caller answers each requestPage by
 * calling appendItems with the data, or refreshItems when the page is empty or failed, and either
 * call ends the layout's loading indicator. appendItems reads currentPage to choose between
 * replacing and appending, so the counter must still match the requested page when the answer
 * arrives.
 */
package app.account;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.android.libs.adapter.BaseRecyclerAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh and load-more paging of a RecyclerView: builds the list's adapter and asks the
 * listener for page 1 on refresh and for the next page on load-more.
 */
public class PagedListLoader<T> {

    public static final int DEFAULT_PAGE_SIZE = 10;

    public interface PageRequestListener {
        void requestPage(int page);
    }

    private final SmartRefreshLayout refreshLayout;
    private final int pageSize;
    private final List<T> items = new ArrayList<>();
    private final BaseRecyclerAdapter<T, ?> adapter;
    /**
     * Page of the newest request; it starts at 1, and refreshItems never takes it below 1.
     */
    private int currentPage = 1;

    public PagedListLoader(SmartRefreshLayout refreshLayout, RecyclerView recyclerView,
                           Class<? extends BaseRecyclerAdapter> adapterClass, PageRequestListener listener) {
        this(refreshLayout, recyclerView, DEFAULT_PAGE_SIZE, adapterClass, listener);
    }

    @SuppressWarnings("unchecked")
    public PagedListLoader(SmartRefreshLayout refreshLayout, RecyclerView recyclerView, int pageSize,
                           Class<? extends BaseRecyclerAdapter> adapterClass, final PageRequestListener listener) {
        this.refreshLayout = refreshLayout;
        this.pageSize = pageSize;
        try {
            // getConstructor finds only a public (List, Context) constructor; a missing one, or a
            // constructor that throws, surfaces as IllegalArgumentException.
            adapter = adapterClass.getConstructor(List.class, Context.class).newInstance(items, recyclerView.getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                currentPage = 1;
                // Clears any earlier no-more-data state, so load-more works again after a refresh.
                layout.setNoMoreData(false);
                listener.requestPage(currentPage);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Advanced before the request is made; refreshItems undoes the step if the page
                // fails.
                currentPage++;
                listener.requestPage(currentPage);
            }
        });
    }

    public BaseRecyclerAdapter<T, ?> getAdapter() {
        return adapter;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Shows a loaded page: page 1 replaces the list, later pages are added to it.
     */
    public void appendItems(List<T> list) {
        if (currentPage == 1) {
            items.clear();
        }
        items.addAll(list);
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        // A short page marks the end. With a page size of 10, a page of 7 items stops load-more,
        // while a page of exactly 10 leaves it on, so the next request may come back empty.
        if (list.size() < pageSize) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Ends the refresh or load-more after an empty or failed page; a failed next page is asked again.
     */
    public void refreshItems() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // After a failed page 3 the counter returns to 2, so the next load-more asks for page 3
        // again.
        if (currentPage > 1) {
            currentPage--;
        }
    }

    public void clearItems() {
        items.clear();
        // Only the list and the page counter are reset; the layout's no-more-data state stays as
        // it was.
        adapter.notifyDataSetChanged();
        currentPage = 1;
    }

    public void resetAndReload() {
        // Starts the refresh animation and fires the refresh listener, which reloads page 1.
        refreshLayout.autoRefresh();
    }
}
