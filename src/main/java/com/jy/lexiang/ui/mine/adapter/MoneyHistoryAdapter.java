/*
 * Renders CashRecord entries as recycler rows using the same BaseRecyclerAdapter template.
 * getLayoutId supplies the row layout and createViewHolder wraps it. convert then fills the state,
 * icon, account, amount and time for each record.
 */
package com.jy.lexiang.ui.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.libs.adapter.BaseRecyclerAdapter;

import java.util.List;

import app.account.CashRecord;
import com.jy.lexiang.StringDecoder;

public class MoneyHistoryAdapter extends BaseRecyclerAdapter<CashRecord, MoneyHistoryAdapter.MoneyHistoryViewHolder> {

    public MoneyHistoryAdapter(List<CashRecord> items, Context context) {
        super(items, context);
    }

    @Override
    public int getLayoutId() {
        return 2131427431;
    }

    @Override
    public MoneyHistoryViewHolder createViewHolder(View itemView) {
        return new MoneyHistoryViewHolder(itemView);
    }

    @Override
    public void convert(int i, CashRecord moneyRecord, MoneyHistoryViewHolder holder) {
        // Only status 0 and status 1 set a state label. Any other status leaves tv_state holding
        // whatever text the recycled holder last showed.
        switch (moneyRecord.getStatus()) {
            case 0:
                holder.tv_state.setText(StringDecoder.decode("icHFidvJ"));
                break;
            case 1:
                holder.tv_state.setText(StringDecoder.decode("iu3khOXz"));
                break;
        }
        // Every row gets the same fixed drawable, whatever its status.
        holder.iv_pic.setImageResource(2131165406);
        holder.tv_account.setText(moneyRecord.getAliAccount());
        // The amount shown is a decoded prefix placed in front of the record's formatted money
        // text.
        holder.tv_money.setText(StringDecoder.decode("QQ==") + moneyRecord.getMoneyText());
        holder.tv_time.setText(moneyRecord.getTime());
    }

    public class MoneyHistoryViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

        private ImageView iv_pic;
        private TextView tv_state, tv_account, tv_money, tv_time;

        public MoneyHistoryViewHolder(View itemView) {
            super(itemView);
        }
    }
}
