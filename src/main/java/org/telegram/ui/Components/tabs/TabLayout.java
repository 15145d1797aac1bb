/*
 * Builds an icon tab bar over a ViewPager whose pages are empty placeholder views, so the pager
 * only tracks which tab is selected and how swipes move between tabs. The constructor fills
 * itemsTabs, and TabPagerAdapter then reads that list for the page count, the icon drawables and
 * the integer tags. The strip is bound to the pager and forwards page changes to the registered
 * Listener, updating currentPosition as it does. Callers register a Listener through
 * onTabItemClick and use getPager or adapter.getTag to map a position to a ConstantsTabs value.
 */
package org.telegram.ui.Components.tabs;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.PagerAdapter;

import com.ge.nmessenger.R;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.MoboSlidingTabStrip;

public class TabLayout extends FrameLayout {

    /**
     * Supplies positions only: each page is a blank View, and the strip draws the visible tabs.
     */
    private ViewPager pager;
    private LinearLayout itemTab;
    public MoboSlidingTabStrip scrollSlidingTextTabStrip;
    public TabPagerAdapter adapter;
    private Listener listener;
    public int currentPosition = 0;
    public int currentUsersPosition = 0;
    public int firstPosition = 0;
    public boolean userFind = false;
    /**
     * Ordered tab list; a tab's index here is its pager position, and the adapter reads it live,
     * so changing it changes the count, icons and tags.
     */
    public ArrayList<ItemsTab> itemsTabs;

