/*
 * Builds the signed-in user's profile screen: avatar, nickname, two money figures, score and a
 * display name are read from the AppSettings singleton and painted by refreshUserInfo. The
 * fragment is an AppSettings listener from onCreate to onDestroy. initViews sets the layout, wires
 * every row to dialogs, feedback, order tabs or menu screens, then paints the views and asks the
 * presenter for share content. Each onResume repaints and polls the feedback unread count to
 * toggle a dot and a throttled toast.
 */
package com.jy.lexiang.ui.mine.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;
import com.bumptech.glide.Glide;
import com.jy.lexiang.R;
import com.jy.lexiang.StringDecoder;
import com.jy.lexiang.ui.mine.view.help.HelpActivity;
import com.jy.lexiang.ui.order.view.OrderActivity;

import app.account.AppSettings;
import app.account.BaseMvpFragment;
import app.account.DetailPresenter;
import app.account.ImageLoader;
import app.account.Logger;
import app.account.SchemeLauncher;
import app.account.ShareContract;
import app.account.ShareView;
import app.account.ToastUtil;

public class MineFragment extends BaseMvpFragment<ShareContract> implements ShareView, AppSettings.SettingsListener {

    /**
     * Wall-clock millis of the last unread-feedback toast. It starts at 0, so the first nonzero
     * count after creation always toasts.
     */
    private long lastUnreadToastTime;
    private ImageView iv_user_head;
    private TextView tv_user_name;
    private TextView tv_last_money;
    private TextView tv_this_money;
    private TextView tv_balance;
    private TextView tv_all_fan;
    private View ll_last_money;
    private View ll_this_money;
    private View iv_kf;
    private View ll_balance;
    private View ll_uesr;
    private View ll_my_wallet;
    private View ll_all_fan;
    private View ll_use_help;
    private View ll_invite;
    private View ll_set;
    private View ll_qq;
    private View iv_kf_dot;
    private View ll_order_all;
    private View ll_order_wait;
    private View ll_order_fan;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeListener in onDestroy, so the registration spans exactly the
        // fragment's create-to-destroy life.
        AppSettings.getInstance().addListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppSettings.getInstance().removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repainting on every resume makes values changed on other screens show up when the user
        // comes back.
        refreshUserInfo();
        //检查未读帖子
        FeedbackAPI.getFeedbackUnreadCount(new IUnreadCountCallback() {
            @Override
            public void onError(int code, String info) {
                Logger.error(StringDecoder.decode(""), code, info);
            }

            @Override
            public void onSuccess(final int count) {
                // The count callback touches views, so the work is posted through postOnUi rather
                // than done directly.
                postOnUi(new Runnable() {
                    @Override
                    public void run() {
                        iv_kf_dot.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
                        // The toast is throttled to once per minute while the dot always tracks
                        // the count. Example: count 3 first shown at t=0 toasts; a resume at t=30s
                        // shows the dot only; one at t=61s toasts again.
                        if (count != 0
                                && System.currentTimeMillis() - lastUnreadToastTime > 60 * 1000) {
                            lastUnreadToastTime = System.currentTimeMillis();
                            ToastUtil.show(StringDecoder.decode(""));
                        }
                    }
                });
            }
        });
    }

    @Override
    public void refreshUserInfo() {
        // Calls that arrive before the views exist, such as an early settings callback, are
        // dropped; initViews calls this again once the views are set.
        if (tv_user_name == null) {
            return;
        }
        ImageLoader.loadImageWithPlaceholder(Glide.with(this), iv_user_head, AppSettings.getInstance().getIconUrl(), 2131165380);
        tv_user_name.setText(AppSettings.getInstance().getNickname());
        tv_last_money.setText(AppSettings.getInstance().getLastMoney());
        tv_this_money.setText(AppSettings.getInstance().getThisMoney());
        tv_balance.setText(AppSettings.getInstance().getScoreText());
        tv_all_fan.setText(AppSettings.getInstance().getDisplayName());
    }

    @Override
    protected ShareContract createPresenter() {
        return new DetailPresenter();
    }

    @Override
    protected void initViews() {
        // The listeners below dereference the view fields, so the content layout has to be set
        // first.
        setContentLayout(2131427419);

        ll_last_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(StringDecoder.decode(""));
                builder.setMessage(StringDecoder.decode(""));
                builder.setPositiveButton(StringDecoder.decode(""), null);
                builder.show();
            }
        });
        ll_all_fan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String value = AppSettings.getInstance().getDisplayName();

                String title;
                // A non-empty name that differs from the decoded sentinel is wrapped into the
                // message; an empty or null name, or one equal to the sentinel, gets the fallback
                // text.
                if (!TextUtils.isEmpty(value) && !value.equals(StringDecoder.decode(""))) {
                    title = StringDecoder.decode("") + value + StringDecoder.decode("");
                } else {
                    title = StringDecoder.decode("");
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(StringDecoder.decode(""));
                builder.setMessage(title);
                builder.setPositiveButton(StringDecoder.decode(""), null);
                builder.show();
            }
        });
        iv_kf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The account id is set as the feedback nick before opening, so the conversation
                // is tied to this account.
                FeedbackAPI.setUserNick(AppSettings.getInstance().getAccountId());
                FeedbackAPI.openFeedbackActivity();
            }
        });
        ll_this_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(StringDecoder.decode(""));
                builder.setMessage(StringDecoder.decode(""));
                builder.setPositiveButton(StringDecoder.decode(""), null);
                builder.show();
            }
        });
        ll_balance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delegating to the wallet row reuses its phone and level check instead of
                // duplicating it.
                ll_my_wallet.performClick();
            }
        });

        // One instance serves all three tabs; onClick tells them apart by view id.
        OrderTabClickListener tabListener = new OrderTabClickListener();
        ll_order_all.setOnClickListener(tabListener);
        ll_order_wait.setOnClickListener(tabListener);
        ll_order_fan.setOnClickListener(tabListener);

        MenuClickListener listener = new MenuClickListener();
        ll_uesr.setOnClickListener(listener);
        ll_my_wallet.setOnClickListener(listener);
        ll_use_help.setOnClickListener(listener);
        ll_invite.setOnClickListener(listener);
        ll_set.setOnClickListener(listener);

        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SchemeLauncher.startSchemeActivity(getContext(), StringDecoder.decode(""));
            }
        });

        // Runs after all wiring, so the first paint and the presenter request see a fully set-up
        // screen.
        refreshUserInfo();
        getPresenter().shareContent();
    }

    public class OrderTabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Maps the tapped tab to an order list index: all is 0, wait is 1, fan is 2. Any other
            // id keeps the default 0.
            int index = 0;
            switch (view.getId()) {
                case R.id.ll_order_wait:
                    index = 1;
                    break;
                case R.id.ll_order_fan:
                    index = 2;
                    break;
                case R.id.ll_order_all:
                    index = 0;
                    break;
            }
            Bundle bundle = new Bundle();
            bundle.putInt(StringDecoder.decode(""), index);
            openActivity(OrderActivity.class, bundle);
        }
    }

    public class MenuClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Bundle args = new Bundle();

            // The target screen comes from the view id; args stays empty except on the wallet
            // path.
            Class clazz = null;
            switch (v.getId()) {
                case R.id.ll_use_help:
                    clazz = HelpActivity.class;
                    break;
                case R.id.ll_invite:
                    clazz = InvitingActivity.class;
                    break;
                case R.id.ll_uesr:
                    clazz = PersonActivity.class;
                    break;
                case R.id.ll_my_wallet:
                    // The wallet opens only when both phone and level text are non-empty. If
                    // either is missing, the user goes to PersonActivity with a flag set and a
                    // toast shown.
                    if (TextUtils.isEmpty(AppSettings.getInstance().getPhone())
                            || TextUtils.isEmpty(AppSettings.getInstance().getLevelText())) {
                        clazz = PersonActivity.class;
                        args.putBoolean(StringDecoder.decode(""), true);
                        ToastUtil.show(StringDecoder.decode(""));
                    } else {
                        clazz = WalletActivity.class;
                    }

                    break;
                case R.id.ll_set:
                    clazz = SetActivity.class;
                    break;
            }
            openActivity(clazz, args);
        }
    }
}
