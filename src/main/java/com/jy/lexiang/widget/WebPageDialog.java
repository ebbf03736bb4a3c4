/*
 * Shows a string as an HTML page in a full-width, untitled dialog that closes from its own button.
 */
package com.jy.lexiang.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;

import com.jy.lexiang.R;

/**
 * The product detail's history button: shows the detail's comment text as a web page.
 */
public class WebPageDialog extends Dialog {

    private final String text;

    public WebPageDialog(Context context, String text, String itemId, String channel) {
        super(context);
        this.text = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, which fixes the window's features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_web_page);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WebView webView = findViewById(R.id.wv_page);
        // With no base URL, the text is read as UTF-8 HTML and relative links in it have nothing
        // to resolve against.
        webView.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
