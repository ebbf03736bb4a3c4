/*
 * Opens a static help page on account authorization: it sets the layout, shows the up arrow and
 * title only when an action bar exists, and logs an analytics event on each open.
 */
package com.jy.lexiang.ui.mine.view.help;

import com.jy.lexiang.StringDecoder;
import com.umeng.analytics.MobclickAgent;

import app.account.BaseActivity;

public class AuthFAQActivity extends BaseActivity {
    @Override
    protected void initView() {
        setContentView(2131427357);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(StringDecoder.decode(""));
        }
        MobclickAgent.onEvent(getContext(), StringDecoder.decode(""));
    }
}
