/*
 * Binds order records to list rows and routes each row's order-detail button to a page chosen by
 * the order's sales channel. convert first picks the status icon and price source from the pay
 * status code. It then adds a channel badge to the title, fills the order number, amount and time,
 * and switches on the status code a second time to pick the tip text. The click listener branches
 * on the same channel string and hands off to one of the private open helpers. Most helpers try an
 * external app or intent first and fall back to WebBuyActivity.
 */
package com.jy.lexiang.ui.order.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.libs.adapter.BaseListAdapter;
import com.jy.lexiang.R;
import com.jy.lexiang.StringDecoder;
import com.jy.lexiang.ui.webbuy.view.WebBuyActivity;
import com.kepler.jd.Listener.ActionCallBck;
import com.kepler.jd.Listener.LoginListener;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

import org.json.JSONException;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.account.AppContext;
import app.account.DateUtils;
import app.account.ImageLoader;
import app.account.ListContract;
import app.account.Logger;
import app.account.NumberFormatUtil;
import app.account.OrderInfo;
import app.account.UrlJumper;

public class OrderAdapter extends BaseListAdapter<OrderInfo, OrderAdapter.OrderViewHolder> {
    private ListContract listener;

    public OrderAdapter(List<OrderInfo> list, Context context) {
        super(list, context);
    }

