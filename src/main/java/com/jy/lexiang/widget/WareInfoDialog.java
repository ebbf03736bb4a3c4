/*
 * Shows a product summary for a ware id and type: image, name with a type icon, badge, subtitle
 * and stock. The constructor only stores the arguments; onCreate inflates the layout and asks
 * DataLoader for the GoodInfo, and bindData fills the views from it and from the PriceInfo that
 * PriceCalculator derives. The confirm button opens WareDetailActivity with the stored id, type
 * and name, and both buttons close the dialog.
 */
package com.jy.lexiang.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.jy.lexiang.R;
import com.jy.lexiang.StringDecoder;
import com.jy.lexiang.ui.ware.view.WareDetailActivity;

import app.account.Callback;
import app.account.DataLoader;
import app.account.GoodInfo;
import app.account.ImageLoader;
import app.account.PriceCalculator;
import app.account.PriceInfo;

public class WareInfoDialog extends Dialog implements View.OnClickListener {

    private ImageView imageView;
    private TextView nameView;
    private TextView subtitleView;
    private TextView badgeView;
    private TextView stockView;
    private View confirmView;
    private View detailContainer;


    /**
     * type picks the name icon and is passed on to the load and the detail screen; name is only
     * forwarded to the detail screen, while the shown title comes from the loaded GoodInfo.
     */
    private String type;
    private String name;
    private String wareId;


    public WareInfoDialog(Context context, String type, String name, String wareId) {
        super(context);
        this.type = type;
        this.name = name;
        this.wareId = wareId;
    }

    private void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getContext(), R.layout.dialog_ware_info, null);
        setContentView(view);
        imageView = findViewById(R.id.ware_info_img_iv);
        nameView = findViewById(R.id.ware_info_name_tv);
        subtitleView = findViewById(R.id.ware_info_des_tv);
        badgeView = findViewById(R.id.ware_info_type_tv);
        stockView = findViewById(R.id.ware_info_store_tv);
        confirmView = findViewById(R.id.see_more_btn);
        detailContainer = findViewById(R.id.iv_top_close);
        confirmView.setOnClickListener(this);
        detailContainer.setOnClickListener(this);
        // Views are looked up before the load starts, since bindData writes to them when the
        // callback delivers the item.
        DataLoader.getInstance().load(wareId, type, new Callback() {
            @Override
            public void onResult(String wareId, GoodInfo info) {
                bindData(info);
            }
        });
    }

    private void bindData(GoodInfo item) {
        // 按类型选择名称前的角标图标
        int badgeIconId = -1;
        // Switching on hashCode and then confirming with equals matches each type string exactly;
        // a type whose hash matches but whose text differs fails the equals check and keeps -1,
        // meaning no icon.
        switch (type.hashCode()) {
            case -881000146:
                if (type.equals(StringDecoder.decode(""))) {
                    badgeIconId = R.drawable.ware_type_topic;
                }
                break;
            case 2362:
                if (type.equals(StringDecoder.decode(""))) {
                    badgeIconId = R.drawable.ware_type_location;
                }
                break;
            case 2401:
                if (type.equals(StringDecoder.decode(""))) {
                    badgeIconId = R.drawable.ware_type_food;
                }
                break;
            case 83500:
                if (type.equals(StringDecoder.decode(""))) {
                    badgeIconId = R.drawable.ware_type_movie;
                }
                break;
            case 86159:
                if (type.equals(StringDecoder.decode(""))) {
                    badgeIconId = R.drawable.ware_type_activity;
                }
                break;
            case 110832:
                if (type.equals(StringDecoder.decode(""))) {
                    badgeIconId = R.drawable.ware_type_tv;
                }
                break;
        }
        // The first of the two leading spaces is replaced by the icon span over range 0 to 1 and
        // the second keeps a gap, so a name "Tea" shows as icon, space, "Tea"; without an icon
        // both spaces stay as blanks.
        SpannableString string = new SpannableString("  " + item.getName());//占位
        if (badgeIconId != -1) {
            string.setSpan(new ImageSpan(getContext(), badgeIconId, ImageSpan.ALIGN_BOTTOM), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        nameView.setText(string);
        ImageLoader.loadImageInto(imageView, item.getImageUrl(), R.drawable.brand_default);

        PriceInfo priceInfo = PriceCalculator.fromItem(item);
        // A missing badge hides the view with GONE, so it takes no space in the layout.
        if (priceInfo.hasBadge()) {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setText(StringDecoder.decode("") + priceInfo.getBadge());
        } else {
            badgeView.setVisibility(View.GONE);
        }
        subtitleView.setText(priceInfo.getSubtitle());
        stockView.setText(StringDecoder.decode("") + priceInfo.getStock());
    }

    @Override
    public void onClick(View v) {
        // Any other clicked view, here the close icon, only falls through to dismiss.
        if(v.getId() == R.id.see_more_btn)
            WareDetailActivity.start(getContext(), wareId, type, name, StringDecoder.decode(""));
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
}
