/*
 * Binds a list of InvitingRecord items into recycler rows through the BaseRecyclerAdapter
 * template. The base class inflates the layout returned by getLayoutId and wraps each row in the
 * holder made by createViewHolder. It then calls convert for each position, which copies the
 * record's account, money and waiting-money values into that holder's three text views.
 */
package com.jy.lexiang.ui.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.libs.adapter.BaseRecyclerAdapter;

import java.util.List;

import app.account.InvitingRecord;

public class InvitingHistoryAdapter extends BaseRecyclerAdapter<InvitingRecord, InvitingHistoryAdapter.InvitingHistoryViewHolder> {

    public InvitingHistoryAdapter(List<InvitingRecord> items, Context context) {
        super(items, context);
    }

    @Override
    public int getLayoutId() {
        return 2131427430;
    }

    @Override
    public InvitingHistoryViewHolder createViewHolder(View itemView) {
        return new InvitingHistoryViewHolder(itemView);
    }

    @Override
    public void convert(int i, InvitingRecord inviting, InvitingHistoryViewHolder holder) {
        holder.tv_account.setText(inviting.getAccount());
        holder.tv_money.setText(inviting.getMoney());
        holder.tv_wait_money.setText(inviting.getWaitMoney());
    }

    public class InvitingHistoryViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

        private TextView tv_account, tv_money, tv_wait_money;

        public InvitingHistoryViewHolder(View itemView) {
            super(itemView);
        }
    }
}
