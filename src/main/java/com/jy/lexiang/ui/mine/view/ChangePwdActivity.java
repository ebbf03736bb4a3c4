package com.jy.lexiang.ui.mine.view;

import android.view.View;
import android.widget.EditText;

import com.jy.lexiang.StringDecoder;

import app.account.BaseMvpActivity;
import app.account.LoginContract;
import app.account.LoginPresenter2;
import app.account.LoginView;
import app.account.ToastUtil;

public class ChangePwdActivity extends BaseMvpActivity<LoginContract> implements LoginView {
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
                getPresenter().validateLoginInput(ed_old_pwd.getText().toString(), ed_new_pwd.getText().toString());
            }
        });
    }

    @Override
    protected LoginContract createPresenter() {
        return new LoginPresenter2();
    }

    @Override
    public void showError(String error) {
        ToastUtil.show(error);
    }

    @Override
    public void onLoginSuccess() {
        ToastUtil.show(StringDecoder.decode(""));
        finish();
    }
}
