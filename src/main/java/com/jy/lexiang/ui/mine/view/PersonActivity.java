/*
 * Shows and edits the signed-in user's profile: an avatar, a name, a two-choice field, a date and
 * an account/name pair. Each change is handed to the UserInfoPresenter built in createPresenter.
 * An avatar change is a chain of activity results keyed by request code: 1 for the camera, 2 for
 * the gallery and 3 for the crop. photoUri carries the image from one step to the next.
 * showLoading repaints every text field and the avatar from AppSettings, and initView calls it
 * once at the end of setup.
 */
package com.jy.lexiang.ui.mine.view;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import app.account.AddressContract;
import app.account.AddressView;
import app.account.AppSettings;
import app.account.BaseMvpActivity;
import app.account.FileUtils;
import app.account.ImageLoader;
import app.account.ToastUtil;
import app.account.UserInfoPresenter;
import com.bumptech.glide.Glide;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.PermissionRequest;

import com.jy.lexiang.R;
import com.jy.lexiang.StringDecoder;

public class PersonActivity extends BaseMvpActivity<AddressContract> implements AddressView {

    private View fl_zfb;
    private View fl_user_name;
    private View fl_sex;
    private View fl_birthday;
    private ImageView iv_head;
    private TextView tv_account;

    private TextView tv_zfb;
    private TextView tv_user_name;
    private TextView tv_sex;
    private TextView tv_birthday;
    /**
     * Shared across the avatar chain: the camera step sets it, the gallery result replaces it with
     * a cache copy, it is passed to the crop intent as an extra, and the crop result decodes it.
     */
    private Uri photoUri;
    private Bitmap iconBitmap;

    /**
     * On API 24 and later the cache file is exposed through FileProvider, with an authority built
     * from the package name plus a suffix, so other apps can open it. Older versions get a plain
     * file URI.
     */
    private Uri fileToUri(File file) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(getContext(), getPackageName() + StringDecoder.decode(""), file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    private void pickImageFromGallery() {
        // The intent is only built and launched from onGranted, so a denied permission ends in a
        // toast and no result ever reaches onActivityResult.
        PermissionRequest request = AndPermission.with(this).runtime().permission(StringDecoder.decode(""));
        request.onGranted(permissions -> {
            Intent intent = new Intent(StringDecoder.decode(""), null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, StringDecoder.decode(""));
            startActivityForResult(intent, 2);
        });
        request.onDenied(permission -> ToastUtil.show(StringDecoder.decode("")));
        request.start();
    }

    private void takePhotoWithCamera() {
        PermissionRequest request = AndPermission.with(this).runtime().permission(StringDecoder.decode(""), StringDecoder.decode(""));
        request.onGranted(permissions -> {
            Intent intent = new Intent();
            // A fixed file name in the cache directory, so each camera capture overwrites the
            // previous one.
            photoUri = fileToUri(new File(getCacheDir(), StringDecoder.decode("")));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setAction(StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""), photoUri);
            startActivityForResult(intent, 1);
        });
        request.onDenied(permission -> ToastUtil.show(StringDecoder.decode("")));
        request.start();
    }

