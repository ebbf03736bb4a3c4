/*
 * Provides the password-change screen as the view side of an MVP pair. createPresenter supplies a
 * ChangePwdPresenter, and the confirm button passes the raw old and new password text to it. The
 * presenter answers through showError, which toasts the message, or onPasswordChanged.
 */
package com.jy.lexiang.ui.mine.view;

import android.view.View;
import android.widget.EditText;

import com.jy.lexiang.StringDecoder;

import app.account.BaseMvpActivity;
import app.account.ChangePwdContract;
import app.account.ChangePwdPresenter;
import app.account.ChangePwdView;
import app.account.ToastUtil;

public class ChangePwdActivity extends BaseMvpActivity<ChangePwdContract> implements ChangePwdView {
    private View bt_enter;
    private EditText ed_old_pwd, ed_new_pwd;

    @Override
    protected void initView() {
        setContentView(2131427359);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(StringDecoder.decode(""));
        }
        bt_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No checks are made here; the field text is passed exactly as typed, including
                // when empty.
                getPresenter().changePassword(ed_old_pwd.getText().toString(), ed_new_pwd.getText().toString());
            }
        });
    }

    @Override
    protected ChangePwdContract createPresenter() {
        return new ChangePwdPresenter();
    }

    @Override
    public void showError(String error) {
        ToastUtil.show(error);
    }

    @Override
    public void onPasswordChanged() {
        ToastUtil.show(StringDecoder.decode(""));
        // A successful change shows a toast and then closes this screen.
        finish();
    }
}
