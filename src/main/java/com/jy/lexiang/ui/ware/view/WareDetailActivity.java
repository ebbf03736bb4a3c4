/*
 * Shows one product's detail screen and sends the user on to buy it. start() checks the gates,
 * packs the item id, channel, source and type into the Intent, and initView reads them back, wires
 * the buttons and asks the presenter to load. The presenter is built from the same extras and
 * calls back through the WareDetailView methods: the header and banner callbacks fill the shop
 * row, showVideo fills the title icon, prices, coupon and rebate, and showVideoList fills a grid
 * of related items. When the buy button hands off to an external app, isOpenOtherApp is set, so
 * onStop can close this screen for some sources.
 */
package com.jy.lexiang.ui.ware.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.android.libs.adapter.BaseRecyclerAdapter;
import com.android.libs.adapter.ViewListPagerAdapter;
import com.android.libs.widget.ViewPagerMark;
import com.jy.lexiang.StringDecoder;
import com.jy.lexiang.ui.auth.AuthDialog;
import com.jy.lexiang.ui.login.view.LoginActivity;
import com.jy.lexiang.ui.mine.view.help.OrderFAQActivity;
import com.jy.lexiang.ui.ware.adapter.WareItemAdapter;
import com.jy.lexiang.ui.webbuy.view.WebBuyActivity;
import com.jy.lexiang.widget.WebPageDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import app.account.DataLoader;
import app.account.WareDetailContract;
import app.account.WareDetailView;
import app.account.AppSettings;
import app.account.ImageLoader;
import app.account.UrlJumper;
import app.account.RebatePresenter;
import app.account.PriceCalculator;
import app.account.DensityUtil;
import app.account.ToastUtil;
import app.account.BaseMvpActivity;
import app.account.GoodInfo;
import app.account.PriceInfo;
import app.account.RebateList;

/**
 * 电商相关商品详情
 */
public class WareDetailActivity extends BaseMvpActivity<WareDetailContract> implements WareDetailView {

    /**
     * Filled from the Intent extras in initView and reused later by the click handlers and the
     * analytics events.
     */
    private String itemId;
    private String channel;
    private String from;

    private ImageView iv_shop_icon;
    private TextView tv_shop_name;
    private TextView tv_rebate_info;
    private TextView tv_coupon;
    private View ll_coupon;

    private TextView tv_ware_title;

    private ViewPagerMark vpm;

    private TextView tv_goto_shop;
    private TextView tv_goto_buy;

    private TextView tv_goto_share;

    private RecyclerView rv_like;

    private TextView tv_old_price;

    private TextView tv_real_price;
    private Toolbar toolbar;
    private View ll_root;
    private View ll_ev;
    private View ll_like;
    private View tv_history;

    /**
     * Set to true only by the buy handler, when an opener reports it handled the launch, and never
     * reset; onStop reads it.
     */
    private boolean isOpenOtherApp;

    /**
     * Builds one page per URL, in list order, so an empty list gives a pager with no pages. The
     * indicator colours are ARGB: 0xFFF04848 is opaque, and 0x66333333 has alpha 0x66 (102 of 255,
     * about 40%).
     */
    private void showBanner(List<String> bannerList) {
        List<View> viewList = new ArrayList<>();
        for (String banner : bannerList) {
            viewList.add(createBannerImage(banner));
        }
        vpm.setAdapter(new ViewListPagerAdapter(viewList));
        vpm.setCurrentColor(0xFFF04848);
        vpm.setOtherColor(0x66333333);
        vpm.setCycle(true);
        vpm.setPointY(DensityUtil.dpToPx(15.0F));
    }