    private void showBirthdayPicker() {
        String birthday = tv_birthday.getText().toString();
        // Defaults used when the label holds the decoded placeholder text: the year 2000, month
        // index 0 and day 1.
        int year = 2000;
        int month = 0;
        int day = 1;
        // Otherwise the label must split into at least three numeric parts, or parseInt or the
        // index access throws.
        if (!StringDecoder.decode("").equals(birthday)) {
            String[] split = birthday.split(StringDecoder.decode(""));
            year = Integer.parseInt(split[0]);
            // The label stores a 1-based month but DatePickerDialog takes 0-based months. For
            // example, parts 1995, 3 and 14 open the picker at month index 2.
            month = Integer.parseInt(split[1]) - 1;
            day = Integer.parseInt(split[2]);
        }
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // Rebuilds the text with month + 1 so it matches the 1-based form parsed above,
                // then hands it to the presenter.
                getPresenter().selectCity(year + StringDecoder.decode("") + (month + 1) + StringDecoder.decode("") + dayOfMonth);
            }
        };
        DatePickerDialog dialog = new DatePickerDialog(this, listener, year, month, day);
        // Caps the picker at the current moment, so no future date can be chosen.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    /**
     * Copies the gallery content into a cache file named by the current time, so the crop step
     * gets a URI that fileToUri produced. Returns null if the source cannot be opened.
     */
    private Uri copyUriToCache(Uri originalUri) {
        try {
            InputStream inputStream = getContentResolver().openInputStream(originalUri);
            File file = new File(getCacheDir(), System.currentTimeMillis() + StringDecoder.decode(""));
            FileUtils.copyStream(inputStream, file);
            return fileToUri(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera, gallery or crop step stops the chain here and leaves photoUri
        // unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        Uri uri;
        switch (requestCode) {
            // There is no break after this case, so the copied gallery image goes to cropImage
            // through case 1. If the copy failed, uri is null and cropImage returns at once.
            case 2:
                uri = copyUriToCache(data.getData());
                photoUri = uri;
                // falls through to crop the copied image
            case 1:
                uri = photoUri;
                cropImage(uri);
                break;
            case 3:
                try {
                    // Reads the cropped result back from photoUri, which was passed to the crop
                    // intent, and uploads it. A read failure is only logged.
                    iconBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), photoUri);
                    uploadAvatar(iconBitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void showLoading(boolean isSucc) {
        ImageLoader.loadImageWithPlaceholder(Glide.with(this), iv_head, AppSettings.getInstance().getIconUrl(), 2131165380);

        String realName = AppSettings.getInstance().getRealName();
        String envTag = AppSettings.getInstance().getEnvTag();
        String userName = AppSettings.getInstance().getUserName();
        String level = AppSettings.getInstance().getLevel();
        String phone = AppSettings.getInstance().getPhone();
        // Each empty setting is replaced with decoded fallback text before display.
        if (TextUtils.isEmpty(realName)) {
            realName = StringDecoder.decode("");
        }
        // The phone is shown only when both phone and level are set, joined by one space. For
        // example, phone 123 and level 2 show as "123 2".
        if (TextUtils.isEmpty(level) || TextUtils.isEmpty(phone)) {
            phone = StringDecoder.decode("");
        } else {
            phone = phone + " " + level;
        }
        if (TextUtils.isEmpty(envTag)) {
            envTag = StringDecoder.decode("");
        }
        if (TextUtils.isEmpty(userName)) {
            userName = StringDecoder.decode("");
        }
        // Mapping from settings to labels: phone to tv_zfb, real name to tv_user_name, env tag to
        // tv_sex, and user name to tv_birthday. tv_birthday is the text that showBirthdayPicker
        // later parses.
        tv_zfb.setText(phone);
        tv_user_name.setText(realName);
        tv_sex.setText(envTag);
        tv_birthday.setText(userName);
        // The toast is shown only when the caller passes true. The initial call from initView
        // passes false.
        if (isSucc) {
            ToastUtil.show(StringDecoder.decode(""));
        }
    }

    /**
     * 裁剪图片方法实现
     */
    public void cropImage(Uri uri) {
        // A null URI comes from a failed gallery copy. Returning here ends the chain without
        // starting the crop.
        if (uri == null) {
            return;
        }
        try {
            Intent intent = new Intent(StringDecoder.decode(""));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setDataAndType(uri, StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
            // Two equal ratio values and two 200 values ask for a square 200 by 200 crop, with
            // JPEG named as the output format.
            intent.putExtra(StringDecoder.decode(""), 1);
            intent.putExtra(StringDecoder.decode(""), 1);
            intent.putExtra(StringDecoder.decode(""), 200);
            intent.putExtra(StringDecoder.decode(""), 200);
            intent.putExtra(StringDecoder.decode(""), false);
            intent.putExtra(StringDecoder.decode(""), Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra(StringDecoder.decode(""), photoUri);
            // Any failure to start the crop activity, such as no handler for the intent, is caught
            // and logged, so the avatar is simply left unchanged.
            startActivityForResult(intent, 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected AddressContract createPresenter() {
        return new UserInfoPresenter();
    }

    public void uploadAvatar(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The bitmap is compressed as JPEG at quality 80. Base64.DEFAULT adds line breaks to the
        // encoded text before it goes to the presenter.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        byte[] bytes = out.toByteArray();
        String encode = Base64.encodeToString(bytes, 0, bytes.length, Base64.DEFAULT);
        getPresenter().selectDistrict(encode);
    }

    @Override
    protected void initView() {
        setContentView(2131427370);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(StringDecoder.decode(""));
        }

        iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] items = {StringDecoder.decode(""), StringDecoder.decode("")};
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(StringDecoder.decode("")).setItems(items, (dialog, which) -> {
                    // Item 0 starts the camera path and any other item starts the gallery path.
                    // Both paths end in onActivityResult.
                    if (which == 0) {
                        takePhotoWithCamera();
                    } else {
                        pickImageFromGallery();
                    }
                });
                builder.create().show();
            }
        });

        fl_user_name.setOnClickListener(view -> {
            View inflate = View.inflate(getContext(), 2131427403, null);
            final EditText nameInput = inflate.findViewById(R.id.ed_name);
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(StringDecoder.decode(""))
                    .setView(inflate)
                    .setPositiveButton(StringDecoder.decode(""), (dialog, which) -> {
                        String name = nameInput.getText().toString();
                        getPresenter().selectProvince(name);
                    })
                    .show();
        });
        fl_sex.setOnClickListener(view -> {
            String[] items = {StringDecoder.decode(""), StringDecoder.decode("")};
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(StringDecoder.decode(""))
                    .setItems(items, (dialog, which) -> getPresenter().selectTab(which))
                    .create().show();
        });
        fl_zfb.setOnClickListener(view -> {
            View inflate = View.inflate(getContext(), 2131427410, null);
            final EditText accountInput = inflate.findViewById(R.id.ed_account);
            final EditText nameInput = inflate.findViewById(R.id.ed_user_name);

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(StringDecoder.decode(""))
                    .setView(inflate)
                    .setPositiveButton(StringDecoder.decode(""), null);
            AlertDialog dialog = builder.show();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Spaces are stripped from both inputs. The dialog stays open until
                    // validateAddress returns true, so invalid input can be corrected in place.
                    boolean isSuccess = getPresenter().validateAddress(accountInput.getText().toString().replace(" ", ""), nameInput.getText().toString().replace(" ", ""));
                    if (isSuccess) {
                        dialog.dismiss();
                    }
                }
            });
        });
        fl_birthday.setOnClickListener(view -> showBirthdayPicker());
        tv_account.setText(AppSettings.getInstance().getNickname());
        showLoading(false);

        // When the starting intent carries this boolean as true, the account dialog opens at once
        // through performClick. WalletActivity's onResume sends such a bundle.
        boolean isEditZFB = getIntent().getBooleanExtra(StringDecoder.decode(""), false);
        if (isEditZFB) {
            fl_zfb.performClick();
        }
    }
}
