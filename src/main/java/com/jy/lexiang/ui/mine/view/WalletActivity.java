/*
 * Withdrawal screen: the user types an amount, it is converted to an integer number of fen, and it
 * is checked against AppSettings.getMaxAmount before EventReportPresenter.startCountdown receives
 * it. The same conversion runs on every edit, to colour the tip line red or grey. onCountdownTick
 * closes the screen with a toast. onResume can forward to PersonActivity with its account dialog
 * opened.
 */
package com.jy.lexiang.ui.mine.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.math.BigDecimal;

import app.account.AmountTextWatcher;
import app.account.AppSettings;
import app.account.BaseMvpActivity;
import app.account.EventReportPresenter;
import app.account.KeyboardUtil;
import app.account.TimerContract;
import app.account.TimerView;
import app.account.ToastUtil;

import com.jy.lexiang.StringDecoder;

public class WalletActivity extends BaseMvpActivity<TimerContract> implements TimerView {

    private View bt_enter;
    private EditText ed_money;
    private TextView tv_money_tip;
    private TextView tv_zfb_account;
    private View tv_all;
    private View tv_history;

    /**
     * Over the maximum shows a toast, a positive amount submits, and zero or an unparsable-empty
     * input shows a different toast.
     */
    private void confirmWithdraw() {
        KeyboardUtil.hideKeyboard(this);
        String amount = ed_money.getText().toString();
        int intAmount = parseAmountToFen(amount);
        if (intAmount > AppSettings.getInstance().getMaxAmount()) {
            ToastUtil.show(StringDecoder.decode(""));
        } else {
            if (intAmount > 0) {
                submitWithdraw();
            } else {
                ToastUtil.show(StringDecoder.decode(""));
            }
        }
    }

    /**
     * Empty input and input equal to the decoded placeholder both give 0.
     */
    private int parseAmountToFen(String amount) {
        BigDecimal score;
        int fenAmount = 0;
        if (!TextUtils.isEmpty(amount) && !amount.equals(StringDecoder.decode(""))) {
            // When the decoded separator's first occurrence is the last character, every
            // occurrence is removed, so a trailing separator does not reach parseDouble.
            if (amount.indexOf(StringDecoder.decode("")) == amount.length() - 1) {
                amount = amount.replace(StringDecoder.decode(""), "");
            }
            // The amount is scaled by 100 as a double, rounded to two decimals with HALF_UP, and
            // then intValue drops the fraction. For example, 12.5 gives 1250, and a product of
            // 1250.996 rounds to 1251.00, giving 1251.
            score = new BigDecimal(Double.parseDouble(amount) * 100);
            fenAmount = score.setScale(2, BigDecimal.ROUND_HALF_UP).intValue();
        }
        return fenAmount;
    }

    private void submitWithdraw() {

        // The amount is re-read and re-parsed from the field rather than reused from
        // confirmWithdraw.
        String amount = ed_money.getText().toString();
        int fenAmount = parseAmountToFen(amount);
        getPresenter().startCountdown(fenAmount);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the flag is set, PersonActivity opens with a boolean extra set to true. The flag is
        // then cleared, so the forward happens only once per setting.
        if (isOpenZFB) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(StringDecoder.decode(""), true);
            openActivity(PersonActivity.class, bundle, true);
        }
        isOpenZFB = false;
    }

    @Override
    protected TimerContract createPresenter() {
        return new EventReportPresenter();
    }

    private boolean isOpenZFB;

    @Override
    protected void initView() {
        setContentView(2131427379);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(StringDecoder.decode(""));
        }
        String accountLevel = AppSettings.getInstance().getLevel();
        String accountNumber = AppSettings.getInstance().getPhone();
        // Phone and level are joined by two spaces with no empty check, unlike the profile screen.
        String account = accountNumber + "  " + accountLevel;
        tv_zfb_account.setText(account);
        tv_money_tip.setText(StringDecoder.decode("") + AppSettings.getInstance().getScoreText());
        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Filling the field with the full score text also fires the text watchers below,
                // which update the tip.
                ed_money.setText(AppSettings.getInstance().getScoreText());
            }
        });
        bt_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmWithdraw();
            }
        });
        tv_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(MoneyHistoryActivity.class);
            }
        });
        ed_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Re-evaluated on every edit with the same conversion that submission uses, so the
                // red warning matches the check in confirmWithdraw.
                int fenAmount = parseAmountToFen(editable.toString());
                if (fenAmount > AppSettings.getInstance().getMaxAmount()) {
                    tv_money_tip.setText(StringDecoder.decode(""));
                    // The red colour marks an over-limit amount. The else branch restores grey and
                    // the available-score text.
                    tv_money_tip.setTextColor(0xFFF04848);
                } else {
                    tv_money_tip.setTextColor(0xFF888888);
                    tv_money_tip.setText(StringDecoder.decode("") + AppSettings.getInstance().getScoreText());
                }
            }
        });
        ed_money.addTextChangedListener(new AmountTextWatcher(ed_money));
    }

    @Override
    public void onCountdownFinish() {

    }

    @Override
    public void onCountdownTick() {
        // The screen finishes and a toast confirms. onCountdownFinish above does nothing.
        finish();
        ToastUtil.show(StringDecoder.decode(""));
    }
}
