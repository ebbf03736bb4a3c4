/*
 * Robolectric tests of the category screens. Two tests open CategoryDetailActivity with a category
 * extra: one expects the backend's products to fill the list, and the other expects the no-data
 * view for a category that has none. The third test wraps CategoryItemAdapter, given two
 * categories parsed from JSON, in a bare RecyclerView. It checks how a row looks when no selection
 * is given. The tests touch shared state only through the AppTestBase helpers they call.
 */
package com.jy.lexiang.ui.category;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jy.lexiang.AppTestBase;
import com.jy.lexiang.R;
import com.jy.lexiang.ui.category.adapter.CategoryItemAdapter;
import com.jy.lexiang.ui.category.view.CategoryDetailActivity;
import com.jy.lexiang.ui.login.view.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import app.account.CategoryBean;
import app.account.JsonUtil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CategoryTest extends AppTestBase {

    @Test
    public void categoryScreenListsItsProductsAndSendsATapToLoginWhenSignedOut() {
        // the title and category extras share one hidden key
        CategoryDetailActivity activity = open(CategoryDetailActivity.class, new Intent().putExtra("", "food"));
        // The same extra value also sets the screen title, so "food" appears verbatim as the
        // title.
        assertEquals("food", activity.getTitle().toString());
        RecyclerView list = activity.findViewById(R.id.lv);
        // The list fills only after the load answers, so the item count is waited for rather than
        // read at once.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, activity.findViewById(R.id.fl_nodata).getVisibility());

        // Idling the main looper lets the RecyclerView lay out its rows; without it,
        // findViewHolderForAdapterPosition(0) can return null.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // No signIn runs in this test, so a tap on a product leads to the login screen and not to
        // a product page.
        assertEquals(LoginActivity.class.getName(), started());
    }

    @Test
    public void emptyCategoryShowsTheNoDataView() {
        // The backend has no products for "garden", so only the no-data view can appear.
        CategoryDetailActivity activity = open(CategoryDetailActivity.class, new Intent().putExtra("", "garden"));
        waitUntil(() -> activity.findViewById(R.id.fl_nodata).getVisibility() == View.VISIBLE);
        // The list is hidden (GONE), not left empty next to the no-data view.
        assertEquals(View.GONE, activity.findViewById(R.id.lv).getVisibility());
    }

    @Test
    public void categoryListShowsNamesUnselectedWhileNoSelectionIsGiven() {
        // A plain Activity hosts the adapter, so rows are checked apart from any category screen
        // logic.
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<CategoryBean> categories = new ArrayList<>();
        // The JSON sets only the name; every other field of the bean is left as parsing leaves it.
        categories.add(JsonUtil.fromJson("{\"name\":\"Food\"}", CategoryBean.class));
        categories.add(JsonUtil.fromJson("{\"name\":\"Home\"}", CategoryBean.class));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new CategoryItemAdapter(categories, activity));
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        View first = list.findViewHolderForAdapterPosition(0).itemView;
        TextView name = first.findViewById(R.id.tv_name);
        assertEquals("Food", name.getText().toString());
        // Gray text and an INVISIBLE state marker make up the unselected look of a row.
        assertEquals(Color.GRAY, name.getCurrentTextColor());
        assertEquals(View.INVISIBLE, first.findViewById(R.id.view_state).getVisibility());
        first.performClick();
        // The text is still gray after the click, so a tap alone does not switch this row to the
        // selected look.
        assertEquals(Color.GRAY, name.getCurrentTextColor());
    }
}
