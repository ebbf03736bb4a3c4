/*
 * Checks ViewBinder.bind, which fills a holder's fields from a view tree by field name, walking up
 * the class chain until the given stop class. Screen mixes fields that match ids in fragment_home
 * with a preset view, a non-view field and a name with no view, and Base holds a field that only
 * the second bind, stopped at Object, reaches.
 */
package app.account;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.jy.lexiang.AppTestBase;
import com.jy.lexiang.R;
import com.jy.lexiang.ui.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class ViewBinderTest extends AppTestBase {

    static class Base {
        View fb_zuji;
    }

    static class Screen extends Base {
        TabLayout mTabLayout;
        TextView tv_search;
        TextView tv_xxsm;
        View lv;
        View no_such_view;
        String vp;
    }

    @Test
    public void viewFieldsGetTheViewNamedLikeThemUpToTheStopClass() {
        Context context = open(MainActivity.class, new Intent());
        View root = LayoutInflater.from(context).inflate(R.layout.fragment_home, null);
        Screen screen = new Screen();
        TextView preset = new TextView(context);
        screen.tv_xxsm = preset;
        screen.vp = "kept";

        // Stopping at Base leaves Base's own fb_zuji unbound; the preset view and the String field
        // keep their values, and lv and no_such_view stay null.
        ViewBinder.bind(screen, root, Base.class);
        assertSame(root.findViewById(R.id.mTabLayout), screen.mTabLayout);
        assertSame(root.findViewById(R.id.tv_search), screen.tv_search);
        assertSame(preset, screen.tv_xxsm);
        assertNull(screen.lv);
        assertNull(screen.no_such_view);
        assertEquals("kept", screen.vp);
        assertNull(screen.fb_zuji);

        ViewBinder.bind(screen, root, Object.class);
        assertSame(root.findViewById(R.id.fb_zuji), screen.fb_zuji);
    }
}
