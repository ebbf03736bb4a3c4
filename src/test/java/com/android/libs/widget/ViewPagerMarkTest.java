/*
 * Checks two behaviours of ViewPagerMark on a plain activity: auto cycling with no pages, and a
 * swipe while scrolling is switched off. pager fills it with the given number of clickable views
 * through ViewListPagerAdapter and idles the main looper so it lays out; touch dispatches one
 * event at the given x and a fixed y of 250.
 */
package com.android.libs.widget;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.android.libs.adapter.ViewListPagerAdapter;
import com.jy.lexiang.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ViewPagerMarkTest extends AppTestBase {

    private static ViewPagerMark pager(int pages) {
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        List<View> views = new ArrayList<>();
        for (int i = 0; i < pages; i++) {
            View page = new View(context);
            page.setClickable(true);
            views.add(page);
        }
        ViewPagerMark mark = new ViewPagerMark(context, null);
        mark.setAdapter(new ViewListPagerAdapter(views));
        context.setContentView(mark);
        shadowOf(Looper.getMainLooper()).idle();
        return mark;
    }

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 250, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void cyclingOverNoPagesStaysOnTheFirst() {
        ViewPagerMark mark = pager(0);
        mark.setCycle(true);
        // Six seconds of looper time lets any timed page change run; with zero pages the item must
        // stay 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(0, mark.getCurrentItem());
    }

    @Test
    public void aLockedPagerIgnoresASwipeOverAPage() {
        ViewPagerMark mark = pager(2);
        mark.setScrollble(false);
        touch(mark, MotionEvent.ACTION_DOWN, 300);
        // Thirteen moves from 280 down to 40 in 20-pixel steps, a 260-pixel drag left from the
        // down at 300.
        for (int x = 280; x >= 40; x -= 20) {
            touch(mark, MotionEvent.ACTION_MOVE, x);
        }
        touch(mark, MotionEvent.ACTION_UP, 40);
        // The inner ViewPager, first child of the mark, must not have scrolled at all.
        ViewPager viewPager = (ViewPager) mark.getChildAt(0);
        assertEquals(0, viewPager.getScrollX());
        assertEquals(0, mark.getCurrentItem());
    }
}
