/*
 * Binds rebate item rows for the quick-buy lists: image, computed price, rebate, coupon, sales
 * volume, struck-through old price, discount, shop name, and a title prefixed with a category
 * label icon. Prices come from PriceCalculator applied to the item's price, coupon and type.
 * tabType, set by the owning list fragment, decides the state label. For tab types 6 to 10 the
 * label depends on the current hour measured against fixed slot start hours; above 10 it is shown,
 * and below 6 it is hidden.
 */
package com.jy.lexiang.ui.quickbuy.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.libs.adapter.RecyclerAdapter;
import com.jy.lexiang.R;
import com.jy.lexiang.StringDecoder;

import java.util.Date;
import java.util.List;

import app.account.ImageLoader;
import app.account.NumberFormatUtil;
import app.account.PriceCalculator;
import app.account.PriceInfo;
import app.account.RebateList;

public class QuickBuyAdapter extends RecyclerAdapter<RebateList, QuickBuyAdapter.ViewHolder> {
    /**
     * Zero until setTabType is called, and 0 falls into the hidden-label branch.
     */
    private int tabType;

    public QuickBuyAdapter(List<RebateList> data, Context context) {
        super(data, context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_quickbuy_list;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    @Override
    public void convert(int position, RebateList item, ViewHolder holder) {
        // Tab types 6 to 10 map to slot indices 0 to 4 through (tabType - 1) % 5. For example,
        // tabType 8 gives 2; at 13:00 currentSlot returns 2, so 2 <= 2 hides the label, while at
        // 11:00 it returns 1 and the label shows. The label is visible only while the tab's slot
        // has not started yet.
        if (tabType >= 6 && tabType <= 10) {
            Date current = new Date();
            int[] startHours = {0, 10, 12, 15, 20};
            boolean grey = (tabType - 1) % 5 <= currentSlot(current, startHours);
            holder.tv_state.setVisibility(grey ? View.GONE : View.VISIBLE);
        } else if (tabType > 10) {
            holder.tv_state.setVisibility(View.VISIBLE);
        } else {
            holder.tv_state.setVisibility(View.GONE);
        }

        ImageLoader.loadImageInto(holder.iv_pic, item.getPicUrl(), R.drawable.ic_loading);
        // Makes the image square once its width is known. The listener ignores passes with width
        // 0, sets the height equal to the width, then removes itself so each registration acts
        // once.
        holder.iv_pic.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = holder.iv_pic.getWidth();
                if (width != 0) {
                    holder.iv_pic.setMaxWidth(width);
                    holder.iv_pic.setMaxHeight(width);
                    holder.iv_pic.getLayoutParams().height = width;

                    holder.iv_pic.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    holder.iv_pic.postInvalidate();
                }
            }
        });

        PriceInfo priceInfo = PriceCalculator.calculate(item.getPrice(), item.getCoupon(), item.getType());
        holder.tv_price.setText(priceInfo.getPrice());
        holder.tv_fan.setText(StringDecoder.decode("") + priceInfo.getFan());

        boolean hasCoupon = priceInfo.hasCoupon();
        holder.tv_quan.setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
        if (hasCoupon) {
            holder.tv_quan.setText(StringDecoder.decode("") + priceInfo.getCoupon());
        }

        if (TextUtils.isEmpty(item.getVolume())) {
            holder.tv_volume.setVisibility(View.GONE);
        } else {
            holder.tv_volume.setVisibility(View.VISIBLE);
            // parseInt throws NumberFormatException on non-numeric volume text. Example: 25300 is
            // above 10000, so 2.53 is passed to NumberFormatUtil with one decimal; exactly 10000
            // takes the else branch and shows the raw number.
            int volume = Integer.parseInt(item.getVolume());
            if (volume > 10000) {
                holder.tv_volume.setText(StringDecoder.decode("") + NumberFormatUtil.format(volume / 10000.0, 1) + StringDecoder.decode(""));
            } else {
                holder.tv_volume.setText(StringDecoder.decode("") + volume);
            }
        }

        holder.tv_old_price.setText(priceInfo.getOldPrice());
        // OR-ing the flag keeps any other paint flags already set on the recycled view.
        holder.tv_old_price.setPaintFlags(holder.tv_old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tv_zhekou.setText(priceInfo.getDiscount() + StringDecoder.decode(""));

        String category = item.getCategory();
        int drawableTitleId;
        // The first category chooses between two shop labels by shop type. Categories that match
        // nothing get -1, meaning no icon.
        if (category.equals(StringDecoder.decode(""))) {
            if (item.getShopType().equals(StringDecoder.decode(""))) {
                drawableTitleId = R.drawable.ic_label_taobao;
            } else {
                drawableTitleId = R.drawable.ic_label_tianmao;
            }
        } else if (category.equals(StringDecoder.decode(""))) {
            drawableTitleId = R.drawable.ic_qiang;
        } else if (category.equals(StringDecoder.decode(""))) {
            drawableTitleId = R.drawable.ic_label_xinren;
        } else if (category.equals(StringDecoder.decode(""))) {
            drawableTitleId = R.drawable.ic_label_manjian;
        } else {
            drawableTitleId = -1;
        }

        // -1 means no label drawable; 0 clears the compound drawable
        holder.tv_shop_name.setCompoundDrawablesWithIntrinsicBounds(drawableTitleId != -1 ? drawableTitleId : 0, 0, 0, 0);
        holder.tv_shop_name.setText(item.getShopName());

        // The two leading spaces give the ImageSpan a character to replace. The span covers index
        // 0 only, leaving one space between icon and title; without a label both spaces remain as
        // padding.
        String title = "  " + item.getTitle();
        SpannableString ss = new SpannableString(title);
        if (drawableTitleId != -1) {
            ss.setSpan(new ImageSpan(getContext(), drawableTitleId, ImageSpan.ALIGN_BOTTOM), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.tv_title.setText(ss);
    }

    /**
     * Scans from the end for the last start hour that is not later than the current local hour.
     * For example, hour 16 skips 20 and returns 3 for the start hour 15. It returns -1 only when
     * the hour is below startHours[0], which cannot happen while the first entry is 0.
     */
    private int currentSlot(Date date, int[] startHours) {
        int length = startHours.length;
        for (int i = length - 1; i >= 0; i--) {
            if (date.getHours() < startHours[i]) {
                continue;
            }
            return i;
        }
        return -1;
    }

    public class ViewHolder extends RecyclerAdapter.BaseViewHolder {
        public ImageView iv_pic;
        public TextView tv_state;
        public TextView tv_price;
        public TextView tv_quan;
        public TextView tv_fan;
        public TextView tv_old_price;
        public TextView tv_zhekou;
        public TextView tv_shop_name;
        public TextView tv_title;
        public TextView tv_volume;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
