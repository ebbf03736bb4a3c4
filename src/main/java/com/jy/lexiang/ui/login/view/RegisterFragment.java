/*
 * Registration form used in two flows: the register tab in LoginActivity, and phone binding inside
 * WXBindPhoneActivity after WeChat sign-in. Arguments read in onAttach supply accessToken and
 * openId, and a non-empty openId makes initViews change the button text and password hint.
 * Submissions pass both values to RegisterPresenter. Results arrive through RegisterView
 * callbacks, which toast errors, drive the code button countdown, or close both login screens on
 * success.
 */
package com.jy.lexiang.ui.login.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.android.libs.widget.CodeButton;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.jy.lexiang.R;
import com.jy.lexiang.StringDecoder;
import com.jy.lexiang.ui.WebActivity;

import app.account.KeyboardUtil;
import app.account.AppContext;
import app.account.BaseMvpFragment;
import app.account.RegisterContract;
import app.account.RegisterPresenter;
import app.account.RegisterView;
import app.account.ToastUtil;

public class RegisterFragment extends BaseMvpFragment<RegisterContract> implements RegisterView {
    private EditText ed_phone, ed_pwd, ed_yzm;
    private CodeButton tv_code;
    private TextView tv_tip;
    private CheckBox cb_ok;
    private TextView bt_enter;

    /**
     * Set only from fragment arguments. They stay null when the fragment has no arguments, as when
     * LoginActivity creates it.
     */
    private String accessToken, openId;

    private void doBindPhone(String phone, String yzm, String pwd) {
        // Parameter order is (phone, yzm, pwd), but the presenter takes pwd before yzm.
        getPresenter().register(phone, pwd, yzm, accessToken, openId);
    }

    private void requestCode(String phone) {
        // The button is disabled only when sendCode returns true.
        if (getPresenter().sendCode(phone)) {
            tv_code.disable();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Arguments are read on attach, which comes before the fragment's views are set up.
        if (getArguments() != null) {
            accessToken = getArguments().getString(StringDecoder.decode(""));
            openId = getArguments().getString(StringDecoder.decode(""));
        }
    }

    @Override
    public void showRegisterError(String message) {
        ToastUtil.show(message);
    }

    @Override
    public void showSendCodeError(String message) {
        ToastUtil.show(message);
        // Re-enabling lets the user request another code after a failure.
        tv_code.enable();
    }

    @Override
    public void onRegisterSuccess() {
        // 关闭WXBindPhone
        AppContext.closeActivity(WXBindPhoneActivity.class);
        // LoginActivity is closed as well, so after a successful register or bind both sign-in
        // screens are gone.
        AppContext.closeActivity(LoginActivity.class);
        KeyboardUtil.hideKeyboard(getActivity());
    }

    @Override
    public void onSendCodeSuccess() {
        // The countdown starts only once the presenter reports the code was sent.
        tv_code.restartCountdown();
    }

    @Override
    protected RegisterContract createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected void initViews() {
        setContentLayout(R.layout.fragment_register);
        try {
            String agreementTip = StringDecoder.decode("");
            final SpannableStringBuilder stringBuilder = new SpannableStringBuilder(agreementTip);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    WebActivity.startUserAgreement(getContext());
                }
            };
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
            tv_tip.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }

        bt_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same consent gate as the login tab: shake, toast, and stop before any request.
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
                // Values are sent untrimmed, with no empty checks in this class.
                String yzm = ed_yzm.getText().toString();

                doBindPhone(phone, yzm, pwd);
            }
        });

        tv_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = ed_phone.getText().toString().trim();
                requestCode(phone);
            }
        });
        // A non-empty openId marks the WeChat bind flow, which changes the button label and
        // password hint.
        if (!TextUtils.isEmpty(openId)) {
            bt_enter.setText(StringDecoder.decode(""));
            ed_pwd.setHint(StringDecoder.decode(""));
        }
    }


}
