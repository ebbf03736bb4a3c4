/*
 * Shows a consent dialog over a host activity and gates app initialisation on it. The constructor
 * keeps the activity; onCreate inflates the layout and calls initViews, which finds the views,
 * routes both buttons to onClick and colours the content, title and footer texts with spans sized
 * from decoded strings. show() then makes two ranges of the link text clickable, each opening a
 * WebActivity page. Agreeing with the checkbox ticked dismisses the dialog and initialises the
 * app; cancelling closes the host activity.
 */
package com.jy.lexiang.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jy.lexiang.R;
import com.jy.lexiang.StringDecoder;

import app.account.AppContext;
import app.account.AppInitializer;
import app.account.ToastUtil;

public class PrivacyDialog extends Dialog implements View.OnClickListener {
    
    TextView linkText;
    TextView contentText;
    TextView titleText;
    TextView footerText;
    CheckBox agreeCheckBox;
    
    /**
     * Kept so that cancelling closes the whole activity, not just the dialog.
     */
    Activity hostActivity;
    
    public PrivacyDialog(Activity context) {
        super(context, R.style.appDialog);
        this.hostActivity = context;
    }
    
    /**
     * The colour covers indices 0 up to the length of a separately decoded string, which must not
     * exceed the title's length or setSpan throws IndexOutOfBoundsException.
     */
    private void styleTitleText() {
        String title = StringDecoder.decode("");
        SpannableStringBuilder builder = new SpannableStringBuilder(title);
        ForegroundColorSpan textPaint = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
        int length = StringDecoder.decode("").length();
        // SPAN_EXCLUSIVE_INCLUSIVE makes text typed at the span's end take the colour, but text at
        // its start does not.
        builder.setSpan(textPaint, 0, length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        titleText.setText(builder);
        
    }
    
    private void styleFooterText() {
        String content = StringDecoder.decode("");
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        ForegroundColorSpan textPaint = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
        // The coloured range follows a prefix: with a 5-char prefix and a 4-char part, the span
        // covers indices 5 to 9.
        int start = StringDecoder.decode("").length();
        int end = StringDecoder.decode("").length() + StringDecoder.decode("").length();
        builder.setSpan(textPaint, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        footerText.setText(builder);
        
    }
    
    private void styleContentText() {
        String content = StringDecoder.decode("");
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        ForegroundColorSpan textPaint = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
        // Colours from the end of a decoded prefix through to the end of the content.
        int length = StringDecoder.decode("").length();
        int end = content.length();
        builder.setSpan(textPaint, length, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        contentText.setText(builder);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_cancel:
                hostActivity.finish();
                break;
            case R.id.dialog_agree:
                // Agreement only counts while the box is ticked; otherwise a toast is shown and
                // the dialog stays open.
                if (agreeCheckBox.isChecked()) {
                    dismiss();
                    // Runs after dismiss, with the application context from AppContext.
                    AppInitializer.initApp(AppContext.getApp());
                } else {
                    ToastUtil.show(StringDecoder.decode(""));
                }
                break;
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        // Outside taps cannot close it; setCancelable is left at its default, so the back key
        // still can.
        this.setCanceledOnTouchOutside(false);
        initViews();
    }
    
    @Override
    public void show() {
        // On first show, Dialog.show runs onCreate and thus initViews, so linkText is assigned
        // before the span code below uses it.
        super.show();
        try {
            String link = StringDecoder.decode("");
            SpannableStringBuilder builder = new SpannableStringBuilder(link);
            ClickableSpan userAgreement = new ClickableSpan() {
                
                @Override
                public void onClick(View widget) {
                    WebActivity.startUserAgreement(getContext());
                }
            };
            // The agreement link spans from the prefix length to prefix plus link-name length.
            int start1 = StringDecoder.decode("").length();
            int end1 = StringDecoder.decode("").length() + StringDecoder.decode("").length();
            builder.setSpan(userAgreement, start1, end1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            
            ClickableSpan policy = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    WebActivity.startPrivacyPolicy(getContext());
                }
            };
            // The policy link starts after three decoded pieces; with lengths 3, 6 and 1 it starts
            // at index 10 and runs to the end of the text.
            int start = StringDecoder.decode("").length()
                    + StringDecoder.decode("").length()
                    + StringDecoder.decode("").length();
            int end = link.length();
            builder.setSpan(policy, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            
            linkText.setText(builder);
            // Without LinkMovementMethod the TextView would not deliver taps to the
            // ClickableSpans.
            linkText.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Called from onCreate; the style methods need the fields assigned first.
     */
    public void initViews() {
        linkText = findViewById(R.id.link_account_text);
        titleText = findViewById(R.id.title_text_privacy);
        agreeCheckBox = findViewById(R.id.radio_btn_agree);
        contentText = findViewById(R.id.content_text_privacy);
        footerText = findViewById(R.id.footer_text_privacy);
        
        findViewById(R.id.dialog_cancel).setOnClickListener(this);
        findViewById(R.id.dialog_agree).setOnClickListener(this);
        styleContentText();
        styleTitleText();
        styleFooterText();
    }
}
