/*
 * Presents a shareable card holding a QR code, with three actions: send the card as an image
 * through WXApiHelper to a chat or to the timeline, or save it as a PNG after a runtime permission
 * check. Each action turns the share_container view into a bitmap through its drawing cache. The
 * QR code is built in the constructor, so it exists before onCreate puts it into the layout.
 * Saving goes through AndPermission: a grant hands the write to ThreadUtil, a denial shows a toast
 * or, once the user has blocked further prompts, offers the app settings.
 */
package com.jy.lexiang.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import app.account.AppSettings;
import app.account.DensityUtil;
import app.account.ImageSaver;
import com.yanzhenjie.permission.runtime.PermissionRequest;
import app.account.QrCodeGenerator;
import app.account.ThreadUtil;
import app.account.ToastUtil;

import com.jy.lexiang.R;
import com.jy.lexiang.StringDecoder;
import com.jy.lexiang.wxapi.WXApiHelper;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

/**
 * 分享截图Dialog
 */
public class ShareImageDialog extends Dialog {

    /**
     * Built once per dialog from the avatar URL, at 180dp converted to pixels.
     */
    private Bitmap qrCode;
    /**
     * Kept in a field so the grant callback, which runs later, saves the bitmap taken at the
     * moment of the click.
     */
    private Bitmap screenshot;

    public ShareImageDialog(Context context) {
        super(context);
        qrCode = QrCodeGenerator.generate(AppSettings.getInstance().getAvatarUrl(), DensityUtil.dpToPx(180.0F));
    }


    private Bitmap getViewBitmap(View view) {
        // Destroying the old cache before rebuilding makes the bitmap show the view's current
        // content rather than an earlier draw.
        view.destroyDrawingCache();
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    private void requestSaveScreenshot(View view) {
        screenshot = getViewBitmap(view);
        PermissionRequest request = AndPermission.with(getContext()).runtime()
                .permission(StringDecoder.decode(""));
        // The grant handler posts the save and the dismiss to ThreadUtil and shows the toast
        // straight away, without waiting for the write.
        request.onGranted(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                ThreadUtil.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        saveBitmap(screenshot);
                        dismiss();
                    }
                });
                ToastUtil.show(StringDecoder.decode(""));
            }
        });
        request.onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                // When the user has blocked further prompts, only the system settings can grant
                // the permission, so the dialog points there instead of showing the toast.
                if (AndPermission.hasAlwaysDeniedPermission(getContext(), permissions)) {
                    showSettingsDialog();
                } else {
                    ToastUtil.show(StringDecoder.decode(""));
                }
            }
        });
        // Nothing is asked until start, so both handlers must be attached before this call.
        request.start();
    }

    private void shareToWeChat(View shareView, boolean timeline) {
        WXApiHelper.init(getContext());
        Bitmap bitmap = getViewBitmap(shareView);
        WXApiHelper.shareImage(bitmap, timeline);
    }

    /**
     * 显示跳转到App设置的Dialog
     */
    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(StringDecoder.decode(""));
        builder.setPositiveButton(StringDecoder.decode(""), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens this app's settings page through AndPermission with request code 1.
                AndPermission.with(getContext()).runtime().setting().start(1);
            }
        });
        builder.show();
    }

    private void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getContext(), R.layout.dialog_share_image, null);
        setContentView(view);
        final View shareView = findViewById(R.id.share_container);
        ImageView qrCodeIV = findViewById(R.id.share_qr_iv);
        qrCodeIV.setImageBitmap(qrCode);
        // A tap on the root layout that no child handles closes the dialog.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.share_to_timeline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWeChat(shareView, true);
                dismiss();
            }
        });
        findViewById(R.id.share_to_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWeChat(shareView, false);
                dismiss();
            }
        });
        // Saving does not dismiss here; the dialog closes only after the save, inside the grant
        // handler.
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSaveScreenshot(shareView);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void saveBitmap(Bitmap bmp) {
        ImageSaver.save(getContext(), bmp, Bitmap.CompressFormat.PNG);
    }
}
