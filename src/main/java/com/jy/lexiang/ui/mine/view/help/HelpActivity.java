/*
 * Hub screen for help topics, with each row opening its own page. The feedback row sets the
 * account id as the nick before opening the feedback screen. The rebate row opens a web page
 * through WebActivity.startWithStat. The auth, order and share rows open their FAQ activities.
 */
package com.jy.lexiang.ui.mine.view.help;

import android.view.View;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.jy.lexiang.StringDecoder;
import com.jy.lexiang.ui.WebActivity;

import app.account.AppSettings;
import app.account.BaseActivity;

/**
 * 使用帮助
 */

public class HelpActivity extends BaseActivity {

    private View fl_more;
    private View fl_rebate;
    private View fl_share;
    private View fl_order;
    private View fl_auth;

    @Override
    protected void initView() {
        setContentView(2131427362);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(StringDecoder.decode(""));
        }


        // Uses the same feedback flow as the profile screen's service icon, so feedback from
        // either entry carries the account id.
        fl_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FeedbackAPI.setUserNick(AppSettings.getInstance().getAccountId());
                FeedbackAPI.openFeedbackActivity();
            }
        });
        fl_rebate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delegates to WebActivity's own start method rather than openActivity.
                WebActivity.startWithStat(getContext());
            }
        });
        fl_auth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(AuthFAQActivity.class);
            }
        });
        fl_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(OrderFAQActivity.class);
            }
        });
        fl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(ShareHelpActivity.class);
            }
        });
    }
}
