/*
 * Shows a paged list of cash records of one type, taken from the fragment arguments. A
 * PagedListLoader binds the refresh layout, the RecyclerView and MoneyHistoryAdapter. Its page
 * requests go through loadPage to the presenter's loadRecords, and the presenter replies through
 * showRecords or showError. The first page is requested at the end of initViews.
 */
package com.jy.lexiang.ui.mine.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.jy.lexiang.StringDecoder;
import com.jy.lexiang.ui.mine.adapter.MoneyHistoryAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.account.BaseMvpFragment;
import app.account.CashRecord;
import app.account.PageResult;
import app.account.PagedListLoader;
import app.account.RecordContract;
import app.account.CashRecordPresenter;
import app.account.RecordView;
import app.account.ToastUtil;

public class MoneyHistoryFragment extends BaseMvpFragment<RecordContract> implements RecordView {

    private RecyclerView lv;
    private SmartRefreshLayout srl;
    private View fl_nodata;
    private PagedListLoader pageUtil;
    private int type;

    /**
     * Every request uses the loader's default page size; pages count from 1, as the initial load
     * shows.
     */
    private void loadPage(int page) {
        getPresenter().loadRecords(type, page, PagedListLoader.DEFAULT_PAGE_SIZE);
    }

    @Override
    protected RecordContract createPresenter() {
        return new CashRecordPresenter();
    }

    @Override
    public void showError(String msg) {
        ToastUtil.show(msg);
        pageUtil.refreshItems();
    }

    @Override
    protected void initViews() {
        // Requires arguments carrying the record type; it is read before anything is loaded.
        type = getArguments().getInt(StringDecoder.decode(""));
        setContentLayout(2131427529);
        pageUtil = new PagedListLoader<>(srl, lv, MoneyHistoryAdapter.class, new PagedListLoader.PageRequestListener() {
            @Override
            public void requestPage(int page) {
                loadPage(page);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        lv.setLayoutManager(manager);
        ((SimpleItemAnimator) lv.getItemAnimator()).setSupportsChangeAnimations(false);

        loadPage(1);
    }

    @Override
    public void showRecords(PageResult<CashRecord> result) {
        // On success the page is appended and the list is shown. On failure the empty view
        // replaces the list only on page 1, so a failed page 3 keeps earlier rows visible.
        if (result.isSuccess()) {
            pageUtil.appendItems(result.getData());
            fl_nodata.setVisibility(View.GONE);
            lv.setVisibility(View.VISIBLE);
        } else {
            if (pageUtil.getCurrentPage() == 1) {
                fl_nodata.setVisibility(View.VISIBLE);
                lv.setVisibility(View.GONE);
            }
            pageUtil.refreshItems();
        }
    }
}
