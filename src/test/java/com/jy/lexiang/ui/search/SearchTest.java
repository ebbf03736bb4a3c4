/*
 * Tests the search history and result screens and the search hint dialog. The result screen is
 * opened with a keyword extra. openJdTab then switches the pager to the JD tab and waits through
 * shown until the list holds the expected count and its refresh state is None. After that, each
 * sort, filter or coupon tap waits the same way for the new list. Other tests cover opening a
 * result (for signed-out and signed-in users), empty and failed searches, and the hint dialog
 * starting a result screen.
 */
package com.jy.lexiang.ui.search;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jy.lexiang.AppTestBase;
import com.jy.lexiang.HiddenStop;
import com.jy.lexiang.R;
import com.jy.lexiang.ui.login.view.LoginActivity;
import com.jy.lexiang.ui.search.view.JdSearchFragment;
import com.jy.lexiang.ui.search.view.SearchHistoryActivity;
import com.jy.lexiang.ui.search.view.SearchResultActivity;
import com.jy.lexiang.ui.search.view.SearchWareListFragment;
import com.jy.lexiang.ui.search.view.TbSearchFragment;
import com.jy.lexiang.ui.ware.view.WareDetailActivity;
import com.jy.lexiang.widget.SearchHintDialog;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class SearchTest extends AppTestBase {

    // every extra key of the search screens is the same hidden string
    private static final String KEY = "";

    @Test
    public void historyScreenStopsAtTheHistoryDbName() {
        // setup() runs the whole create-to-resume sequence, and the helper expects that sequence
        // to stop at the history store.
        ActivityController<SearchHistoryActivity> controller = Robolectric.buildActivity(SearchHistoryActivity.class,
                new Intent());
        // greenDAO's db name is hidden: opening the history store fails once the search box is wired
        HiddenStop.assertStopsAtHistoryDb(controller::setup);
    }

    @Test
    public void resultScreenListsTheFirstTabsMatchesAndReturnsToTheSearchBox() {
        SearchResultActivity activity = open(SearchResultActivity.class, new Intent().putExtra(KEY, "Sunny Apparel"));
        // There are two tabs: the Tb fragment at index 0 and the JD fragment at index 1, which
        // openJdTab selects.
        assertEquals(2, ((TabLayout) activity.findViewById(R.id.mTabLayout)).getTabCount());
        TextView box = activity.findViewById(R.id.tv_search);
        assertEquals("Sunny Apparel", box.getText().toString());

        // fragment() waits until the Tb fragment exists and has its list view, and only then waits
        // for its two matches.
        SearchWareListFragment tb = fragment(activity, TbSearchFragment.class);
        waitUntil(() -> tb.lv.getAdapter().getItemCount() == 2);
        // The coupon card is hidden on this tab, while couponOnlyCardDropsItemsWithoutCoupon finds
        // it visible on the JD tab.
        assertEquals(View.GONE, tb.cv_quan.getVisibility());

        // Tapping the search box goes back to the history screen and passes the current keyword
        // along.
        box.performClick();
        Intent next = nextStarted();
        assertEquals(SearchHistoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Sunny Apparel", next.getStringExtra(KEY));
    }

    @Test
    public void jdTabListsEveryPlatformAndTheSalesSortKeepsTheOrder() {
        // the tab's platform and its sort orders are hidden strings: the backend filters by no platform (three JD
        // products and one other) and keeps its own order, where the best seller (the phone holder) is last
        SearchWareListFragment jd = openJdTab("digital", 4);
        shown(jd, () -> title(jd, 0).contains("Wireless earbuds"));
        jd.tv_xiaoliang.performClick();
        // Checking that a refresh has started right after the tap means the following wait sees a
        // reloaded list, not the one from before the sort.
        assertNotEquals(RefreshState.None, jd.srl.getState());
        shown(jd, () -> title(jd, 0).contains("Wireless earbuds"));
    }

    @Test
    public void priceFilterKeepsTheSmallerValueAsLowerBoundAndResets() {
        SearchWareListFragment jd = openJdTab("digital", 4);
        // The tap opens the filter dialog, which is taken as the latest recorded dialog.
        jd.tv_saixuan.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_left_input)).setText("300");
        ((EditText) dialog.findViewById(R.id.et_right_input)).setText("100");
        dialog.findViewById(R.id.btn_start_filter).performClick();
        assertFalse(dialog.isShowing());
        // final prices 109, 249 and 259 lie in 100..300, 13.90 does not
        shown(jd, () -> jd.lv.getAdapter().getItemCount() == 3);

        jd.tv_saixuan.performClick();
        // Reopening shows the same dialog with the range put in order, 100 then 300.
        assertEquals("100", ((EditText) dialog.findViewById(R.id.et_left_input)).getText().toString());
        assertEquals("300", ((EditText) dialog.findViewById(R.id.et_right_input)).getText().toString());
        // This button clears the range, so all four items come back.
        dialog.findViewById(R.id.btn_enter).performClick();
        shown(jd, () -> jd.lv.getAdapter().getItemCount() == 4);
    }

    @Test
    public void couponOnlyCardDropsItemsWithoutCoupon() {
        SearchWareListFragment jd = openJdTab("digital", 4);
        assertEquals(View.VISIBLE, jd.cv_quan.getVisibility());
        // The card toggles: the first tap keeps the three items that have a coupon, and the second
        // tap restores all four.
        jd.cv_quan.performClick();
        shown(jd, () -> jd.lv.getAdapter().getItemCount() == 3);
        jd.cv_quan.performClick();
        shown(jd, () -> jd.lv.getAdapter().getItemCount() == 4);
    }

    @Test
    public void tappingAResultOpensItsDetailOnlyForASignedInUser() {
        // "charger" gives one result, and tapping it while signed out starts the login screen.
        SearchWareListFragment jd = openJdTab("charger", 1);
        jd.lv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(LoginActivity.class.getName(), started());

        // After signing in with the second account, the same row starts the detail screen.
        signIn("13800000002", "abcdef");
        jd.lv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = nextStarted();
        assertEquals(WareDetailActivity.class.getName(), next.getComponent().getClassName());
        // the item id, channel, source and type share one hidden key: the last one written is the type
        assertEquals("JiE=", next.getStringExtra(KEY));
    }

    @Test
    public void emptyKeywordShowsTheNoDataView() {
        // An empty keyword gives an empty list, a toast and the no-data view.
        SearchWareListFragment jd = openJdTab("", 0);
        waitUntil(() -> jd.fl_nodata.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, jd.lv.getVisibility());
        assertTrue(ShadowToast.shownToastCount() > 0);
    }

    @Test
    public void failedSearchShowsTheNoDataView() {
        // Stopping the server makes the JD search fail.
        server.stop();
        SearchWareListFragment jd = openJdTab("digital", 0);
        waitUntil(() -> jd.fl_nodata.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, jd.lv.getVisibility());
    }

    @Test
    public void searchHintDialogShowsTheKeywordAndOpensItsResults() {
        // The dialog is hosted in a plain activity. Its "see more" button closes it and starts the
        // results screen with the keyword. FLAG_ACTIVITY_CLEAR_TOP makes Android reuse an existing
        // results screen in the task.
        SearchHintDialog dialog = new SearchHintDialog(Robolectric.setupActivity(Activity.class), "nuts");
        dialog.show();
        assertEquals("nuts", ((TextView) dialog.findViewById(R.id.content_message_tv)).getText().toString());
        dialog.findViewById(R.id.see_more_btn).performClick();
        assertFalse(dialog.isShowing());
        Intent next = nextStarted();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("nuts", next.getStringExtra(KEY));
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    /** Waits until the list shows what is expected and its refresh has settled, ready for the next sort or filter. */
    private static void shown(SearchWareListFragment fragment, BooleanSupplier condition) {
        // Waiting for the count alone could return in the middle of a refresh that will change the
        // list again.
        waitUntil(() -> condition.getAsBoolean() && fragment.srl.getState() == RefreshState.None);
    }

    private SearchWareListFragment openJdTab(String keyword, int count) {
        SearchResultActivity activity = open(SearchResultActivity.class, new Intent().putExtra(KEY, keyword));
        ((ViewPager) activity.findViewById(R.id.mViewPager)).setCurrentItem(1);
        SearchWareListFragment jd = fragment(activity, JdSearchFragment.class);
        // A count of 0 is used for the empty and the failed searches, which end with an empty
        // list.
        shown(jd, () -> jd.lv.getAdapter().getItemCount() == count);
        return jd;
    }

    private static SearchWareListFragment fragment(SearchResultActivity activity, Class<?> type) {
        // The fragment can exist before its list view is bound, so the wait also requires lv.
        waitUntil(() -> find(activity, type) != null && find(activity, type).lv != null);
        return find(activity, type);
    }

    private static SearchWareListFragment find(SearchResultActivity activity, Class<?> type) {
        // This returns the first attached fragment of the requested type, or null while none is
        // attached. The cast assumes the type extends SearchWareListFragment.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (SearchWareListFragment) f;
            }
        }
        return null;
    }

    private static String title(SearchWareListFragment fragment, int position) {
        RecyclerView.ViewHolder holder = fragment.lv.findViewHolderForAdapterPosition(position);
        // A row that is not laid out yet gives "", so contains() is false and the caller's wait
        // keeps polling.
        return holder == null ? "" : ((TextView) holder.itemView.findViewById(R.id.tv_title)).getText().toString();
    }
}
