/*
 * Robolectric tests for TabLayout at xhdpi, where 1 dp is 2 px. setUp places the layout inside a
 * FrameLayout that records touch-interception requests, then reaches the six tab ImageViews
 * through the strip's first child. The tests cover sizes and placement, keeping tab selection in
 * step with the pager, the listener and currentPosition, adapter tags, touch handling and the
 * adapter's observer handling.
 */
package org.telegram.ui.Components.tabs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ge.nmessenger.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class TabLayoutTest {

    /**
     * Positions passed to the onTabItemClick listener, in order.
     */
    private final List<Integer> heard = new ArrayList<>();
    /**
     * Every value a child passes up through requestDisallowInterceptTouchEvent.
     */
    private final List<Boolean> disallowed = new ArrayList<>();
    private FrameLayout parent;
    private TabLayout tabLayout;
    private ViewGroup tabs;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        parent = new FrameLayout(activity) {
            @Override
            public void requestDisallowInterceptTouchEvent(boolean disallow) {
                disallowed.add(disallow);
            }
        };
        tabLayout = new TabLayout(activity);
        parent.addView(tabLayout);
        activity.setContentView(parent);
        // Runs the queued main-thread work, such as layout, so sizes are real before the tests
        // read them.
        shadowOf(Looper.getMainLooper()).idle();
        tabs = (ViewGroup) tabLayout.scrollSlidingTextTabStrip.getChildAt(0);
    }

    private void assertOnlySelected(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            assertEquals(i == position, tabs.getChildAt(i).isSelected());
        }
    }

    private int shownIcon(int position) {
        // getCurrent picks the state-list image for the tab's present state, and the shadow
        // reports which resource it was loaded from.
        return shadowOf(((ImageView) tabs.getChildAt(position)).getDrawable().getCurrent()).getCreatedFromResId();
    }

    @Test
    public void showsSixEqualTabsInARowAtTheTopOverAPagerThatFillsTheControl() {
        assertEquals(6, tabs.getChildCount());
        for (int i = 0; i < 6; i++) {
            assertSame(tabLayout.adapter.getPageIconDrawable(i), ((ImageView) tabs.getChildAt(i)).getDrawable());
            // Allows 1 px of slack for rounding when the width is split six ways.
            assertEquals(tabLayout.getWidth() / 6f, tabs.getChildAt(i).getWidth(), 1);
        }
        View row = (View) tabLayout.scrollSlidingTextTabStrip.getParent();
        assertEquals(0, row.getTop());
        assertEquals(74, row.getHeight()); // 37 dp at xhdpi
        assertEquals(tabLayout.getHeight(), tabLayout.getPager().getHeight());
        assertEquals(tabLayout.getWidth(), tabLayout.getPager().getWidth());
    }

    @Test
    public void tappingATabOrMovingThePagerChoosesIt() {
        tabLayout.onTabItemClick(heard::add);
        // The listener hears 1 here, the first entry checked at the end of the test.
        tabLayout.getPager().setCurrentItem(tabLayout.currentPosition);
        assertOnlySelected(1);
        // An unselected tab shows its normal icon.
        assertEquals(R.drawable.ic_robot_normal, shownIcon(4));

        // The click moves the pager to page 4, and the listener hears 4.
        tabs.getChildAt(4).performClick();
        assertEquals(4, tabLayout.getPager().getCurrentItem());
        assertEquals(4, tabLayout.currentPosition);
        assertOnlySelected(4);
        assertEquals(R.drawable.ic_robot_selected, shownIcon(4));

        tabLayout.getPager().setCurrentItem(2);
        assertEquals(List.of(1, 4, 2), heard);
        assertEquals(2, tabLayout.currentPosition);
        assertOnlySelected(2);
    }

    @Test
    public void withNoListenerCurrentPositionKeepsItsValue() {
        // Without a listener the pager and the selection still follow the tap, but currentPosition
        // stays at 1.
        tabs.getChildAt(3).performClick();
        assertEquals(3, tabLayout.getPager().getCurrentItem());
        assertOnlySelected(3);
        assertEquals(1, tabLayout.currentPosition);
    }

    @Test
    public void getTagGivesEachTabsConstantAndMinusOneWithoutATab() {
        int[] tags = new int[8];
        for (int i = 0; i < 8; i++) {
            // Positions run from -1 to 6, so the first and last lie outside the six tabs and must
            // give -1.
            tags[i] = tabLayout.adapter.getTag(i - 1);
        }
        assertArrayEquals(new int[]{-1, 5, 4, 8, 7, 6, 9, -1}, tags);
    }

    @Test
    public void pagerAndTabRowAskTheirParentNotToInterceptTouches() {
        // y = 10 lands in the tab row, which spans 0 to 74 px, and y = 300 lands in the pager
        // below it. Each touch should add one request.
        parent.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
        assertEquals(List.of(true, true), disallowed);
    }

    @Test
    public void adapterIgnoresANullObserver() {
        // Passes as long as a null observer raises no exception.
        tabLayout.adapter.unregisterDataSetObserver(null);
    }
}
