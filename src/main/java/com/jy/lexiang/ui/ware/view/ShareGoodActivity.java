/*
 * Builds a share page for one product. It reads an item id and a channel from the launch intent,
 * loads the product through DataLoader and sets the share code tkl, then fills the price views,
 * the icon-prefixed title, the QR code and a block of copyable text. The product's type string is
 * mapped to an index from 0 to 5 by the same switch in three places. That index decides how tkl is
 * obtained, which line ends the text, and which icon and QR payload are used. The user can copy
 * the text or, after a runtime permission grant, save a snapshot of the share panel as a JPEG; for
 * one channel either action first needs a stored contact. A toggle, kept in CounterStore, adds
 * discount and avatar lines to the text.
 */
package com.jy.lexiang.ui.ware.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.jy.lexiang.R;
import com.jy.lexiang.StringDecoder;
import com.jy.lexiang.ui.auth.AuthDialog;
import com.jy.lexiang.ui.mine.view.help.ShareHelpActivity;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

import app.account.BaseActivity;
import app.account.DataLoader;
import app.account.Callback;
import app.account.AppSettings;
import app.account.ImageLoader;
import app.account.PriceCalculator;
import app.account.RequestHelper;
import app.account.QrCodeGenerator;
import com.yanzhenjie.permission.runtime.PermissionRequest;
import app.account.DensityUtil;
import app.account.ImageSaver;
import app.account.CounterStore;
import app.account.ToastUtil;
import app.account.ThreadUtil;
import app.account.GoodInfo;
import app.account.PriceInfo;
import app.account.UserSession;

//分享商品
public class ShareGoodActivity extends BaseActivity {

    private View ll_content;
    private View ll_coupon;
    private View ll_share_pic;
    private TextView tv_share_img;
    private TextView tv_ware_title;
    private TextView tv_old_price;
    private TextView tv_coupon;
    private TextView tv_real_price;
    private TextView tv_show_tff;
    private TextView tv_share_kl;
    private TextView tv_content;
    private TextView tv_top_tip;
    private ImageView iv_qrcode;
    private ImageView iv_pic;

    private String itemId;
    private String channel;
    /**
     * Share code placed in the text, and in the QR payload for indexes 0 and 1; it is set inside
     * the load callback right before setupContentView, so the render methods always see it filled.
     */
    private String tkl;
    /**
     * Product from DataLoader; it is null until the load callback runs, and every render and share
     * method dereferences it.
     */
    private GoodInfo bean;
    /**
     * Created in loadSavedTffState; the toggle listener writes through it, so it must exist before
     * setupContentView attaches that listener.
     */
    private CounterStore spUtil;
    /**
     * Whether the extra discount and avatar lines are added to the text; it defaults to true when
     * nothing has been stored.
     */
    private boolean isShowTFF;
    private Toolbar toolbar;


