/*
 * Hosts a RegisterFragment for binding a phone number after WeChat sign-in. launch puts the open
 * id and access token into the intent extras, starts the activity and logs an analytics event.
 * initView builds a FrameLayout container in code and hands the same extras to the fragment as its
 * arguments, which the fragment reads in onAttach.
 */
package com.jy.lexiang.ui.login.view;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.jy.lexiang.R;
import com.jy.lexiang.StringDecoder;
import com.umeng.analytics.MobclickAgent;

import app.account.BaseActivity;

public class WXBindPhoneActivity extends BaseActivity {
    public static void launch(Context context, String accessToken, String openId) {
        Intent intent = new Intent(context, WXBindPhoneActivity.class);
        // These extra keys must match the ones RegisterFragment reads from its arguments, since
        // the extras are passed on unchanged.
        intent.putExtra(StringDecoder.decode(""), openId);
        intent.putExtra(StringDecoder.decode(""), accessToken);
        context.startActivity(intent);
        // The event is logged on the caller's context after the start request.
        MobclickAgent.onEvent(context, StringDecoder.decode(""));
    }

    @Override
    protected void initView() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(StringDecoder.decode(""));
        }

        FrameLayout container = new FrameLayout(this);
        // The container gets an id so the fragment transaction has a target without a layout file.
        container.setId(R.id.fl_container);
        setContentView(container);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new RegisterFragment();
        // Forwards all intent extras as the fragment's arguments, giving RegisterFragment the
        // token and open id.
        fragment.setArguments(getIntent().getExtras());
        transaction.replace(R.id.fl_container, fragment);
        transaction.commit();
    }
}
