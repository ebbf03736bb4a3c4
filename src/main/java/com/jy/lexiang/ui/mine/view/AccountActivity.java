/*
 * Builds the account settings screen. initView sets the layout and wires rows to open the
 * password-change and account-deletion screens and the two web pages. It also wires the WeChat
 * binding toggle and the JD login row, then queries the Kepler login state once to set the JD
 * label. WeChat binding goes through requestWechatAuth, which gets an authorization code from
 * WXApiHelper and hands it to bindWechat. bindWechat sends the code through the AccountRemote
 * created at the end of initView and updates the label, toast and AppSettings from the result.
 * Kepler callbacks post every view change back with runOnUiThread before touching views.
 */
package com.jy.lexiang.ui.mine.view;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jy.lexiang.StringDecoder;
import com.jy.lexiang.ui.WebActivity;
import com.jy.lexiang.wxapi.WXApiHelper;
import com.kepler.jd.Listener.ActionCallBck;
import com.kepler.jd.Listener.LoginListener;
import com.kepler.jd.login.KeplerApiManager;

import app.account.AccountRemote;
import app.account.AccountRemoteImpl;
import app.account.AppContext;
import app.account.AppSettings;
import app.account.BaseActivity;
import app.account.DensityUtil;
import app.account.FeedCallback;
import app.account.Logger;
import app.account.ToastUtil;
import app.account.WechatBindResult;

/**
 * 账户设置
 */
public class AccountActivity extends BaseActivity {
    /**
     * initView dereferences these views right after setContentView, so they need to refer to the
     * layout's views by that point.
     */
    private View fl_change_pwd, fl_del_acount, fl_yssy, fl_yhxy, fl_change_wx, fl_jd;
    private TextView tv_change_wx, tv_jd;
    private AccountRemote mineModel;

    @Override
    protected void initView() {
        setContentView(2131427356);
        // The up arrow and title are set only when an action bar exists; without one the title is
        // left unchanged here.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(StringDecoder.decode(""));
        }
        fl_change_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(ChangePwdActivity.class);
            }
        });
        fl_del_acount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(DelAccountActivity.class);
            }
        });
        fl_yssy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.startPrivacyPolicy(AccountActivity.this);
            }
        });
        fl_yhxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.startUserAgreement(AccountActivity.this);
            }
        });
        // The label's starting text is chosen by the isNotificationEnabled flag. The click handler
        // below uses the same flag to decide between unbinding and binding.
        tv_change_wx.setText(AppSettings.getInstance().isNotificationEnabled() ? StringDecoder.decode("") : StringDecoder.decode(""));
        fl_change_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the flag is set, the click asks for confirmation and, on the positive
                // button, calls bindWechat with an empty code, which bindWechat treats as an
                // unbind. Otherwise it starts WeChat authorization to obtain a real code.
                if (AppSettings.getInstance().isNotificationEnabled()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(AccountActivity.this);
                    builder.setMessage(StringDecoder.decode(""));
                    builder.setPositiveButton(StringDecoder.decode(""), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            bindWechat("");
                        }
                    });
                    // The negative button has no listener, so it only dismisses the dialog.
                    builder.setNegativeButton(StringDecoder.decode(""), null);
                    builder.create().show();
                } else {
                    requestWechatAuth();
                }
            }
        });
        fl_jd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the JD row first checks the Kepler login state. The onDateCall path
                // offers to cancel authorization, and the onErrCall path tries to log in.
                KeplerApiManager.getWebViewService().checkLoginState(new ActionCallBck() {
                    @Override
                    public boolean onDateCall(int code, String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AlertDialog.Builder builder = new AlertDialog.Builder(AccountActivity.this);
                                builder.setMessage(StringDecoder.decode(""));
                                builder.setPositiveButton(StringDecoder.decode(""), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The label is updated right after cancelAuth is called,
                                        // without waiting for any result from it.
                                        KeplerApiManager.getWebViewService().cancelAuth(AccountActivity.this);
                                        tv_jd.setText(StringDecoder.decode(""));
                                    }
                                });
                                builder.create().show();
                            }
                        });

                        return false;
                    }

                    @Override
                    public boolean onErrCall(int code, String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Login is attempted only if the app named by the decoded package
                                // string is installed; otherwise the user only sees a toast.
                                if (!DensityUtil.isAppInstalled(StringDecoder.decode(""))) {
                                    ToastUtil.show(StringDecoder.decode(""));
                                } else {
                                    // Login is given the application context, not this activity.
                                    // authSuccess posts the label update to the UI thread, while
                                    // authFailed only logs the error code and leaves the label as
                                    // it was.
                                    KeplerApiManager.getWebViewService().login(AppContext.getAppContext(), new LoginListener() {
                                        @Override
                                        public void authSuccess() {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    tv_jd.setText(StringDecoder.decode(""));
                                                }
                                            });

                                        }

                                        @Override
                                        public void authFailed(int errCode) {
                                            Logger.log(errCode);
                                        }
                                    });
                                }
                            }
                        });

                        return false;
                    }
                });
            }
        });

        // Separately from any click, this check runs once during initView to set the JD label's
        // starting text from the current login state.
        KeplerApiManager.getWebViewService().checkLoginState(new ActionCallBck() {
            @Override
            public boolean onDateCall(int code, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_jd.setText(StringDecoder.decode(""));
                    }
                });

                return false;
            }

            @Override
            public boolean onErrCall(int code, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_jd.setText(StringDecoder.decode(""));
                    }
                });

                return false;
            }
        });

        // mineModel is created after the listeners are attached. It is only used from bindWechat,
        // which runs only in response to a click, so it is already set by the time any handler
        // reaches it.
        mineModel = new AccountRemoteImpl();
    }

    private void requestWechatAuth() {
        // WXApiHelper is initialized with the current context before each authorization request.
        WXApiHelper.init(getContext());
        // Only onSuccess is handled here, and the received code goes straight to bindWechat.
        WXApiHelper.requestAuth(new WXApiHelper.WXAuthCallback() {
            @Override
            public void onSuccess(String wxCode) {
                bindWechat(wxCode);
            }
        });
    }

    /**
     * An empty wxCode means unbind and a non-empty one means bind. On a successful unbind the
     * notification flag is cleared locally, while a successful bind asks AppSettings to refresh
     * from the server instead of setting the flag itself. A failed result shows the server message
     * and changes nothing else.
     */
    private void bindWechat(final String wxCode) {
        // The loading indicator shown here is hidden in both onSuccess and onError, so every
        // finished request removes it.
        showLoading();
        mineModel.sendCode(wxCode, new FeedCallback<WechatBindResult>() {
            @Override
            public void onSuccess(WechatBindResult result) {
                if (result.isSuccess()) {
                    if (TextUtils.isEmpty(wxCode)) {
                        tv_change_wx.setText(StringDecoder.decode(""));
                        ToastUtil.show(StringDecoder.decode(""));
                        AppSettings.getInstance().setNotificationEnabled(false);
                    } else {
                        tv_change_wx.setText(StringDecoder.decode(""));
                        ToastUtil.show(StringDecoder.decode(""));
                        AppSettings.getInstance().refreshFromServer();
                    }
                } else {
                    ToastUtil.show(result.getMessage());
                }
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                // The base FeedCallback error handling runs first, then the loading indicator is
                // hidden.
                super.onError(e);
                hideLoading();
            }
        });
    }
}
