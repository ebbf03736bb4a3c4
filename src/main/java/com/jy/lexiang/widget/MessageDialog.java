/*
 * Shows a title-less dialog with a given message text and a close icon that dismisses it. The text
 * is kept from the constructor and only put into the view when onCreate inflates the layout.
 */
package com.jy.lexiang.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jy.lexiang.R;

public class MessageDialog extends Dialog {

    private String message;
    private TextView messageView;
    private View closeView;

    public MessageDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    private void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getContext(), R.layout.dialog_message, null);
        setContentView(view);
        messageView = findViewById(R.id.content_message_tv);
        closeView = findViewById(R.id.iv_top_close);
        messageView.setText(message);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run here, before any content is set, because the requestWindowFeature call
        // inside it only takes effect ahead of setContentView; the transparent background is
        // applied afterwards so only the inflated layout is drawn.
        initView();
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
}