    /**
     * Puts the item id, channel and origin into the intent and logs an analytics event whose value
     * is the channel and origin joined; initView reads back only the item id and channel.
     */
    public static void start(Context context, String itemId, String channel, String from) {
        Intent starter = new Intent(context, ShareGoodActivity.class);
        starter.putExtra(StringDecoder.decode(""), itemId);
        starter.putExtra(StringDecoder.decode(""), channel);
        starter.putExtra(StringDecoder.decode(""), from);
        context.startActivity(starter);
        MobclickAgent.onEvent(context, StringDecoder.decode(""), channel + StringDecoder.decode("") + from);

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_share_ware);
        toolbar.setTitle(StringDecoder.decode(""));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        itemId = getIntent().getStringExtra(StringDecoder.decode(""));
        channel = getIntent().getStringExtra(StringDecoder.decode(""));
        // Reads the stored toggle before the asynchronous load starts, so the flag is already set
        // when the text is first built.
        loadSavedTffState();
        initListeners();
        DataLoader.getInstance().load(itemId, channel, new Callback() {
            @Override
            public void onResult(String item, GoodInfo bean) {
                ShareGoodActivity.this.bean = bean;
                // An invalid product gets a toast and closes the page, so nothing below runs for
                // it.
                if (bean.isValid()) {
                    // type strings are matched by hash code first, then by value
                    String type = bean.type();
                    // index stays -1 when the type matches no case; then neither branch of the
                    // next switch runs, setupContentView is never called and tkl stays null.
                    int index = -1;
                    switch (type.hashCode()) {
                        // A hash match still needs equals, so a different string with a colliding
                        // hash code leaves index at -1.
                        case -881000146:
                            if (type.equals(StringDecoder.decode(""))) {
                                index = 0;
                            }
                            break;
                        case 2362:
                            if (type.equals(StringDecoder.decode(""))) {
                                index = 2;
                            }
                            break;
                        case 2401:
                            if (type.equals(StringDecoder.decode(""))) {
                                index = 5;
                            }
                            break;
                        case 83500:
                            if (type.equals(StringDecoder.decode(""))) {
                                index = 3;
                            }
                            break;
                        case 86159:
                            if (type.equals(StringDecoder.decode(""))) {
                                index = 4;
                            }
                            break;
                        case 110832:
                            if (type.equals(StringDecoder.decode(""))) {
                                index = 1;
                            }
                            break;
                        default:
                            break;
                    }
                    switch (index) {
                        case 0:
                        case 1:
                            // Indexes 0 and 1 use the product's own code directly and render at
                            // once, with no network round trip.
                            tkl = bean.code();
                            setupContentView();
                            break;
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            // Indexes 2 to 5 ask RequestHelper for a code; on failure they fall
                            // back to the product's own code, so the page renders in either case.
                            RequestHelper.fetchData(bean.code(),
                                    new RequestHelper.ResultListener() {
                                        @Override
                                        public void onSuccess(String result) {
                                            tkl = result;
                                            setupContentView();
                                        }

                                        @Override
                                        public void onFailure() {
                                            tkl = ShareGoodActivity.this.bean.code();
                                            setupContentView();
                                        }
                                    });
                            break;
                    }
                } else {
                    ToastUtil.show(StringDecoder.decode(""));
                    finish();
                }
            }
        });
    }

    private void setupContentView() {
        // The load and the fetch are asynchronous, so the activity may be gone by the time they
        // return; this check stops them from touching views of a destroyed activity.
        if (isDestroyed()) {
            return;
        }
        // Binds the view fields; every line below uses them, so it must run first.
        initViews();
        ll_content.setVisibility(View.VISIBLE);
        tv_share_kl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareByType(0);
            }
        });
        tv_share_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                shareByType(1);
            }
        });
        ImageLoader.loadImageInto(iv_pic, bean.imageUrl(), R.drawable.ic_default);
        tv_show_tff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag, redraws the icon and the text, then stores the flag so the next
                // visit starts in the same state; the price row and QR code are left alone because
                // they do not depend on it.
                isShowTFF = !isShowTFF;
                updateTffIcon();
                updateContentText();
                spUtil.putBoolean(StringDecoder.decode(""), isShowTFF);
            }
        });

        // The text and the price or QR views are filled separately; each call recomputes PriceInfo
        // from bean.
        updateContentText();
        refreshPriceAndQrcode();
    }

    /**
     * Rebuilds the shareable text in this order: title, price lines, optional toggle lines, a
     * fixed line, then a type-dependent line that wraps tkl. It also sets the top tip.
     */
    private void updateContentText() {
        PriceInfo price = PriceCalculator.fromItem(bean);
        StringBuilder sb = new StringBuilder();
        sb.append(bean.title()).append("\n");
        // With a coupon the text lists both the old and the final price; without one it lists only
        // the old price, while the top tip keeps the same shape in both branches.
        if (price.hasCoupon()) {
            sb.append(StringDecoder.decode("")).append(price.oldPrice()).append("\n");
            sb.append(StringDecoder.decode("")).append(price.finalPrice()).append("\n");
            tv_top_tip.setText(
                    StringDecoder.decode("")
                            + price.finalPriceText() + StringDecoder.decode("") + price.discountText() + StringDecoder.decode(""));
        } else {
            sb.append(StringDecoder.decode("")).append(price.oldPrice()).append("\n");
            tv_top_tip.setText(
                    StringDecoder.decode("")
                            + price.finalPriceText() + StringDecoder.decode("") + price.discountText() + StringDecoder.decode(""));
        }

        // The extra block adds the discount text and the avatar URL from AppSettings, and only
        // while the toggle is on.
        if (isShowTFF) {
            sb.append(StringDecoder.decode("")).append(price.discountText() + StringDecoder.decode("")).append("\n");
            sb.append(StringDecoder.decode("")).append(AppSettings.getInstance().getAvatarUrl()).append("\n");
        }
        sb.append(StringDecoder.decode(""));
        String type = bean.type();
        int index = -1;
        switch (type.hashCode()) {
            case -881000146:
                if (type.equals(StringDecoder.decode(""))) {
                    index = 0;
                }
                break;
            case 2362:
                if (type.equals(StringDecoder.decode(""))) {
                    index = 2;
                }
                break;
            case 2401:
                if (type.equals(StringDecoder.decode(""))) {
                    index = 5;
                }
                break;
            case 83500:
                if (type.equals(StringDecoder.decode(""))) {
                    index = 3;
                }
                break;
            case 86159:
                if (type.equals(StringDecoder.decode(""))) {
                    index = 4;
                }
                break;
            case 110832:
                if (type.equals(StringDecoder.decode(""))) {
                    index = 1;
                }
                break;
            default:
                break;
        }
        // Both groups wrap tkl in their own prefix and suffix; index -1 adds nothing after the
        // fixed line.
        switch (index) {
            case 0:
            case 1:
                sb.append("\n");
                sb.append(StringDecoder.decode("")).append(tkl).append(StringDecoder.decode(""));
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                sb.append("\n");
                sb.append(StringDecoder.decode("")).append(tkl).append(StringDecoder.decode(""));
                break;
        }
        // This text is what both share actions copy to the clipboard.
        tv_content.setText(sb.toString());

    }

    /**
     * 0 copies the text; any other value saves the panel image, and that path also copies the text
     * once permission is granted.
     */
    private void shareByType(int type) {
        if (isLoginSatisfied()) {
            if (type == 0) {
                UserSession.getInstance().copyToClipboard(tv_content.getText().toString());
                ToastUtil.show(StringDecoder.decode(""));
                MobclickAgent.onEvent(this, StringDecoder.decode(""));
            } else {
                sharePicWithPermission(ll_share_pic);
                MobclickAgent.onEvent(this, StringDecoder.decode(""));
            }
        } else {
            // When the login rule fails, an AuthDialog is shown instead and nothing is copied or
            // saved.
            new AuthDialog(ShareGoodActivity.this).show();
        }
    }

    /**
     * Only one channel value needs a non-empty contact; every other channel passes at once.
     */
    private boolean isLoginSatisfied() {
        if (channel.equals(StringDecoder.decode(""))) {
            return !TextUtils.isEmpty(AppSettings.getInstance().getContact());
        }
        return true;
    }

    private void refreshPriceAndQrcode() {
        PriceInfo price = PriceCalculator.fromItem(bean);

        //更新价格
        tv_old_price.setText(" " + price.oldPrice() + " ");
        if (price.hasCoupon()) {
            // The strike flag is OR-ed into the existing flags, so any other paint flags already
            // set stay on.
            tv_old_price.setPaintFlags(tv_old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tv_real_price.setText(price.finalPrice());
            tv_coupon.setText(price.couponAmount() + StringDecoder.decode(""));
        } else {
            // Without a coupon the coupon row is hidden and tv_real_price is never set here.
            ll_coupon.setVisibility(View.GONE);
        }
        //更新二维码和 标题
        StringBuilder targetString = new StringBuilder();
        String type = bean.type();
        int index = -1;
        switch (type.hashCode()) {
            case -881000146:
                if (type.equals(StringDecoder.decode(""))) {
                    index = 0;
                }
                break;
            case 2362:
                if (type.equals(StringDecoder.decode(""))) {
                    index = 2;
                }
                break;
            case 2401:
                if (type.equals(StringDecoder.decode(""))) {
                    index = 5;
                }
                break;
            case 83500:
                if (type.equals(StringDecoder.decode(""))) {
                    index = 3;
                }
                break;
            case 86159:
                if (type.equals(StringDecoder.decode(""))) {
                    index = 4;
                }
                break;
            case 110832:
                if (type.equals(StringDecoder.decode(""))) {
                    index = 1;
                }
                break;
            default:
                break;
        }
        // -1 means no icon; the title then keeps both leading spaces as plain text.
        int resId = -1;
        switch (index) {
            case 0:
                // Index 0 adds two fixed prefixes before tkl, and index 1 uses tkl alone. Indexes
                // 2 to 5 use bean.code() rather than tkl, so a code fetched for them changes only
                // the text, not the QR.
                targetString.append(StringDecoder.decode(""));
                targetString.append(StringDecoder.decode(""));
                targetString.append(tkl);
                resId = R.drawable.ic_tianmao;
                break;
            case 1:
                targetString.append(tkl);
                resId = R.drawable.ic_taobao;
                break;
            case 2:
                targetString.append(bean.code());
                resId = R.drawable.ic_kaola;
                break;
            case 3:
                targetString.append(bean.code());
                resId = R.drawable.ic_suning;
                break;
            case 4:
                targetString.append(bean.code());
                resId = R.drawable.ic_mgj;
                break;
            case 5:
                targetString.append(bean.code());
                resId = R.drawable.ic_jd;
                break;
        }
        // Two leading spaces: the span below replaces character 0 with the icon and character 1
        // stays as a gap. For a title "Shoes" the string is "  Shoes", drawn as icon, space,
        // "Shoes".
        SpannableString title = new SpannableString("  " + bean.title());

        if (resId != -1) {
            title.setSpan(new ImageSpan(this, resId, ImageSpan.ALIGN_BOTTOM), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv_ware_title.setText(title);
        // The QR side is 100dp converted to pixels for the current screen density.
        Bitmap qrcode = QrCodeGenerator.generate(targetString.toString(), DensityUtil.dpToPx(100.0F));
        iv_qrcode.setImageBitmap(qrcode);
    }

    /**
     * On grant, copies the text, saves a snapshot of the given view on a ThreadUtil worker and
     * shows a toast right away, without waiting for the save to finish.
     */
    private void sharePicWithPermission(final View view) {
        PermissionRequest request = AndPermission.with(this).runtime()
                .permission(StringDecoder.decode(""));
        request.onGranted(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                UserSession.getInstance().copyToClipboard(tv_content.getText().toString());
                ThreadUtil.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // The old cache is dropped before rebuilding, so the snapshot shows the
                        // view as it is now and not an earlier capture.
                        view.destroyDrawingCache();
                        view.buildDrawingCache();
                        Bitmap bitmap = view.getDrawingCache();
                        saveBitmap(bitmap);
                    }
                });
                ToastUtil.show(StringDecoder.decode(""));
                // After one grant the image button is rebound, so later taps only show a toast and
                // do not save again.
                tv_share_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.show(StringDecoder.decode(""));
                    }
                });
            }

        });
        request.onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                // A permanently denied permission can no longer be requested in-app, so the user
                // is sent toward the settings dialog; other denials only show a toast.
                if (AndPermission.hasAlwaysDeniedPermission(ShareGoodActivity.this, data)) {
                    showPermissionSettingsDialog();
                } else {
                    ToastUtil.show(StringDecoder.decode(""));
                }
            }
        });
        request.start();
    }

    private void showPermissionSettingsDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(ShareGoodActivity.this);
        dialog.setMessage(StringDecoder.decode(""));
        dialog.setPositiveButton(StringDecoder.decode(""), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Opens the system permission settings page for this app with request code 1.
                AndPermission.with(ShareGoodActivity.this).runtime().setting().start(1);
            }
        });
        dialog.show();
    }

    /**
     * The switch image is placed as the left compound drawable, with no drawables on the other
     * sides.
     */
    private void updateTffIcon() {
        if (isShowTFF) {
            tv_show_tff.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sel_switch_on, 0, 0, 0);
        } else {
            tv_show_tff.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sel_switch_off, 0, 0, 0);
        }
    }

    private void loadSavedTffState() {
        spUtil = new CounterStore(StringDecoder.decode(""));
        // The stored key is read with a default of true, and the icon is set right away even
        // before the content is shown.
        isShowTFF = spUtil.getBoolean(StringDecoder.decode(""), true);
        updateTffIcon();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the help item is handled here; other items, such as the up arrow enabled in
        // initView, go to the superclass.
        if (item.getItemId() == R.id.action_help) {
            openActivity(ShareHelpActivity.class);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Called from the worker thread in sharePicWithPermission with the drawing-cache bitmap, and
     * passes it to ImageSaver in JPEG format.
     */
    public void saveBitmap(Bitmap bm) {
        ImageSaver.save(ShareGoodActivity.this, bm, Bitmap.CompressFormat.JPEG);
    }
}
