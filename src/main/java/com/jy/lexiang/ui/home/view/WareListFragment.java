/*
 * Shows the general two-column ware grid. PagedListLoader page requests become
 * WarePresenter.loadWares calls. showWares appends each successful non-empty page or falls back to
 * the empty state. The fragment registers on the default EventBus in initViews and unregisters in
 * onDestroy. A matching String event, delivered on the main thread, makes the loader reset and
 * reload. Tapping an item opens WareDetailActivity with the item id and two fixed strings.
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

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.account.WareListView;
import app.account.BaseMvpFragment;
import app.account.PageResult;
import app.account.WareListContract;
import app.account.PagedListLoader;
import app.account.RebateList;
import app.account.ToastUtil;
import app.account.WarePresenter;

public class WareListFragment extends BaseMvpFragment<WareListContract> implements WareListView {

    private View fl_nodata;
    private RecyclerView lv;
    private SmartRefreshLayout srl;
    private PagedListLoader pageUtil;

    private void loadPage(final int page) {
        getPresenter().loadWares(page, PagedListLoader.DEFAULT_PAGE_SIZE);
    }

    private void showEmpty() {
        // Only an empty first page swaps in the no-data view; later empty pages keep the items
        // already shown.
        if (pageUtil.getCurrentPage() == 1) {
            fl_nodata.setVisibility(View.VISIBLE);
            lv.setVisibility(View.GONE);
        }
        pageUtil.refreshItems();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews, so the bus stops delivering events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because the handler touches the loader and its views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Only one specific string triggers a reload; any other String event is ignored.
        if (StringDecoder.decode("").equals(event)) {
            pageUtil.resetAndReload();
        }
    }

    @Override
    public void showWaresError(String errmsg) {
        showEmpty();
        // The error message is shown after the empty-state handling, whatever the page.
        ToastUtil.show(errmsg);
    }

    @Override
    protected WareListContract createPresenter() {
        return new WarePresenter();
    }

    @Override
    public void showWares(PageResult<RebateList> pageResult) {
        List<RebateList> rebates = pageResult.getList();
        // Needs a successful result with at least one item; otherwise it is handled like an empty
        // page.
        if (pageResult.isSuccess() && rebates != null && !rebates.isEmpty()) {
            pageUtil.appendItems(rebates);
            fl_nodata.setVisibility(View.GONE);
            lv.setVisibility(View.VISIBLE);
        } else {
            showEmpty();
        }
    }

    @Override
    protected void initViews() {
        setContentLayout(R.layout.fragment_list);
        pageUtil = new PagedListLoader<RebateList>(srl, lv, WareItemAdapter.class, new PagedListLoader.PageRequestListener() {
            @Override
            public void requestPage(int pageIndex) {
                loadPage(pageIndex);
            }
        });
        pageUtil.getAdapter().setOnItemClickListener(new ItemAdapter.OnItemClickListener<RebateList>() {
            @Override
            public void onItemClick(View view, RebateList model, int position, long id) {
                WareDetailActivity.start(getContext(), model.getId(), StringDecoder.decode(""), StringDecoder.decode(""));
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        lv.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) lv.getItemAnimator()).setSupportsChangeAnimations(false);
        // Registered only after pageUtil is built, because onEvent uses it.
        EventBus.getDefault().register(this);
        // The first page is requested directly; later pages come through requestPage.
        loadPage(1);
    }
}
