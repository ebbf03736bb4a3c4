/*
 * Lists items of one category in a two-column grid, fetched page by page through a PagedPresenter.
 * The tab and category strings come from the launching Intent and go with every page request.
 * PagedListLoader calls back into loadPage for more pages, and the presenter answers through
 * showPage or showError. Tapping an item opens WareDetailActivity with that item's id.
 */
package com.jy.lexiang.ui.category.view;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.android.libs.adapter.RecyclerAdapter;
import com.jy.lexiang.StringDecoder;
import com.jy.lexiang.ui.ware.adapter.WareItemAdapter;
import com.jy.lexiang.ui.ware.view.WareDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.account.BaseMvpActivity;
import app.account.ListPresenter;
import app.account.PageResult;
import app.account.PageView;
import app.account.PagedListLoader;
import app.account.PagedPresenter;
import app.account.RebateList;
import app.account.ToastUtil;

public class CategoryDetailActivity extends BaseMvpActivity<PagedPresenter> implements PageView {
    private String cat;
    private RecyclerView lv;

    private String tabBean;
    private PagedListLoader pageUtil;
    private SmartRefreshLayout srl;
    private View fl_nodata;

    @Override
    protected void initView() {
        setContentView(2131427358);
        tabBean = getIntent().getStringExtra(StringDecoder.decode(""));
        cat = getIntent().getStringExtra(StringDecoder.decode(""));
        setTitle(tabBean);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The loader is given the refresh layout and list, and it creates the WareItemAdapter
        // whose click listener is set below.
        pageUtil = new PagedListLoader<>(srl, lv, WareItemAdapter.class, new PagedListLoader.PageRequestListener() {
            @Override
            public void requestPage(int page) {
                loadPage(page);
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);

        lv.setLayoutManager(gridLayoutManager);
        SimpleItemAnimator animator = (SimpleItemAnimator) lv.getItemAnimator();
        // Turning off change animations stops rows from flashing when they are updated in place.
        animator.setSupportsChangeAnimations(false);

        pageUtil.getAdapter().setOnItemClickListener(new RecyclerAdapter.OnItemClickListener<RebateList>() {
            @Override
            public void onItemClick(View view, RebateList item, int position, long id) {
                WareDetailActivity.start(CategoryDetailActivity.this, item.getId(), StringDecoder.decode(""), StringDecoder.decode(""));
            }
        });
        // The first page is requested right after setup, so the screen starts loading with no user
        // action.
        loadPage( 1);
    }

    /**
     * The page size is always the loader's default, and the page number comes from the caller.
     */
    private void loadPage( int page) {
        getPresenter().requestPage(tabBean, cat, page, PagedListLoader.DEFAULT_PAGE_SIZE);
    }

    @Override
    protected PagedPresenter createPresenter() {
        return new ListPresenter();
    }

    /**
     * The empty view replaces the list only on page 1. On later pages the items already loaded
     * stay visible, and refreshItems still runs in both cases.
     */
    private void showEmptyState() {
        if (pageUtil.getCurrentPage() == 1) {
            fl_nodata.setVisibility(View.VISIBLE);
            lv.setVisibility(View.GONE);
        }
        pageUtil.refreshItems();
    }

    @Override
    public void showPage(PageResult<RebateList> result) {
        // Example: page 3 returns no data, so showEmptyState runs, the current page is not 1, and
        // the list stays as it was.
        if (result.hasData()) {
            pageUtil.appendItems(result.getData());

            fl_nodata.setVisibility(View.GONE);
            lv.setVisibility(View.VISIBLE);
        }
        else showEmptyState();
    }

    @Override
    public void showError(String error) {
        // Errors use the same empty-state handling as an empty page and also show the message as a
        // toast.
        showEmptyState();
        ToastUtil.show(error);
    }
}
