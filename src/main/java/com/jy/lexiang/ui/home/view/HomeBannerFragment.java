/*
 * Adds a list header holding a cycling image pager and a row of shortcut entries, and fetches
 * banner data alongside the first page of list data. initViews wraps the adapter set up by the
 * superclass in a HeaderWrapperAdapter, inflates the header, wires each shortcut child, and stores
 * the pager in vp. loadPage on page 1 also calls loadBanners, whose callback either fills the
 * pager through showBanners or collapses it through hideBanner. These callbacks touch vp, so
 * initViews has to run before any page is loaded.
 */
package com.jy.lexiang.ui.home.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.libs.adapter.HeaderWrapperAdapter;
import com.android.libs.adapter.ViewListPagerAdapter;
import com.android.libs.widget.ViewPagerMark;
import com.jy.lexiang.R;
import com.jy.lexiang.StringDecoder;
import com.jy.lexiang.ui.login.view.LoginActivity;
import com.jy.lexiang.ui.webbuy.view.WebBuyActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import app.account.AppContext;
import app.account.AppSettings;
import app.account.BannerItem;
import app.account.DensityUtil;
import app.account.FeedCallback;
import app.account.ImageLoader;
import app.account.ListRequestClient;
import app.account.PageResult;
import app.account.PagedListLoader;
import app.account.PushHelper;

public class HomeBannerFragment extends TabWareListFragment {
    /**
     * Pager inside the list header. It is assigned as the last step of initViews and is null
     * before that.
     */
    private ViewPagerMark vp;

    /**
     * 每个 Banner 显示 View
     */
    private ImageView createBannerView(final BannerItem item) {
        // A fresh ImageView is built on the application context for each item. The listener
        // captures item, so each view opens its own link.
        final ImageView imageView = new ImageView(AppContext.getContext());
        ImageLoader.loadImageInto(imageView, item.getImage().trim(), 2131165387);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the item's link to PushHelper.handleJumpMessage, which decides where a
                // banner tap leads.
                PushHelper.handleJumpMessage(getContext(), item.getLink(), StringDecoder.decode(""));
            }
        });
        return imageView;
    }


    @Override
    protected void loadPage(int pageNo) {
        // Banners are refetched only for page 1, so a refresh reloads them while loading later
        // pages leaves the pager as it is. The list request below runs for every page.
        if (pageNo == 1) {
            loadBanners();
        }
        getPresenter().loadData(pageNo, PagedListLoader.DEFAULT_PAGE_SIZE);
    }

    /**
     * 隐藏banner
     */
    public void hideBanner() {
        // GONE rather than INVISIBLE, so the header takes no space for the pager when there are no
        // banners to show.
        vp.setVisibility(View.GONE);
    }

    public void showBanners(PageResult<BannerItem> bannerResult) {
        // One view per item, in the order the result lists them. Pager pages follow the same
        // order.
        final List<View> viewList = new ArrayList<>();
        for (BannerItem item : bannerResult.getList()) {
            viewList.add(createBannerView(item));
        }

        // Height is a fixed fraction of screen width, so the banner keeps its proportions on any
        // device. For example, a 1080 px wide screen gives (int) 393.66 = 393 px.
        int height = (int) (DensityUtil.getScreenWidth() * 0.3645);
        vp.getLayoutParams().height = height;
        vp.setAdapter(new ViewListPagerAdapter(viewList));
        vp.setCurrentColor(AppContext.getContext().getResources().getColor(R.color.grey_ff1));
        vp.setOtherColor(Color.WHITE);
        vp.setPointY(DensityUtil.dpToPx(10));
        vp.setCycle(true);
    }

    /**
     * A new client is created per call. Both a transport error and a result that is not successful
     * hide the pager, leaving only the shortcut row in the header.
     */
    public void loadBanners() {
        ListRequestClient requestClient = new ListRequestClient();
        requestClient.fetchMediaList(new FeedCallback<PageResult<BannerItem>>() {
            @Override
            public void onError(Throwable e) {
                // The callback's default error handling runs before the pager is hidden.
                super.onError(e);
                hideBanner();
            }

            @Override
            public void onSuccess(PageResult<BannerItem> bannerResult) {
                if (bannerResult.isSuccess()) {
                    showBanners(bannerResult);
                } else {
                    hideBanner();
                }
            }
        });
    }


    @Override
    protected void initViews() {
        super.initViews();
        // Wraps the adapter that super.initViews installed, so the super call must come first. The
        // wrapper replaces it on the list further down.
        final HeaderWrapperAdapter wrapper = new HeaderWrapperAdapter(recyclerView.getAdapter());
        // The list is passed as parent with attachToRoot false, so the header gets the list's
        // layout params but is added by the wrapper instead of being attached here.
        final View headView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_home_banner, recyclerView, false);
        final ViewGroup container = headView.findViewById(R.id.inner_banner);
        // Links are indexed by child position in inner_banner. Position 2 holds a plain empty
        // entry because that child opens WMActivity and never reads its link.
        final String[] linkArr = new String[]{
                StringDecoder.decode(""),
                StringDecoder.decode(""), "",
                StringDecoder.decode(""),
                StringDecoder.decode(""),
        };
        for (int i = 0; i < container.getChildCount(); i++) {
            View childAt;
            View.OnClickListener onClickListener;
            // Child 2 opens WMActivity directly, with no login check.
            if (i == 2) {
                childAt = container.getChildAt(2);
                onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openActivity(WMActivity.class);
                    }
                };
            } else {
                // Copies i into a final local so each listener reads the link for its own
                // position.
                final int index = i;
                childAt = container.getChildAt(i);
                onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every other entry requires login. Without it the tap only opens
                        // LoginActivity.
                        if (!AppSettings.getInstance().isLoggedIn()) {
                            openActivity(LoginActivity.class);
                            return;
                        }
                        // Casts v to TextView, so every child except position 2 must be a
                        // TextView. Its label becomes both the analytics value and the title
                        // passed on.
                        String content = ((TextView) v).getText().toString();
                        MobclickAgent.onEvent(getContext(), StringDecoder.decode(""), content);

                        String link = linkArr[index];
                        // Links that start with the decoded prefix open in WebBuyActivity, with
                        // the second argument chosen by whether this is entry 0. All others go to
                        // SuperIntoActivity, with the label and the link in a Bundle.
                        if (link.startsWith(StringDecoder.decode(""))) {
                            WebBuyActivity.launch(getContext(), StringDecoder.decode(index == 0 ? "" : ""), link, content);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString(StringDecoder.decode(""), content);
                            bundle.putString(StringDecoder.decode(""), link);
                            openActivity(SuperIntoActivity.class, bundle);
                        }
                    }
                };
            }
            childAt.setOnClickListener(onClickListener);
        }
        wrapper.addHeaderView(headView);
        recyclerView.setAdapter(wrapper);
        // Looked up from the inflated header, not from the fragment root, since the pager lives
        // inside the header.
        vp = headView.findViewById(R.id.viewPager);
    }
}
