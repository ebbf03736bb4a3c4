/*
 * Exercises the home area: MainActivity's top tabs and header entries, a product tab inside the
 * home fragment's pager, WareListFragment and HomeBannerFragment hosted alone, SuperIntoActivity
 * opened with a link extra, and WMActivity's WebView. Most tests wait for the backend's answer
 * through count or a view state, tap a row or shortcut, and then check which activity started().
 * Whether a tap reaches a detail page or LoginActivity depends on whether signIn ran first in that
 * test.
 */
package com.jy.lexiang.ui.home.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.libs.widget.ViewPagerMark;
import com.google.android.material.tabs.TabLayout;
import com.jy.lexiang.AppTestBase;
import com.jy.lexiang.R;
import com.jy.lexiang.StringDecoder;
import com.jy.lexiang.ui.MainActivity;
import com.jy.lexiang.ui.WebActivity;
import com.jy.lexiang.ui.footprint.FootprintActivity;
import com.jy.lexiang.ui.login.view.LoginActivity;
import com.jy.lexiang.ui.search.view.SearchHistoryActivity;
import com.jy.lexiang.ui.ware.view.WareDetailActivity;
import com.jy.lexiang.ui.webbuy.view.WebBuyActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeScreensTest extends AppTestBase {

    @Test
    public void homeShowsTheServersTabsAndOpensSearchHelpAndFootprints() {
        MainActivity main = open(MainActivity.class, new Intent());
        TabLayout tabs = main.findViewById(R.id.mTabLayout);
        // The tabs come from the server's answer, so their count is waited for: nine tabs, from
        // "Picks" at 0 to "Sports" at 8.
        waitUntil(() -> tabs.getTabCount() == 9);
        assertEquals("Picks", tabs.getTabAt(0).getText());
        assertEquals("Sports", tabs.getTabAt(8).getText());

        // Each click is followed at once by its check, so started() is read for the activity that
        // click launched.
        main.findViewById(R.id.tv_search).performClick();
        assertEquals(SearchHistoryActivity.class.getName(), started());
        main.findViewById(R.id.tv_xxsm).performClick();
        assertEquals(WebActivity.class.getName(), started());
        main.findViewById(R.id.fb_zuji).performClick();
        assertEquals(FootprintActivity.class.getName(), started());
    }

    @Test
    public void aTabListsTheProductsOfItsTypeAndATapOpensTheDetail() {
        signIn("13800000001", "123456");
        MainActivity main = open(MainActivity.class, new Intent());
        // The home page is the fragment tagged "tab0"; its child fragment manager holds the
        // pager's pages.
        FragmentManager home = main.getSupportFragmentManager().findFragmentByTag("tab0").getChildFragmentManager();
        // A FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so this
        // finds the page at position 1 once the pager has created it.
        waitUntil(() -> home.findFragmentByTag("android:switcher:" + R.id.vp + ":1") != null);
        Fragment women = home.findFragmentByTag("android:switcher:" + R.id.vp + ":1");
        assertTrue(women instanceof TabWareListFragment);
        waitUntil(() -> count(women.getView()) == 3);

        row(women.getView(), 0).performClick();
        assertEquals(WareDetailActivity.class.getName(), started());
    }

    @Test
    public void wareListShowsTheFeaturedProductsAndATapNeedsLogin() {
        // The fragment gets "{}" as its argument, and with it the list still holds seven products.
        View root = host(new WareListFragment(), "{}");
        waitUntil(() -> count(root) == 7);
        row(root, 0).performClick();
        assertEquals(LoginActivity.class.getName(), started());
    }

    @Test
    public void bannerTabShowsBannersAboveTheListAndItsShortcutsOpenTheirPages() {
        View root = host(new HomeBannerFragment(), "{\"title\":\"Home\"}");
        RecyclerView list = root.findViewById(R.id.lv);
        waitUntil(() -> count(root) == 11);
        View header = row(root, 0);
        ViewPagerMark banner = header.findViewById(R.id.viewPager);
        // the banners come in their own answer: the pager has no adapter until then
        waitUntil(() -> ((ViewPager) banner.getChildAt(0)).getAdapter() != null && banner.getCount() == 3);
        // The grid gives position 0 (the header) both columns, span 2, and a product at position 1
        // a single column.
        GridLayoutManager grid = (GridLayoutManager) list.getLayoutManager();
        assertEquals(2, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(1));

        ViewGroup shortcuts = header.findViewById(R.id.inner_banner);
        // Shortcut 2 opens WMActivity while signed out, while shortcut 0 goes to login until
        // signIn runs, and then to WebBuyActivity.
        shortcuts.getChildAt(2).performClick();
        assertEquals(WMActivity.class.getName(), started());
        shortcuts.getChildAt(0).performClick();
        assertEquals(LoginActivity.class.getName(), started());
        signIn("13800000001", "123456");
        shortcuts.getChildAt(0).performClick();
        assertEquals(WebBuyActivity.class.getName(), started());
    }

    @Test
    public void superIntoListsTheProductsOfItsLinkAndATapOpensTheDetail() {
        signIn("13800000001", "123456");
        // The extra's value "women" also becomes the screen title, as checked below.
        Intent intent = new Intent().putExtra(StringDecoder.decode(""), "women");
        SuperIntoActivity activity = open(SuperIntoActivity.class, intent);
        View root = activity.getWindow().getDecorView();
        waitUntil(() -> count(root) == 3);
        assertEquals("women", activity.getTitle().toString());
        row(root, 0).performClick();
        assertEquals(WareDetailActivity.class.getName(), started());
    }

    @Test
    public void wmLoadsItsPageForTheUserAndHandsOtherSchemesToTheSystem() {
        signIn("13800000001", "123456");
        WMActivity activity = open(WMActivity.class, new Intent());
        WebView web = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The URL WMActivity loaded on create is parsed so its query parameters can be read.
        Uri loaded = Uri.parse(shadowOf(web).getLastLoadedUrl());
        // One parameter name repeats in the query, carrying two values in this order;
        // getQueryParameters returns them both.
        assertEquals(Arrays.asList("2001000001", "100001"), loaded.getQueryParameters(StringDecoder.decode("")));

        WebViewClient client = shadowOf(web).getWebViewClient();
        // A true return means the WebView does not load the tel: URL itself; the client starts an
        // intent for it, which nextStarted then yields.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:10086"));
        Intent call = nextStarted();
        assertEquals("tel:10086", call.getDataString());
        // The forwarded intent keeps the URL as its data and carries CATEGORY_BROWSABLE.
        assertTrue(call.hasCategory(Intent.CATEGORY_BROWSABLE));
    }
}
