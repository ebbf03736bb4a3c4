/*
 * Binds product rows for a list of RebateList entries: a square picture, price, rebate, coupon,
 * sales, struck-through original price, discount and a title led by a platform icon. convert
 * starts the picture load and a layout listener that squares the image. It then derives every
 * price text from one PriceInfo, and last picks the icon from platform and shop type.
 */
package com.jy.lexiang.ui.ware.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.libs.adapter.BaseListAdapter;
import com.jy.lexiang.R;
import com.jy.lexiang.StringDecoder;

import java.util.List;

import app.account.ImageLoader;
import app.account.NumberFormatUtil;
import app.account.PriceCalculator;
import app.account.PriceInfo;
import app.account.RebateList;

public class WareItemAdapter extends BaseListAdapter<RebateList, WareItemAdapter.WareItemViewHolder> {
    public WareItemAdapter(List<RebateList> list, Context context) {
        super(list, context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_ware;
    }

    @Override
    public WareItemViewHolder createViewHolder(View view) {
        return new WareItemViewHolder(view);
    }

    /**
     * 加载图片
     */
    private void bindPicture(RebateList rebateList, final WareItemViewHolder holder) {
        // The failure drawable shows when the seller image cannot be loaded.
        ImageLoader.loadImageInto(
                holder.iv_pic,
                rebateList.getSellerImage(),
                R.drawable.load_failed_shape
        );

        // Width is known only after layout, so the listener waits for a pass with nonzero width.
        // It then sets the height to match, so a 300 px wide image becomes 300 by 300, and removes
        // itself; passes with width 0 keep it registered.
        holder.iv_pic.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = holder.iv_pic.getWidth();
                if (width != 0) {
                    holder.iv_pic.setMaxWidth(width);
                    holder.iv_pic.setMaxHeight(width);
                    ViewGroup.LayoutParams vl = holder.iv_pic.getLayoutParams();
                    vl.height = width;
                    holder.iv_pic.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    holder.iv_pic.postInvalidate();
                }
            }
        });
    }

    @Override
    public void convert(final int position, final RebateList rebateList, final WareItemViewHolder holder) {
        bindPicture(rebateList, holder);

        // One calculation supplies every price text below; here the third argument is the item
        // type.
        PriceInfo priceInfo = PriceCalculator.calculate(
                rebateList.getPrice(),
                rebateList.getCoupon(),
                rebateList.getType()
        );

        // 价格
        holder.tv_price.setText(priceInfo.getPriceText());

        // 返利
        holder.tv_fan.setText(StringDecoder.decode("") + priceInfo.getRebateText());

        // 是否有优惠券
        if (!priceInfo.hasCoupon()) {
            // Without a coupon the label is hidden; otherwise its text is set on each bind, so
            // recycled rows show this item's value.
            holder.tv_quan.setVisibility(View.GONE);
        } else {
            holder.tv_quan.setVisibility(View.VISIBLE);
            holder.tv_quan.setText(StringDecoder.decode("") + priceInfo.getCouponText());
        }

        // 销量
        if (TextUtils.isEmpty(rebateList.getSales())) {
            holder.tv_volume.setVisibility(View.GONE);
        } else {
            holder.tv_volume.setVisibility(View.VISIBLE);
            // Sales must be a plain integer string, or parseInt throws. Above 10000 the count is
            // divided by 10000 and shown with one decimal between two decoded labels, so 25000
            // gives 2.5; exactly 10000 is not above the limit and shows as 10000.
            int sales = Integer.parseInt(rebateList.getSales());
            if (sales > 10000) {
                holder.tv_volume.setText(StringDecoder.decode("") + NumberFormatUtil.format(sales / 10000d, 1) + StringDecoder.decode(""));
            } else {
                holder.tv_volume.setText(StringDecoder.decode("") + sales);
            }
        }

        // 原价
        holder.tv_old_price.setText(priceInfo.getOldPriceText());

        // 加中划线
        holder.tv_old_price.setPaintFlags(holder.tv_old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // 折扣
        holder.tv_zhekou.setText(priceInfo.getDiscountText() + StringDecoder.decode(""));

        // -1 means no icon; the title still gets its two leading spaces.
        int resId = -1;

        // 按平台选择标题前的图标
        String platform = rebateList.getPlatform();
        // The switch on hashCode narrows the case and equals confirms the exact string, since
        // different strings can share a hash. A null platform throws here, and an unmatched one
        // leaves resId at -1.
        switch (platform.hashCode()) {
            case -881000146:
                if (platform.equals(StringDecoder.decode(""))) {
                    // For this platform the shop type picks between the taobao and tmall
                    // drawables.
                    if (rebateList.getShopType().equals(StringDecoder.decode(""))) {
                        resId = R.drawable.taobao;
                    } else {
                        resId = R.drawable.tmall;
                    }
                }
                break;
            case 110832:
                if (platform.equals(StringDecoder.decode(""))) {
                    resId = 2131165398;
                }
                break;
            case 2362:
                if (platform.equals(StringDecoder.decode(""))) {
                    resId = 2131165395;
                }
                break;
            case 2401:
                if (platform.equals(StringDecoder.decode(""))) {
                    resId = 2131165396;
                }
                break;
            case 83500:
                if (platform.equals(StringDecoder.decode(""))) {
                    resId = 2131165399;
                }
                break;
            case 86159:
                if (platform.equals(StringDecoder.decode(""))) {
                    resId = 2131165402;
                }
                break;
        }

        SpannableString spannableString = new SpannableString("  " + rebateList.getTitle());

        // The span covers only the first space and replaces it with the icon; the second space
        // separates icon and title.
        if (resId != -1) {
            spannableString.setSpan(new ImageSpan(getContext(), resId, ImageSpan.ALIGN_BOTTOM), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        holder.tv_title.setText(spannableString);

    }

    public class WareItemViewHolder extends BaseListAdapter.BaseViewHolder {
        public TextView tv_shop_name;
        public TextView tv_title;
        public ImageView iv_pic;
        public TextView tv_price;
        public TextView tv_fan;
        public TextView tv_quan;
        public TextView tv_volume;
        public TextView tv_old_price;
        public TextView tv_zhekou;

        public WareItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
