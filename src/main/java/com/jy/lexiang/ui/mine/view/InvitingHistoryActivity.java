/*
 * Lists invitation records. initView sets up the RecyclerView and asks the CategoryPresenter for
 * items. The presenter answers with showItems, which installs a fresh InvitingHistoryAdapter and
 * shows the list, or with showError, which shows a toast and swaps in the empty placeholder.
 */
package com.jy.lexiang.ui.mine.view;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jy.lexiang.StringDecoder;
import com.jy.lexiang.ui.mine.adapter.InvitingHistoryAdapter;

import app.account.BaseMvpActivity;
import app.account.CategoryPresenter;
import app.account.InvitingRecord;
import app.account.ItemContract;
import app.account.ItemView;
import app.account.PageResult;
import app.account.ToastUtil;

/**
 *  邀请历史
 */
public class InvitingHistoryActivity extends BaseMvpActivity<ItemContract> implements ItemView {
    private RecyclerView lv;
    private View fl_nodata;

    @Override
    public void showError(String error) {
        ToastUtil.show(error);
        // An error hides the list and shows fl_nodata, even if items were displayed before.
        fl_nodata.setVisibility(View.VISIBLE);
        lv.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(StringDecoder.decode(""));
        }
        setContentView(2131427365);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        lv.setLayoutManager(linearLayoutManager);
        ((DefaultItemAnimator)lv.getItemAnimator()).setSupportsChangeAnimations(false);
        getPresenter().loadItems();
    }

    @Override
    protected ItemContract createPresenter() {
        return new CategoryPresenter();
    }

    @Override
    public void showItems(PageResult<InvitingRecord> pageResult) {
        // Each result replaces the adapter entirely, so only the latest page's items are shown and
        // nothing builds up across calls.
        lv.setAdapter(new InvitingHistoryAdapter(pageResult.getItems(), lv.getContext()));
        fl_nodata.setVisibility(View.GONE);
        lv.setVisibility(View.VISIBLE);
    }
}