    public TabLayout(Context context) {
        super(context);
        itemsTabs = new ArrayList<>();
        // Resulting order is CHANNELS(0), USERS(1), SGROUP(2), GROUPS(3), BOTS(4), ADMIN(5); the
        // SGROUP and GROUPS entries pass the same drawable for both the normal and selected
        // states.
        itemsTabs.add(new ItemsTab(Theme.createTabsIconSelectorDrawable(context, R.drawable.ic_channel_normal, R.drawable.ic_channel_selected, Theme.getColor(Theme.key_actionBarDefaultIcon), Theme.getColor(Theme.key_actionBarDefaultIcon)), ConstantsTabs.CHANNELS));
        itemsTabs.add(new ItemsTab(Theme.createTabsIconSelectorDrawable(context, R.drawable.ic_contact_normal, R.drawable.ic_contact_selected, Theme.getColor(Theme.key_actionBarDefaultIcon), Theme.getColor(Theme.key_actionBarDefaultIcon)), ConstantsTabs.USERS));
        itemsTabs.add(new ItemsTab(Theme.createTabsIconSelectorDrawable(context, R.drawable.ic_supergroup_normal, R.drawable.ic_supergroup_normal, Theme.getColor(Theme.key_actionBarDefaultIcon), Theme.getColor(Theme.key_actionBarDefaultIcon)), ConstantsTabs.SGROUP));
        itemsTabs.add(new ItemsTab(Theme.createTabsIconSelectorDrawable(context, R.drawable.ic_group_normal, R.drawable.ic_group_normal, Theme.getColor(Theme.key_actionBarDefaultIcon), Theme.getColor(Theme.key_actionBarDefaultIcon)), ConstantsTabs.GROUPS));
        itemsTabs.add(new ItemsTab(Theme.createTabsIconSelectorDrawable(context, R.drawable.ic_robot_normal, R.drawable.ic_robot_selected, Theme.getColor(Theme.key_actionBarDefaultIcon), Theme.getColor(Theme.key_actionBarDefaultIcon)), ConstantsTabs.BOTS));
        itemsTabs.add(new ItemsTab(Theme.createTabsIconSelectorDrawable(context, R.drawable.ic_admin_normal, R.drawable.ic_admin_selected, Theme.getColor(Theme.key_actionBarDefaultIcon), Theme.getColor(Theme.key_actionBarDefaultIcon)), ConstantsTabs.ADMIN));
        firstPosition = 0;
        // Index 1 is the USERS entry in the list above.
        currentPosition = 1;
        currentUsersPosition = 1;
        pager = new ViewPager(context) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                // Asks ancestors not to intercept the rest of this gesture, so an enclosing
                // scrollable parent cannot take horizontal swipes away from the pager.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return super.onInterceptTouchEvent(ev);
            }
        };

        // The adapter must be set before setViewPager below, so the strip is bound to a pager that
        // already has its six pages.
        adapter = new TabPagerAdapter();
        pager.setAdapter(adapter);
        // Index 0 places the pager beneath the tab row added later, which draws on top of it.
        addView(pager, 0, LayoutHelper.createFrame(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.TOP | Gravity.LEFT));
        // Row holding the strip; it blocks parent interception in the same way as the pager.
        itemTab = new LinearLayout(context) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return super.onInterceptTouchEvent(ev);
            }
        };
        scrollSlidingTextTabStrip = new MoboSlidingTabStrip(context, true);
        scrollSlidingTextTabStrip.setViewPager(pager);
        scrollSlidingTextTabStrip.setShouldExpand(true);
        scrollSlidingTextTabStrip.setIndicatorColor(Theme.getColor(Theme.key_actionBarDefaultIcon));
        scrollSlidingTextTabStrip.setBackgroundColor(Theme.getColor(Theme.key_actionBarDefault));
        scrollSlidingTextTabStrip.setOrientationTab(LinearLayout.HORIZONTAL);
        scrollSlidingTextTabStrip.setIndicatorHeight(AndroidUtilities.dp(3));
        // Tab row pinned to the top at a fixed height of 37, with the strip taking all its width
        // through weight 1.
        addView(itemTab, LayoutHelper.createFrame(LayoutParams.MATCH_PARENT, 37, Gravity.TOP));
        itemTab.addView(scrollSlidingTextTabStrip, LayoutHelper.createLinear(0, LayoutParams.MATCH_PARENT, 1f));
        scrollSlidingTextTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // currentPosition changes only when a listener is registered; with none,
                // selections leave it at its last value.
                if (listener != null) {
                    listener.onPageSelected(position);
                    currentPosition = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public ViewPager getPager() {
        return pager;
    }

    public void onTabItemClick(Listener listener) {
        this.listener = listener;
    }

    /**
     * Provides both the pager pages and, through IconTabProvider, the icon and tag for each tab
     * position.
     */
    public class TabPagerAdapter extends PagerAdapter implements MoboSlidingTabStrip.IconTabProvider {

        @Override
        public int getCount() {
            return itemsTabs.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is an empty View returned as its own key, which is why isViewFromObject
            // compares by identity.
            View view = new View(container.getContext());
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            // Passes only non-null observers on to the base class.
            if (observer != null) {
                super.unregisterDataSetObserver(observer);
            }
        }

        @Override
        public Drawable getPageIconDrawable(int position) {
            // Not bounds-checked: a position outside 0 to size-1 throws IndexOutOfBoundsException
            // from ArrayList.get.
            return itemsTabs.get(position).getImage();
        }

        @Override
        public int getTag(int position) {
            // Out-of-range positions yield -1 instead of throwing; for example, position 6 with
            // six tabs returns -1, and position 1 returns USERS (4).
            if (position >= 0 && position < itemsTabs.size()) {
                return itemsTabs.get(position).getTag();
            }
            return -1;
        }

        @Override
        public boolean canScrollToTab(int position) {
            return true;
        }
    }


    /**
     * Pairs a tab's icon drawable with its ConstantsTabs tag.
     */
    public static class ItemsTab {

        private Drawable image;
        private int tag = -1;

        public ItemsTab(Drawable image, int tag) {
            this.image = image;
            this.tag = tag;
        }

        public Drawable getImage() {
            return image;
        }

        public int getTag() {
            return tag;
        }
    }


    /**
     * Receives the pager position, not the tag; use adapter.getTag to get the ConstantsTabs value.
     */
    public interface Listener {
        void onPageSelected(int position);
    }

}
