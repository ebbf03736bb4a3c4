/*
 * Shows the invitation screen. initView asks the ProfilePresenter for the invite statistics, which
 * come back through showDate, and then wires the share actions. The two WeChat buttons share
 * through shareInviteLink and differ only in the timeline flag. The link button copies the
 * getAvatarUrl value to the clipboard, and the QR button opens a ShareImageDialog; each of these
 * four actions also logs an analytics event. The history button opens InvitingHistoryActivity.
 */
package com.jy.lexiang.ui.mine.view;

import android.view.View;
import android.widget.TextView;

import com.jy.lexiang.StringDecoder;
import com.jy.lexiang.widget.ShareImageDialog;
import com.jy.lexiang.wxapi.WXApiHelper;
import com.umeng.analytics.MobclickAgent;

import app.account.AppSettings;
import app.account.BaseMvpActivity;
import app.account.UserSession;
import app.account.InviteManager;
import app.account.NumberFormatUtil;
import app.account.ProfileContract;
import app.account.ProfilePresenter;
import app.account.ProfileView;
import app.account.ToastUtil;

/**
 * 我的邀请
 */
public class InvitingActivity extends BaseMvpActivity<ProfileContract> implements ProfileView {
    private TextView tv_wx, tv_wxp, tv_link, tv_inviting_history, tv_qrcode,
            tv_inviting_number, tv_inviting_money, tv_inviting_wait_money;

    @Override
    protected void initView() {
        setContentView(2131427364);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(StringDecoder.decode(""));
        }
        // The profile load starts before the listeners are attached; its figures reach the count
        // views only through showDate.
        getPresenter().loadProfile();
        tv_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareInviteLink(false);
                MobclickAgent.onEvent(getContext(), StringDecoder.decode(""));
            }
        });
        tv_wxp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareInviteLink(true);
                MobclickAgent.onEvent(getContext(), StringDecoder.decode(""));

            }
        });
        tv_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copied value and the shared page address both come from getAvatarUrl, so the
                // copied link matches the shared one.
                UserSession.getInstance().copyToClipboard(AppSettings.getInstance().getAvatarUrl());
                ToastUtil.show(StringDecoder.decode(""));
                MobclickAgent.onEvent(getContext(), StringDecoder.decode(""));
            }
        });
        tv_qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareImageDialog(getContext()).show();
                MobclickAgent.onEvent(getContext(), StringDecoder.decode(""));
            }
        });
        tv_inviting_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(InvitingHistoryActivity.class);
            }
        });
    }

    private void shareInviteLink(boolean timeline) {
        WXApiHelper.init(getContext());
        String info = InviteManager.getInstance().getInviteInfo();
        // The invite info is split on a decoded separator, and its first two pieces are passed to
        // shareWebpage. The split must yield at least two pieces, or reading parts[1] throws
        // ArrayIndexOutOfBoundsException.
        String[] parts = info.split(StringDecoder.decode(""));
        WXApiHelper.shareWebpage(InvitingActivity.this,
                AppSettings.getInstance().getAvatarUrl(), parts[0], parts[1], timeline);
    }

    /**
     * invitorTotal and waitCash arrive in hundredths and are shown with two decimals, so 12345
     * becomes 12345 / 100.0 = 123.45. The count is shown as a plain integer.
     */
    @Override
    public void showDate(int invitorCount, int invitorTotal, int waitCash) {
        tv_inviting_number.setText("" + invitorCount);
        tv_inviting_money.setText(NumberFormatUtil.format(invitorTotal / 100.0, 2));
        tv_inviting_wait_money.setText(NumberFormatUtil.format(waitCash / 100.0, 2));
    }

    @Override
    public void showError(String error) {
        ToastUtil.show(error);
    }

    @Override
    protected ProfileContract createPresenter() {
        return new ProfilePresenter();
    }
}
