/*
 * Shows a title-less dialog with a transparent background whose single tappable view starts
 * AuthActivity and then dismisses the dialog.
 */
package com.jy.lexiang.ui.auth;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.jy.lexiang.R;

public class AuthDialog extends Dialog {
    public AuthDialog(Context context) {
        super(context);
    }

    /**
     * Starts the activity from the dialog's own context.
     */
    private void openAuthActivity () {
        Intent intent = new Intent(getContext(), AuthActivity.class);
        getContext().startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    private void initView() {
        // The no-title feature has to be requested before setContentView, which is why it comes
        // first here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = View.inflate(getContext(), 2131427401, null);
        setContentView(view);
        findViewById(R.id.tv_auth)
          .setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  openAuthActivity();
                  // The dialog is dismissed only after the activity has been started.
                  dismiss();
              }
          });
    }
}
