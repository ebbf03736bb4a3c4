/*
 * Takes the user through account deletion in two steps. Tapping the first panel's countdown button
 * hides ll_1, shows ll_2 and starts a second countdown on the delete button. The delete button
 * submits the password to the presenter. Success comes back through onSettingsSaved, which clears
 * the stored user and app context and opens MainActivity; failures reach showSettingsError as a
 * toast.
 */
package com.jy.lexiang.ui.mine.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.libs.widget.CodeButton;
import com.jy.lexiang.StringDecoder;
import com.jy.lexiang.ui.MainActivity;

import app.account.AppContext;
import app.account.AppSettings;
import app.account.BaseMvpActivity;
import app.account.SearchPresenter;
import app.account.SettingsContract;
import app.account.SettingsView;
import app.account.ToastUtil;

/**
 * 账户注销
 */
public class DelAccountActivity extends BaseMvpActivity<SettingsContract> implements SettingsView {
    private View ll_1, ll_2;
    private CodeButton tv_code, tv_del;
    private TextView bt_cancel;

    /**
     * Both countdowns are stopped when the activity is destroyed, so they do not keep running
     * after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        tv_code.stopCountdown();
        tv_del.stopCountdown();
    }

    private EditText ed_pwd;

    @Override
    protected void initView() {
        setContentView(2131427360);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(StringDecoder.decode(""));
        }
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DelAccountActivity.this.finish();
            }
        });
        // The code button's countdown starts as soon as the screen opens, before any tap.
        tv_code.startCountdown(5);
        tv_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_1.setVisibility(View.GONE);
                ll_2.setVisibility(View.VISIBLE);
                tv_del.startCountdown(5);
            }
        });
        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request carries only the password text, passed unchecked.
                getPresenter().loadSettings(ed_pwd.getText().toString());
            }
        });
    }

    @Override
    protected SettingsContract createPresenter() {
        return new SearchPresenter();
    }

    @Override
    public void onSettingsSaved() {
        ToastUtil.show(StringDecoder.decode(""));
        // User settings are reset before the app context is cleared and MainActivity is opened.
        // This activity is not finished here.
        AppSettings.getInstance().resetUser();
        AppContext.clear();
        openActivity(MainActivity.class);
    }

    @Override
    public void showSettingsError(String error) {
        ToastUtil.show(error);
    }
}
