package com.jy.lexiang.ui;

import android.widget.TextView;

import com.jy.lexiang.R;
import com.jy.lexiang.StringDecoder;

import app.account.BaseActivity;

/**
 * A notice opened from a push message (PushHelper): shows its title and id.
 */
public class NoticeActivity extends BaseActivity {

    private TextView tv_notice_title;
    private TextView tv_notice_id;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_notice);
        // the same keys PushHelper writes
        String nid = getIntent().getStringExtra(StringDecoder.decode(""));
        String title = getIntent().getStringExtra(StringDecoder.decode(""));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(title);
        }
        tv_notice_title.setText(title);
        tv_notice_id.setText(getString(R.string.notice_id, nid));
    }
}
