/*
 * Holds a fixed two-entry colour table indexed by the key constants, and builds tab icons that
 * switch between a selected and a normal tinted image. getColor reads the array directly, so only
 * keys 0 and 1 are valid and any other key throws ArrayIndexOutOfBoundsException.
 */
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class Theme {

    public static final int key_actionBarDefault = 0;
    public static final int key_actionBarDefaultIcon = 1;

    // The default palette, by key: a blue action bar with white icons on it.
    private static final int[] defaultColors = {0xff527da3, 0xffffffff};

    public static int getColor(int key) {
        return defaultColors[key];
    }

    // The colours multiply the icons, so icons given the same colour keep their own looks apart.
    public static Drawable createTabsIconSelectorDrawable(Context context, int normalIcon, int selectedIcon, int normalColor, int selectedColor) {
        StateListDrawable drawable = new StateListDrawable();
        // The selected state goes in first because a StateListDrawable shows the first entry whose
        // states match. The empty state set on the next line matches every state, so added earlier
        // it would hide the selected image.
        drawable.addState(new int[]{android.R.attr.state_selected}, createTintedDrawable(context, selectedIcon, selectedColor));
        drawable.addState(new int[]{}, createTintedDrawable(context, normalIcon, normalColor));
        return drawable;
    }

    private static Drawable createTintedDrawable(Context context, int icon, int color) {
        // mutate gives this drawable its own state, so the colour filter does not also tint other
        // drawables loaded from the same resource.
        Drawable drawable = context.getDrawable(icon).mutate();
        drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
        return drawable;
    }
}