    /**
     * The text gets two leading spaces. The span covers index 0 to 1, so only the first space is
     * drawn as the image and the second one separates the icon from the words. For example, "Shoe"
     * becomes "  Shoe" with the icon at index 0. With resId -1 the spaces stay but no icon is
     * drawn.
     */
    private void setTitleWithIcon(int resId, String text) {
        SpannableString spannableString = new SpannableString("  " + text);
        if (resId != -1) {
            ImageSpan imageSpan = new ImageSpan(this, resId, ImageSpan.ALIGN_BOTTOM);
            spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv_ware_title.setText(spannableString);
    }


    /**
     * An empty or null URL still returns an ImageView, so the number of banner pages always
     * matches the number of list entries.
     */
    private ImageView createBannerImage(String imageUrl) {
        ImageView imageView = new ImageView(getContext());
        if (!TextUtils.isEmpty(imageUrl)) {
            // prefix the url unless it already carries the prefix
            ImageLoader.loadImageInto(imageView,
                    !imageUrl.startsWith(StringDecoder.decode("")) ? StringDecoder.decode("") + imageUrl : imageUrl,
                    2131165387);
        }
        // Crops the image to fill the page, which initView makes square.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    /**
     * This is the shared header setter for several presenter callbacks, each passing its own icon.
     * It also makes the root visible and hides ll_ev.
     */
    private void showShopInfo(String title, int shopIcon, List<String> imageUrls) {
        ll_root.setVisibility(View.VISIBLE);
        tv_shop_name.setText(title);
        iv_shop_icon.setImageResource(shopIcon);
        showBanner(imageUrls);
        ll_ev.setVisibility(View.GONE);
    }

    /**
     * The type extra defaults to the channel, so the buy handler then dispatches on the channel
     * value.
     */
    public static void start(Context context, String itemId, String channel, String from) {
       start(context, itemId, channel, from, channel);
    }

    /**
     * A context that is not an Activity has no task to join, so both launches add
     * FLAG_ACTIVITY_NEW_TASK in that case and flag 0 otherwise. When the user is not logged in,
     * only the login screen opens; the detail screen must be started again afterwards.
     */
    public static void start(Context context, String itemId, String channel, String from, String type) {
        if (!AppSettings.getInstance().isLoggedIn()) {
            context.startActivity(new Intent(context, LoginActivity.class).addFlags(context instanceof Activity ? 0 : Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        }

        // For this one channel, a user without contact info gets the AuthDialog and no detail
        // screen.
        if (StringDecoder.decode("").equals(channel) && !AppSettings.getInstance().hasContact()) {
            new AuthDialog(context).show();
            return;
        }

        Intent intent = new Intent(context, WareDetailActivity.class);
        // These keys must match the ones initView reads and the ones RebatePresenter reads from
        // getExtras(). The type extra is read only when the buy button is clicked.
        intent.putExtra(StringDecoder.decode(""), itemId);
        intent.putExtra(StringDecoder.decode(""), channel);
        intent.putExtra(StringDecoder.decode(""), from);
        intent.putExtra(StringDecoder.decode(""), type);
        intent.addFlags(context instanceof Activity ? 0 : Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(2131492864, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only this menu id is handled here; every other item, including the home-up arrow, falls
        // through to the superclass.
        if (id == 2131230786) {
            openActivity(OrderFAQActivity.class);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The screen closes only when the source contains the marker and the buy button has opened an
     * external app. Returning from that app then lands on the previous screen.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (from.contains(StringDecoder.decode("")) && isOpenOtherApp) {
            finish();
        }
    }

    /**
     * showEmpty, hideEmpty, clearVideo and refreshVideo all show a single banner of the main image
     * and differ only in the icon. All of them need getCommentInfo() to be loaded.
     */
    @Override
    public void showEmpty() {
        List<String> bannerList = new ArrayList<>();
        bannerList.add(getPresenter().getCommentInfo().getMainImage());
        showShopInfo(StringDecoder.decode(""), 2131165338, bannerList);
    }

    @Override
    public void hideEmpty() {
        List<String> bannerList = new ArrayList<>();
        bannerList.add(getPresenter().getCommentInfo().getMainImage());
        showShopInfo(StringDecoder.decode(""), 2131165343, bannerList);
    }

    /**
     * Hides the related-items section; showVideoList also calls this when it gets an empty list.
     */
    @Override
    public void showProgress() {
        ll_like.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        final GoodInfo goodInfo = getPresenter().getCommentInfo();
        // The header is left alone while the shop button is visible. The banner uses the image
        // list, and falls back to the main image when that list is null or empty.
        if (tv_goto_shop.getVisibility() != View.VISIBLE) {
            List<String> bannerList = new ArrayList<>();
            if (goodInfo.getImages() != null) {
                bannerList.addAll(goodInfo.getImages());
            }
            if (bannerList.isEmpty()) {
                bannerList.add(goodInfo.getMainImage());
            }

            // The shop icon depends on whether the item type equals one specific value.
            showShopInfo(goodInfo.getTitle(), goodInfo.getType().equals(StringDecoder.decode("")) ? 2131165362 : 2131165364, bannerList);
        }
    }

    /**
     * Closes the screen before the toast. ToastUtil takes no context here, so the toast still
     * shows after finish.
     */
    @Override
    public void showRetry() {
        finish();
        ToastUtil.show(StringDecoder.decode(""));
    }

    @Override
    protected WareDetailContract createPresenter() {
        // The presenter gets the whole extras bundle, so it reads the same keys start() wrote.
        return new RebatePresenter(getIntent().getExtras());
    }

    @Override
    public void showVideo(GoodInfo goodInfo) {
        ll_root.setVisibility(View.VISIBLE);
        // The strike-through on this view is set once in initView.
        tv_old_price.setText(StringDecoder.decode("") + goodInfo.getPrice() + StringDecoder.decode(""));

        // match the status by hash first, then by value
        String status = goodInfo.getStatus();
        // If no case matches, statusIndex stays -1, which leaves resId at -1 and the title
        // untouched.
        int statusIndex = -1;
        switch (status.hashCode()) {
            case -881000146:
                if (status.equals(StringDecoder.decode(""))) {
                    statusIndex = 5;
                }
                break;
            case 2362:
                if (status.equals(StringDecoder.decode(""))) {
                    statusIndex = 1;
                }
                break;
            case 2401:
                if (status.equals(StringDecoder.decode(""))) {
                    statusIndex = 4;
                }
                break;
            case 83500:
                if (status.equals(StringDecoder.decode(""))) {
                    statusIndex = 2;
                }
                break;
            case 86159:
                if (status.equals(StringDecoder.decode(""))) {
                    statusIndex = 3;
                }
                break;
            case 110832:
                if (status.equals(StringDecoder.decode(""))) {
                    statusIndex = 0;
                }
                break;
            default:
                break;
        }

        // Each status index maps to one title icon; index 5 splits further on the item type.
        int resId = -1;
        switch (statusIndex) {
            case 0:
                resId = 2131165398;
                break;
            case 1:
                resId = 2131165395;
                break;
            case 2:
                resId = 2131165399;
                break;
            case 3:
                resId = 2131165402;
                break;
            case 4:
                resId = 2131165396;
                break;
            case 5:
                if (goodInfo.getType().equals(StringDecoder.decode(""))) {
                    resId = 2131165400;
                } else {
                    resId = 2131165401;
                }
                break;
            default:
                break;
        }
        // With no match, tv_ware_title keeps whatever text it already had.
        if (resId != -1) {
            setTitleWithIcon(resId, goodInfo.getName());
        }

        // PriceCalculator derives the coupon, rebate and real price from the item. With a coupon,
        // both the coupon text and the buy button's label change; without one, the coupon row is
        // hidden.
        PriceInfo priceInfo = PriceCalculator.fromItem(goodInfo);
        if (priceInfo.hasCoupon()) {
            tv_coupon.setText(priceInfo.getCouponAmount() + StringDecoder.decode(""));
            tv_goto_buy.setText(StringDecoder.decode(""));
        } else {
            ll_coupon.setVisibility(View.GONE);
        }

        // The rebate text is built from the amount and the suffix, joined by fixed fragments.
        tv_rebate_info.setText(StringDecoder.decode("") + priceInfo.getRebateAmount() + StringDecoder.decode("") + priceInfo.getRebateSuffix() + StringDecoder.decode(""));

        tv_real_price.setText(priceInfo.getRealPrice());
    }

    @Override
    public void clearVideo() {
        List<String> bannerList = new ArrayList<>();
        bannerList.add(getPresenter().getCommentInfo().getMainImage());
        showShopInfo(StringDecoder.decode(""), 2131165366, bannerList);

    }

    @Override
    protected void initView() {
        // The layout must be set before anything touches the view fields. The analytics event
        // records the channel and the source joined together.
        setContentView(2131427380);
        itemId = getIntent().getStringExtra(StringDecoder.decode(""));
        channel = getIntent().getStringExtra(StringDecoder.decode(""));
        from = getIntent().getStringExtra(StringDecoder.decode(""));
        MobclickAgent.onEvent(getContext(), StringDecoder.decode(""), channel + StringDecoder.decode("") + from);

        toolbar.setTitle(StringDecoder.decode(""));
        // Uses the toolbar as the action bar, so onCreateOptionsMenu inflates into it and the up
        // arrow shows.
        setSupportActionBar(toolbar);
        getActionBarCompat().setDisplayHomeAsUpEnabled(true);

        tv_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a web dialog built from the presenter's text, the item id and the channel.
                new WebPageDialog(getContext(), getPresenter().getCommentText(), itemId, channel).show();
            }
        });
        // The bitwise OR adds the strike-through flag and keeps the view's existing paint flags.
        tv_old_price.setPaintFlags(tv_old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        tv_goto_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareGoodActivity.start(getContext(), itemId, channel, from);
            }
        });

        tv_goto_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoodInfo goodInfo = getPresenter().getCommentInfo();
                // The info is null until the presenter has loaded it, so an early click does
                // nothing.
                if (goodInfo == null) {
                    return;
                }
                // When the 4-argument start was used, this value equals the channel.
                String type = getIntent().getStringExtra(StringDecoder.decode(""));
                // match the type by hash first, then by value
                int typeIndex = -1;
                boolean dealLaunchPackage = false;
                switch (type.hashCode()) {
                    case -881000146:
                        if (type.equals(StringDecoder.decode(""))) {
                            typeIndex = 1;
                        }
                        break;
                    case -532579292:
                        if (type.equals(StringDecoder.decode(""))) {
                            typeIndex = 3;
                        }
                        break;
                    case 2362:
                        if (type.equals(StringDecoder.decode(""))) {
                            typeIndex = 0;
                        }
                        break;
                    case 2401:
                        if (type.equals(StringDecoder.decode(""))) {
                            typeIndex = 6;
                        }
                        break;
                    case 2681:
                        if (type.equals(StringDecoder.decode(""))) {
                            typeIndex = 5;
                        }
                        break;
                    case 3406:
                        if (type.equals(StringDecoder.decode(""))) {
                            typeIndex = 2;
                        }
                        break;
                    case 83500:
                        if (type.equals(StringDecoder.decode(""))) {
                            typeIndex = 7;
                        }
                        break;
                    case 86159:
                        if (type.equals(StringDecoder.decode(""))) {
                            typeIndex = 8;
                        }
                        break;
                    case 110832:
                        if (type.equals(StringDecoder.decode(""))) {
                            typeIndex = 4;
                        }
                        break;
                    default:
                        break;
                }
                // Each opener returns whether it handled the launch. Cases 7 and 8 mark the item
                // loaded, open the in-app web page with the flag set, and return early. That skips
                // both the analytics event and the fallback and leaves isOpenOtherApp false.
                switch (typeIndex) {
                    case 0:
                        dealLaunchPackage = UrlJumper.openKeplerPage(WareDetailActivity.this, goodInfo);
                        break;
                    case 1:
                        dealLaunchPackage = UrlJumper.openUrl(WareDetailActivity.this, goodInfo);
                        break;
                    case 2:
                        dealLaunchPackage = UrlJumper.openWithCategory(WareDetailActivity.this, goodInfo);
                        break;
                    case 3:
                        dealLaunchPackage = UrlJumper.openInTmall(WareDetailActivity.this, goodInfo);
                        break;
                    case 4:
                        dealLaunchPackage = UrlJumper.startWithQuery(getContext(), goodInfo.getUrl());
                        break;
                    case 5:
                        dealLaunchPackage = UrlJumper.openWithPackage(WareDetailActivity.this, goodInfo);
                        break;
                    case 6:
                        dealLaunchPackage = UrlJumper.launchInPackage(WareDetailActivity.this, goodInfo.getUrl());
                        break;
                    case 7:
                        DataLoader.getInstance().markLoaded(itemId);
                        WebBuyActivity.launchWithFlag(getContext(), StringDecoder.decode(""), goodInfo.getUrl(), from, true);
                        return;
                    case 8:
                        DataLoader.getInstance().markLoaded(itemId);
                        WebBuyActivity.launchWithFlag(getContext(), StringDecoder.decode(""), goodInfo.getUrl(), from, true);
                        return;
                    default:
                        break;
                }
                // On success, the flag lets onStop finish this screen, and an event records the
                // type and source. On failure, the item URL opens in WebBuyActivity under the
                // channel.
                if (dealLaunchPackage) {
                    isOpenOtherApp = true;
                    MobclickAgent.onEvent(getContext(), StringDecoder.decode(""), type + StringDecoder.decode("") + from);
                } else {
                    WebBuyActivity.launch(getContext(), channel, goodInfo.getUrl(), from);
                }
            }
        });

