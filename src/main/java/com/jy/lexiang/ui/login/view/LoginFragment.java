/*
 * Login tab offering phone-and-password sign-in, WeChat sign-in, and links to the user agreement
 * and privacy policy. A consent checkbox gates both sign-in buttons. Requests go to a
 * ForgotPasswordPresenter through ForgotPasswordContract, and results come back through the
 * ForgotPasswordView methods. An error shows a toast, success finishes the host activity, and
 * showAccountInfo passes the WeChat token and open id to WXBindPhoneActivity.
 */
package com.jy.lexiang.ui.login.view;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.jy.lexiang.R;
import com.jy.lexiang.StringDecoder;
import com.jy.lexiang.ui.WebActivity;
import com.jy.lexiang.wxapi.WXApiHelper;

import app.account.BaseMvpFragment;
import app.account.ForgotPasswordContract;
import app.account.ForgotPasswordPresenter;
import app.account.ForgotPasswordView;
import app.account.ToastUtil;

public class LoginFragment extends BaseMvpFragment<ForgotPasswordContract> implements ForgotPasswordView {
    private EditText ed_phone, ed_pwd;
    private View tv_forget, bt_enter;
    private View tv_wx_login;
    private CheckBox cb_ok;
    private TextView tv_tip;

    private void wxLogin() {
        // The WeChat helper is initialised on every tap before auth is requested. Only the success
        // callback is handled, and its auth code goes to requestResetCode.
        WXApiHelper.init(getContext());
        WXApiHelper.requestAuth(new WXApiHelper.WXAuthCallback() {
            @Override
            public void onSuccess(String code) {
                getPresenter().requestResetCode(code);
            }
        });
    }

    private void doLogin(String phone, String pwd) {
        // Phone and password reach the presenter untrimmed and without empty checks.
        getPresenter().resetPassword(phone, pwd);
    }

    @Override
    public void showAccountInfo(String accessToken, String openId) {
        // Argument order (accessToken, openId) matches WXBindPhoneActivity.launch.
        WXBindPhoneActivity.launch(getContext(), accessToken, openId);
    }

    @Override
    public void showResetError(String message) {
        ToastUtil.show(message);
    }

    @Override
    public void onResetSuccess() {
        // Finishes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    protected ForgotPasswordContract createPresenter() {
        return new ForgotPasswordPresenter();
    }

    @Override
    protected void initViews() {
        setContentLayout(R.layout.fragment_login);
        // Span offsets come from lengths of decoded segments. If they exceed the tip length,
        // setSpan throws, and the catch lets the button wiring below still run.
        try {
            String agreementTip = StringDecoder.decode("");
            final SpannableStringBuilder stringBuilder = new SpannableStringBuilder(agreementTip);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    WebActivity.startUserAgreement(getContext());
                }
            };
            // The first link starts where the first segment ends and covers the next segment, i.e.
            // [a, a + b). The second link runs from its own offset to the end of the tip.
            stringBuilder.setSpan(clickableSpan, StringDecoder.decode("")
                            .length(),
                    StringDecoder.decode("")
                            .length() + StringDecoder.decode("")
                            .length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    WebActivity.startPrivacyPolicy(getContext());
                }
            };
            stringBuilder.setSpan(clickableSpan2, StringDecoder.decode("")
                            .length(),
                    agreementTip.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_tip.setText(stringBuilder);
            // Without LinkMovementMethod the ClickableSpans would not receive taps.
            tv_tip.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(ForgetActivity.class);
            }
        });

        bt_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without consent, the checkbox's parent shakes once for 1000 ms and a toast is
                // shown. No login request is sent.
                if (!cb_ok.isChecked()) {
                    YoYo.with(Techniques.Shake)
                            .duration(1000)
                            .repeat(0)
                            .playOn((View) cb_ok.getParent());
                    ToastUtil.show(StringDecoder.decode(""));
                    return;
                }
                String phone = ed_phone.getText().toString();
                String pwd = ed_pwd.getText().toString();

                doLogin(phone, pwd);
            }
        });

        tv_wx_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same consent gate as the phone login, applied before any WeChat call.
                if (!cb_ok.isChecked()) {
                    YoYo.with(Techniques.Shake)
                            .duration(1000)
                            .repeat(0)
                            .playOn((View) cb_ok.getParent());
                    ToastUtil.show(StringDecoder.decode(""));
                    return;
                }

                wxLogin();
            }
        });
    }
}
