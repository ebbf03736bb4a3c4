/*
 * Password-reset screen that takes a phone number, a verification code and a new password. Button
 * clicks collect the fields and call the FormatChecker presenter, here a LoginPresenter. The
 * presenter reports back through the StatusListener methods: onError and onMessage show toasts,
 * onRetry restarts the code countdown, and onComplete hides the keyboard and closes the screen.
 * The code button is disabled when a request is accepted and re-enabled on any error.
 */
package com.jy.lexiang.ui.login.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.libs.widget.CodeButton;
import com.jy.lexiang.R;
import com.jy.lexiang.StringDecoder;

import app.account.KeyboardUtil;
import app.account.BaseMvpActivity;
import app.account.FormatChecker;
import app.account.LoginPresenter;
import app.account.StatusListener;
import app.account.ToastUtil;

public class ForgetActivity extends BaseMvpActivity<FormatChecker> implements StatusListener {
    private EditText ed_phone, ed_pwd, ed_yzm;
    private CodeButton tv_code;

    /**
     * Parameter order here is (phone, yzm, pwd) but the presenter receives (phone, pwd, yzm).
     * Swapping them would send the code as the password.
     */
    private void submitReset(String phone, String yzm, String pwd) {
        getPresenter().matchesPattern(phone, pwd, yzm);
    }

    private void requestCode(String phone) {
        // The button is disabled only when isSupported returns true. Otherwise it stays clickable.
        if (getPresenter().isSupported(phone)) {
            tv_code.disable();
        }
    }

    @Override
    protected FormatChecker createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(message);
        // Re-enabling here lets the user ask for a new code after any failure the presenter
        // reports.
        tv_code.enable();
    }

    @Override
    public void onRetry() {
        tv_code.restartCountdown();
    }

    @Override
    public void onMessage(String message) {
        ToastUtil.show(message);
    }

    @Override
    protected void initView() {
        // The action bar can be absent, so the up arrow and title are set only when it exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(StringDecoder.decode(""));
        }
        setContentView(R.layout.activity_forget);
        findView(R.id.bt_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = ed_phone.getText().toString();
                String pwd = ed_pwd.getText().toString();
                String yzm = ed_yzm.getText().toString();
                // Fields are checked in the order phone, code, password, and only the first empty
                // one gets a toast. These values are not trimmed, so whitespace-only input passes.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show(StringDecoder.decode(""));
                } else if (TextUtils.isEmpty(yzm)) {
                    ToastUtil.show(StringDecoder.decode(""));
                } else if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.show(StringDecoder.decode(""));
                } else {
                    submitReset(phone, yzm, pwd);
                }
            }
        });

        tv_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone is trimmed for the code request, unlike in the submit path above.
                String phone = ed_phone.getText().toString().trim();
                requestCode(phone);
            }
        });
    }

    @Override
    public void onComplete() {
        KeyboardUtil.hideKeyboard(this);
        ToastUtil.show(StringDecoder.decode(""));
        finish();
    }
}