    @Override
    public void convert(final int position, final OrderInfo item, OrderViewHolder holder) {

        // Codes -2 and 3 share one branch. Codes -11 and 1 show the pay money, while 2 and 13 show
        // the total fee string. Any other code sets neither the icon nor the price here.
        switch (item.getPayStatusCode()) {

            case -2:  //无效
            case 3:
                holder.iv_order_type.setImageResource(R.mipmap.icon_order_var);
                holder.tv_price.setText(item.getPayMoney() + StringDecoder.decode(""));
                break;
            case -11:   //未支付
                holder.iv_order_type.setImageResource(R.mipmap.icon_order_unpay);
                holder.tv_price.setText(item.getPayMoney() + StringDecoder.decode(""));
                break;
            case 1:    // 1.所有订单
                holder.iv_order_type.setImageResource(R.mipmap.icon_order_paid);
                holder.tv_price.setText(item.getPayMoney() + StringDecoder.decode(""));
                break;
            case 2:    //2.订单结算
                holder.iv_order_type.setImageResource(R.mipmap.icon_order_bargain);
                holder.tv_price.setText(item.getTotalAlipayFeeString() + StringDecoder.decode(""));
                break;
            case 13: // 成功订单
                holder.iv_order_type.setImageResource(R.mipmap.success_balance);
                holder.tv_price.setText(item.getTotalAlipayFeeString() + StringDecoder.decode(""));

                break;
            default:
                break;
        }
        // Must run after the switch because it prefixes whatever price text the switch wrote.
        holder.tv_price.setText(StringDecoder.decode("") + holder.tv_price.getText());
        // The remote icon is loaded only when the channel differs from the compared string.
        if (!item.getChannel().equals(StringDecoder.decode("")))
            ImageLoader.loadImageInto(holder.iv_pic, item.getIcon(), R.mipmap.bg_error);
        holder.tv_title.setText(item.getMsg());
        // Made visible on every bind, so a reused row does not keep a hidden state from an earlier
        // item; the branches below may hide it again.
        holder.tv_goto_order_info.setVisibility(View.VISIBLE);
        // -1 means no badge. The chain keeps the first matching channel, and a channel matching
        // none leaves -1, so the title is built without an image.
        int shopRes = -1;
        String channel = item.getChannel();
        if (channel.equals(StringDecoder.decode(""))) {
            shopRes = R.mipmap.item_sub_order_channel_phone;
        } else if (channel.equals(StringDecoder.decode(""))) {
            shopRes = R.mipmap.item_sub_order_channel_taobao;
        } else if (channel.equals(StringDecoder.decode(""))) {
            shopRes = R.mipmap.item_sub_order_channel_tm;
        } else if (channel.equals(StringDecoder.decode(""))) {
            shopRes = R.mipmap.item_sub_order_channel_web;
        } else if (channel.equals(StringDecoder.decode(""))) {
            shopRes = R.mipmap.item_sub_order_channel_pdd;
        } else if (channel.equals(StringDecoder.decode(""))) {
            shopRes = 2131165396;
        } else if (channel.equals(StringDecoder.decode(""))) {
            // this channel has no order page to open
            shopRes = R.mipmap.item_sub_order_channel_quan;
            holder.iv_pic.setImageResource(2131165379);
            holder.tv_goto_order_info.setVisibility(View.INVISIBLE);
        }
        // Also hides the button, whatever the channel, when the base adapter reports id -1 for
        // this position.
        if (getItemId(position) == -1l) {
            holder.tv_goto_order_info.setVisibility(View.INVISIBLE);
        }
        // The two leading spaces make room for the badge: the span covers only the first
        // character, and the second space separates it from the message. For example, the message
        // abc renders as the badge, a space, then abc.
        SpannableString spannableString = new SpannableString("  " + item.getMsg());
        if (shopRes != -1)
            spannableString.setSpan(new ImageSpan(getContext(), shopRes, ImageSpan.ALIGN_BOTTOM), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Replaces the plain title set earlier with the badged version.
        holder.tv_title.setText(spannableString);
        holder.tv_number.setText(StringDecoder.decode("") + item.getTaobaoTradeParentId());
        // getMayPay is divided by 100 as a double before formatting, so 1234 becomes 12.34.
        holder.tv_discount.setText(NumberFormatUtil.format(item.getMayPay() / 100d, 2) + StringDecoder.decode(""));

        // Uses the same status codes as the first switch, but here they choose the time label and
        // the tip text.
        switch (item.getPayStatusCode()) {
            case -2:  //无效
            case 3:
                holder.tv_time.setText(StringDecoder.decode("") + item.getDisplayTime());
                // A null result means the earning time did not parse with the given pattern, which
                // leads to the plain tip in the else branch.
                Date date = DateUtils.parse(StringDecoder.decode(""), item.getEarningTime());
                if (date != null) {
                    // the 25th of the following month
                    Calendar instance = Calendar.getInstance();
                    instance.setTime(date);
                    // Adding the month before fixing the day rolls the year when needed. An
                    // earning date of 10 December gives 25 January of the next year, and 31
                    // January clamps to the end of February before becoming 25 February.
                    instance.add(Calendar.MONTH, 1);
                    instance.set(Calendar.DATE,25);
                    Date time = instance.getTime();

                    holder.tv_tip.setText(StringDecoder.decode("") + DateUtils.format(StringDecoder.decode(""), time));
                }else{

                    holder.tv_tip.setText(StringDecoder.decode(""));
                }

                break;
            case -11:   //未支付
                holder.tv_time.setText(StringDecoder.decode("") + item.getDisplayTime());
                holder.tv_tip.setText(StringDecoder.decode(""));
                break;
            case 1:    // 1.所有订单
                holder.tv_time.setText(StringDecoder.decode("") + item.getDisplayTime());
                holder.tv_tip.setText(StringDecoder.decode(""));
                break;
            case 2:    //2.订单结算
                holder.tv_time.setText(StringDecoder.decode("") + item.getDisplayTime());
                holder.tv_tip.setText(StringDecoder.decode(""));
                break;
            case 13: // 成功订单
                holder.tv_time.setText(StringDecoder.decode("") + item.getDisplayTime());
                // Successful orders choose between two tip texts by channel.
                if(item.getChannel().equals(StringDecoder.decode("")))
                    holder.tv_tip.setText(StringDecoder.decode(""));
                else
                    holder.tv_tip.setText(StringDecoder.decode(""));
                break;
            default:
                break;

        }
        // A new listener is set on every bind and captures this row's item, so the channel is read
        // from that item at click time. A channel matching no branch makes the click do nothing.
        holder.tv_goto_order_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String channel = item.getChannel();
                if (channel.equals(StringDecoder.decode(""))) {
                    openViaUriOrWeb(item);
                } else if (channel.equals(StringDecoder.decode(""))) {
                    loginAndOpen(item);
                } else if (channel.equals(StringDecoder.decode(""))) {
                    openWebBuyOrder(item);
                } else if (channel.equals(StringDecoder.decode(""))) {
                    openWebBuyDetail(item);
                } else if (channel.equals(StringDecoder.decode(""))) {
                    openViaPackageOrWeb(item);
                } else if (channel.equals(StringDecoder.decode(""))) {
                    openViaAppOrWeb(item);
                }
            }
        });

    }

    /**
     * Checks the SDK login state first. If the user is logged in, the URL opens in WebBuyActivity;
     * otherwise a login is requested, which opens the same URL in WebBuyActivity on success or
     * through openJDUrlPage on failure.
     */
    private void loginAndOpen(final OrderInfo item) {
        KeplerAttachParameter param = new KeplerAttachParameter();
        // Passed only to the fallback open call, where it logs each status code it receives.
        OpenAppAction action = new OpenAppAction() {

            @Override
            public void onStatus(int i) {
                Logger.log(i, 1);
            }

        };

        // Built once from the parent trade id and shared by all three open paths below.
        final String url = StringDecoder.decode("") + item.getTaobaoTradeParentId();

        KeplerApiManager.getWebViewService().checkLoginState(new ActionCallBck() {
            @Override
            public boolean onDateCall(int i, String s) {
                //已经登录
                WebBuyActivity.launch(getContext(), StringDecoder.decode(""), url, StringDecoder.decode(""));
                return false;
            }

            @Override
            public boolean onErrCall(int i, String s) {
                //未登录
                KeplerApiManager.getWebViewService().login(AppContext.getContext(), new LoginListener() {
                    @Override
                    public void authFailed(int i) {
                        Logger.log(StringDecoder.decode(""), i);
                        try {
                            // Uses the param and action built above. A JSONException from this
                            // call is only printed, so nothing opens for the user.
                            KeplerApiManager.getWebViewService().openJDUrlPage(url,
                                    param, getContext(), action, 10000);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void authSuccess() {
                        Logger.log(StringDecoder.decode(""));
                        WebBuyActivity.launch(getContext(), StringDecoder.decode(""), url, StringDecoder.decode(""));
                    }
                });
                return false;
            }
        });
    }

    /**
     * Casts the context to Activity, so the adapter must be built with an Activity context or this
     * throws ClassCastException. Falls back to the web page when the package launch returns false.
     */
    private void openViaAppOrWeb(OrderInfo item) {
        if (!UrlJumper.launchInPackage((Activity) getContext(),StringDecoder.decode("")))
            WebBuyActivity.launch(getContext(),StringDecoder.decode(""),
                    StringDecoder.decode("") + item.getTaobaoTradeParentId(), StringDecoder.decode(""));


    }

    private void openViaUriOrWeb(OrderInfo item) {
        // Tries an intent whose URI ends in the parent trade id; the web page opens only when
        // startJdIntent returns false.
        if (!UrlJumper.startJdIntent(getContext(), Uri.parse(StringDecoder.decode("") + item.getTaobaoTradeParentId()))) {
            WebBuyActivity.launch(getContext(), StringDecoder.decode(""), StringDecoder.decode("") + item.getTaobaoTradeParentId(), StringDecoder.decode(""));

        }
    }

    private void openWebBuyOrder(OrderInfo item) {
        // The URL joins the parent trade id and the shop id with a fixed string between them.
        WebBuyActivity.launch(getContext(), StringDecoder.decode(""), StringDecoder.decode("") + item.getTaobaoTradeParentId()+ StringDecoder.decode("") + item.getShopId(), StringDecoder.decode(""));
    }

    private void openViaPackageOrWeb(OrderInfo item) {
        // Has the same Activity-context precondition as openViaAppOrWeb; a false result from
        // openInTaobao opens the web page instead.
        if(!UrlJumper.openInTaobao((Activity) getContext(), StringDecoder.decode("") + item.getTaobaoTradeParentId())){
            WebBuyActivity.launch(getContext(),StringDecoder.decode(""),
                    StringDecoder.decode("")+item.getTaobaoTradeParentId(),StringDecoder.decode(""));
        }
    }

    private void openWebBuyDetail(OrderInfo item) {
        // Opens the web page with the parent trade id placed between a fixed prefix and a fixed
        // suffix.
        WebBuyActivity.launch(getContext(), StringDecoder.decode(""), StringDecoder.decode("") + item.getTaobaoTradeParentId() + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    public void setListener(ListContract listener) {
        this.listener = listener;
    }

    @Override
    public OrderViewHolder createViewHolder(View view) {
        return new OrderViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        // Layout id returned to the base adapter for each row.
        return R.layout.item_order_zfb;
    }


    public class OrderViewHolder extends BaseListAdapter.BaseViewHolder {
        /**
         * Views written by convert; this class does not assign them itself.
         */
        private TextView tv_goto_order_info, tv_price, tv_title, tv_number, tv_discount, tv_time, tv_tip;
        private ImageView iv_pic, iv_order_type;

        public OrderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
