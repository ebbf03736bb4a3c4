/*
 * Opens a static share-help page: it shows up navigation and a title when an action bar exists,
 * logs an analytics event, then sets the layout last.
 */
package com.jy.lexiang.ui.mine.view.help;

import com.jy.lexiang.StringDecoder;
import com.umeng.analytics.MobclickAgent;

import app.account.BaseActivity;

/**
 * 分享好友
 */

public class ShareHelpActivity extends BaseActivity {
    @Override
    protected void initView() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(StringDecoder.decode(""));
        }
        MobclickAgent.onEvent(getContext(), StringDecoder.decode(""));
        setContentView(2131427363);
    }
}
