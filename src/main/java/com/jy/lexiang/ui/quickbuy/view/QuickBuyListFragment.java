/*
 * Shows one quick-buy tab's paged list of RebateList items, fetched through a ReplyPresenter in
 * pages of five for the tab type in its arguments. PagedListLoader drives refresh and load-more;
 * its callback resets the fragment's page counter to 1 on a refresh, then calls requestPage.
 * requestPage sends type and that counter to the presenter, and results return in showItem or
 * showError. The tab type is also given to QuickBuyAdapter to control its state label, and tapping
 * a row opens the item's detail screen.
 */
package com.jy.lexiang.ui.quickbuy.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.android.libs.adapter.RecyclerAdapter;
import com.jy.lexiang.R;
import com.jy.lexiang.StringDecoder;
import com.jy.lexiang.ui.ware.view.WareDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import app.account.ItemView2;
import app.account.PageResult;
import app.account.PagedListLoader;
import app.account.RebateList;
import app.account.ReplyPresenter;
import app.account.ReplyLoader;
import app.account.BaseMvpFragment;
import app.account.ToastUtil;

public class QuickBuyListFragment extends BaseMvpFragment<ReplyLoader> implements ItemView2 {

    /**
     * The page number sent with the next request. It is set to 1 on refresh and on an empty or
     * failed result, and otherwise to the page the last successful result reports.
     */
    private int page;
    private int type;

    private PagedListLoader pageUtil;
    private SmartRefreshLayout srl;
    protected RecyclerView recyclerView;
    private View fl_nodata;

    @Override
    protected ReplyLoader createPresenter() {
        return new ReplyPresenter();
    }

    @Override
    protected void initViews() {
        type = getArguments().getInt(StringDecoder.decode(""));
        setContentLayout(R.layout.fragment_recommend_list);

        srl = (SmartRefreshLayout) findView(R.id.srl);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        fl_nodata = findView(R.id.fl_nodata);

        // Page size 5 here matches the 5 that requestPage sends to the presenter.
        pageUtil = new PagedListLoader<>(srl, recyclerView, 5,
                QuickBuyAdapter.class,
                new PagedListLoader.PageRequestListener() {

                    @Override
                    public void requestPage(int page) {
                        // For load-more, the loader's page argument is not used; the request sends
                        // the stored page.
                        if (page == 1) {
                            QuickBuyListFragment.this.page = 1;
                        }
                        QuickBuyListFragment.this.requestPage();
                    }
                });
        QuickBuyAdapter adapter = (QuickBuyAdapter) pageUtil.getAdapter();
        // Must be set before rows bind, because convert reads tabType on each bind.
        adapter.setTabType(type);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener<RebateList>() {
            @Override
            public void onItemClick(View itemView, RebateList itemData, int position, long id) {
                WareDetailActivity.start(getContext(), itemData.getItemId(), StringDecoder.decode(""), StringDecoder.decode(""));
            }
        });

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);// 取消动画

        page = 1;
        requestPage();
    }

    protected void requestPage() {
        getPresenter().loadReplies(type, page, 5);
    }

    private void showEmptyState() {
        if (pageUtil.getCurrentPage() == 1) {
            fl_nodata.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        pageUtil.refreshItems();
    }

    @Override
    public void showItem(PageResult<RebateList> result) {
        List<RebateList> items = result.getData();
        // Null or empty data counts as empty, like a failure, and resets page to 1.
        if (result.isSuccess() && items != null && !items.isEmpty()) {
            page = result.getPage();
            pageUtil.appendItems(items);
            fl_nodata.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            page = 1;
            showEmptyState();
        }
    }

    @Override
    public void showError(String errorMessage) {
        // The toast shows the presenter's message after the empty state is applied.
        showEmptyState();
        ToastUtil.show(errorMessage);
    }

}
