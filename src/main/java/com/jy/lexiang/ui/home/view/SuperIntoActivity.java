/*
 * Shows a two-column, pageable grid of RebateList items for one type taken from the launching
 * Intent, with the title extra used as the screen title. Page requests from the PagedListLoader go
 * through VideoPresenter.submitVideo with the type and the page field. Results come back through
 * showWares or showWaresError. The page field is shared state: it is reset to 1 for the first
 * request and otherwise set from the page number in each successful result. Tapping an item opens
 * WareDetailActivity with the same title.
 */
package com.jy.lexiang.ui.home.view;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.android.libs.adapter.ItemAdapter;
import com.jy.lexiang.R;
import com.jy.lexiang.StringDecoder;
import com.jy.lexiang.ui.ware.adapter.WareItemAdapter;
import com.jy.lexiang.ui.ware.view.WareDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.account.WareListView;
import app.account.BaseMvpActivity;
import app.account.PagedListLoader;
import app.account.PageResult;
import app.account.RebateList;
import app.account.ToastUtil;
import app.account.VideoPresenter;
import app.account.VideoPresenterApi;

public class SuperIntoActivity extends BaseMvpActivity<VideoPresenterApi> implements WareListView {

    private View fl_nodata;
    private RecyclerView lv;
    private SmartRefreshLayout srl;
    private PagedListLoader pageUtil;
    /**
     * Page number sent to the presenter. loadData reads this field instead of taking an argument,
     * so it must be set before each call.
     */
    private int page;
    private String type;

    private void loadData() {
        getPresenter().submitVideo(type, page, PagedListLoader.DEFAULT_PAGE_SIZE);
    }

    private void showEmpty() {
        if (pageUtil.getCurrentPage() == 1) {
            fl_nodata.setVisibility(View.VISIBLE);
            lv.setVisibility(View.GONE);
        }
        pageUtil.refreshItems();
    }

    @Override
    protected VideoPresenterApi createPresenter() {
        return new VideoPresenter();
    }

    @Override
    public void showWaresError(String errmsg) {
        showEmpty();
        ToastUtil.show(errmsg);
    }

    @Override
    public void showWares(PageResult<RebateList> pageResult) {
        if (pageResult.isSuccess()) {
            // The next request for a page other than 1 sends this stored value, because
            // requestPage only overrides page when page 1 is asked for.
            page = pageResult.getPage();
            pageUtil.appendItems(pageResult.getList());
            fl_nodata.setVisibility(View.GONE);
            lv.setVisibility(View.VISIBLE);
        } else {
            // An unsuccessful result is treated the same as an empty page.
            showEmpty();
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.fragment_item_list);
        // The title is kept in a final local so the click handler below can pass it to the detail
        // screen.
        final String title = getIntent().getStringExtra(StringDecoder.decode(""));
        type = getIntent().getStringExtra(StringDecoder.decode(""));
        setTitle(title);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        pageUtil = new PagedListLoader<RebateList>(srl, lv, WareItemAdapter.class, new PagedListLoader.PageRequestListener() {
            @Override
            public void requestPage(int pageIndex) {
                // A refresh to page 1 resets the shared counter before loading.
                if (pageIndex == 1) {
                    page = 1;
                }
                loadData();
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        lv.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) lv.getItemAnimator()).setSupportsChangeAnimations(false);
        pageUtil.getAdapter().setOnItemClickListener(new ItemAdapter.OnItemClickListener<RebateList>() {
            @Override
            public void onItemClick(View view, RebateList model, int position, long id) {
                WareDetailActivity.start(SuperIntoActivity.this, model.getId(), StringDecoder.decode(""), title);
            }
        });
        // The initial load starts from page 1 without waiting for a loader request.
        page = 1;
        loadData();
    }
}
