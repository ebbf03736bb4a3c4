/*
 * Settings screen with three actions: log out, open the profile editor (PersonActivity) and open
 * AccountActivity. It also shows the app version name after a decoded prefix.
 */
package com.jy.lexiang.ui.mine.view;

import android.view.View;
import android.widget.TextView;

import app.account.AppContext;
import app.account.AppSettings;
import app.account.BaseActivity;
import app.account.DensityUtil;

import com.jy.lexiang.StringDecoder;
import com.jy.lexiang.ui.MainActivity;

public class SetActivity extends BaseActivity {

    private View bt_logout;
    private View fl_user_set;
    private TextView tv_version;
    private View fl_account_set;

    @Override
    protected void initView() {
        setContentView(2131427373);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(StringDecoder.decode(""));
        }
        bt_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logging out clears the stored user from AppSettings and AppContext before
                // MainActivity opens, so the next screen sees no signed-in user.
                AppSettings.getInstance().resetUser();
                AppContext.clear();
                openActivity(MainActivity.class);
            }
        });
        tv_version.setText(StringDecoder.decode("") + DensityUtil.getVersionName());
        fl_user_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(PersonActivity.class);
            }
        });
        fl_account_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(AccountActivity.class);
            }
        });
    }
}
