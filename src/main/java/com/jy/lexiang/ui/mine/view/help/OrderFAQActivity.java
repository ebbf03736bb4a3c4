/*
 * Opens a static order FAQ page: it sets the layout, adds up navigation and a title when an action
 * bar exists, and logs an analytics event each time it opens.
 */
package com.jy.lexiang.ui.mine.view.help;

import com.jy.lexiang.StringDecoder;
import com.umeng.analytics.MobclickAgent;

import app.account.BaseActivity;

public class OrderFAQActivity extends BaseActivity {
    @Override
    protected void initView() {
        setContentView(2131427369);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(StringDecoder.decode(""));
        }
        MobclickAgent.onEvent(getContext(), StringDecoder.decode(""));
    }
}
