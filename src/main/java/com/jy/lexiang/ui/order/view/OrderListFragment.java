/*
 * Displays one pageable list of orders for the status code given in its arguments, loading pages
 * through a RecordPresenter. PagedListLoader owns the refresh layout, RecyclerView and
 * OrderAdapter and calls requestPage with a page number. requestPage sends type, the keyword and
 * the default page size to the presenter, whose answers arrive in showList or showError. In normal
 * mode page 1 is requested at once; in search mode nothing loads until search() sets a keyword,
 * and touching the list hides the keyboard.
 */
package com.jy.lexiang.ui.order.view;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.android.libs.adapter.RecyclerAdapter;
import com.jy.lexiang.R;
import com.jy.lexiang.StringDecoder;
import com.jy.lexiang.ui.order.adapter.OrderAdapter;
import com.jy.lexiang.ui.ware.view.WareDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.account.BaseMvpFragment;
import app.account.KeyboardUtil;
import app.account.OrderInfo;
import app.account.PageResult;
import app.account.PagedListLoader;
import app.account.RecordPresenter;
import app.account.ListContract;
import app.account.RecordView2;
import app.account.ToastUtil;

/**
 * 功能：订单 <br>
 */
public class OrderListFragment extends BaseMvpFragment<ListContract> implements RecordView2 {

    private PagedListLoader pageUtil;
    private SmartRefreshLayout srl;
    private RecyclerView lv;
    private View fl_nodata;
    private String keyword;
    private int type;

    @Override
    protected ListContract createPresenter() {
        return new RecordPresenter();
    }

    @Override
    protected void initViews() {
        // Read before any request so every fetch carries this tab's status code.
        type = getArguments().getInt(StringDecoder.decode(""));
        setContentLayout(R.layout.fragment_order_list2);

        // The loader turns refresh and load-more into requestPage calls, so this fragment keeps no
        // page number of its own.
        pageUtil = new PagedListLoader<>(srl, lv, OrderAdapter.class,
                new PagedListLoader.PageRequestListener() {
                    @Override
                    public void requestPage(int page) {
                        OrderListFragment.this.requestPage(page);
                    }
                });
        pageUtil.getAdapter().setOnItemClickListener(new RecyclerAdapter.OnItemClickListener<OrderInfo>() {
            @Override
            public void onItemClick(View itemView, OrderInfo itemData, int position, long id) {
                // Rows whose item id equals the decoded value do not open the detail screen.
                if (!StringDecoder.decode("").equals(itemData.getItemId())) {
                    WareDetailActivity.start(getContext(), itemData.getItemId(), itemData.getChannel(), StringDecoder.decode(""));
                }
            }
        });
        ((OrderAdapter) pageUtil.getAdapter()).setListener(getPresenter());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        lv.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator) lv.getItemAnimator()).setSupportsChangeAnimations(false);// 取消动画

        // The search flag chooses between loading page 1 now and waiting for search().
        if (getArguments().getBoolean(StringDecoder.decode(""))) {
            lv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    KeyboardUtil.hideKeyboard(getActivity());
                    return false;
                }
            });
        } else {
            requestPage(1);
        }

    }

    private void requestPage(int page) {
        // keyword stays null unless search() is called, so tab lists send a null keyword.
        getPresenter().fetchPage(type, keyword, page, PagedListLoader.DEFAULT_PAGE_SIZE);
    }

    /**
     * The empty placeholder replaces the list only when page 1 failed or was empty; on later pages
     * the loaded rows stay visible. refreshItems is called in both cases.
     */
    private void showEmptyState() {
        if (pageUtil.getCurrentPage() == 1) {
            fl_nodata.setVisibility(View.VISIBLE);
            lv.setVisibility(View.GONE);
        }
        pageUtil.refreshItems();
    }

    public void search(String keyword) {
        this.keyword = keyword;
        // The keyword is stored before resetAndReload so any page request it triggers reads the
        // new value.
        pageUtil.resetAndReload();
    }

    @Override
    public void showList(PageResult<OrderInfo> data) {
        // An unsuccessful result takes the same empty-state path as an error, but shows no
        // message.
        if (data.isSuccess()) {
            pageUtil.appendItems(data.getData());
            fl_nodata.setVisibility(View.GONE);
            lv.setVisibility(View.VISIBLE);
        } else {
            showEmptyState();
        }
    }

    @Override
    public void showError(String errorMessage) {
        showEmptyState();
        ToastUtil.show(errorMessage);
    }

}