        ll_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The coupon row reuses the buy path, so both run the same dispatch.
                tv_goto_buy.performClick();
            }
        });

        tv_goto_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shop page URL is a fixed prefix followed by the presenter's text.
                WebBuyActivity.launch(getContext(), channel, StringDecoder.decode("") + getPresenter().getCommentText(), StringDecoder.decode(""));
            }
        });

        // Setting the height to the screen width makes the banner square on a full-width pager.
        vpm.getLayoutParams().height = DensityUtil.getScreenWidth();

        // Starts the load; the results come back through the view callbacks above.
        getPresenter().showLoading();
    }

    @Override
    public void refreshVideo() {
        List<String> bannerList = new ArrayList<>();
        bannerList.add(getPresenter().getCommentInfo().getMainImage());
        showShopInfo(StringDecoder.decode(""), 2131165351, bannerList);
    }

    @Override
    public void showVideoList(List<RebateList> items) {
        // A null or empty list hides the section instead of showing an empty grid.
        if (items == null || items.isEmpty()) {
            showProgress();
            return;
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        rv_like.setLayoutManager(gridLayoutManager);
        ((SimpleItemAnimator) rv_like.getItemAnimator()).setSupportsChangeAnimations(false);
        BaseRecyclerAdapter<RebateList, WareItemAdapter.WareItemViewHolder> adapter = new WareItemAdapter(items, getContext());
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<RebateList>() {
            @Override
            public void onItemClick(View adapterView, RebateList item, int position, long id) {
                // Goes back through start(), so the login and contact checks apply again and a new
                // detail screen opens for the clicked item.
                start(getContext(), item.getItemId(), StringDecoder.decode(""), StringDecoder.decode(""));
            }
        });
        rv_like.setAdapter(adapter);
        ll_like.setVisibility(View.VISIBLE);
    }
}
