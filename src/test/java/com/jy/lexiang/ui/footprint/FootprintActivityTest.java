/*
 * Checks the visited-products screen against a RebateDBHelp database that is filled directly. Two
 * visits are written and the user signs in before FootprintActivity opens, so the screen finds
 * both rows on its first load. The test then expects both listed, a SearchView query narrowing
 * them, a tap opening the product detail, and the no-data view when nothing matches.
 */
package com.jy.lexiang.ui.footprint;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;

import com.jy.lexiang.AppTestBase;
import com.jy.lexiang.R;
import com.jy.lexiang.dao.RebateDBHelp;
import com.jy.lexiang.ui.ware.view.WareDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.account.GoodInfo;
import app.account.JsonUtil;

import static org.junit.Assert.assertEquals;

public class FootprintActivityTest extends AppTestBase {

    /**
     * Writes one footprint row for id under the "taobao" source. The GoodInfo is parsed from JSON:
     * only the title and the image URL (built from the id) change per call, while price, coupon
     * and rate stay fixed.
     */
    private static void visit(RebateDBHelp db, String id, String title) {
        db.addFootprint(id, "taobao", JsonUtil.fromJson("{\"title\":\"" + title + "\",\"price\":\"39.9\",\"coupon\":\"5\","
                + "\"rate\":1500,\"imageUrl\":\"https://img.example.com/p/" + id + ".jpg\"}", GoodInfo.class));
    }

    /**
     * A depth-first, preorder search that returns the first view that is an instance of type,
     * checking the view itself before its children; it returns null if no view in the subtree
     * matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The cast happens only after the instanceof test passes, so a leaf view runs the loop
        // zero times and falls through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void listsTheVisitedProductsFiltersThemAndOpensOne() {
        RebateDBHelp db = new RebateDBHelp(RuntimeEnvironment.getApplication());
        visit(db, "tb1001", "Cotton summer T-shirt");
        visit(db, "jd2001", "Wireless earbuds");
        // The test's own helper is closed once both rows are written, before the screen opens.
        db.close();
        signIn("13800000001", "123456");

        FootprintActivity activity = open(FootprintActivity.class, new Intent());
        View root = activity.getWindow().getDecorView();
        waitUntil(() -> count(root) == 2);

        // The SearchView is waited for before it is looked up, since it need not be in the tree
        // when the list first fills.
        waitUntil(() -> find(root, SearchView.class) != null);
        SearchView search = find(root, SearchView.class);
        // Setting the query without submitting filters the list; "earbuds" matches only "Wireless
        // earbuds", leaving 1 of 2 rows.
        search.setQuery("earbuds", false);
        waitUntil(() -> count(root) == 1);
        row(root, 0).performClick();
        assertEquals(WareDetailActivity.class.getName(), started());

        // "kettle" matches neither title, so the filtered list becomes empty and the no-data view
        // shows.
        search.setQuery("kettle", false);
        waitUntil(() -> activity.findViewById(R.id.fl_nodata).getVisibility() == View.VISIBLE);
        assertEquals(0, count(root));
    }
}
