/*
 * Builds FrameLayout and LinearLayout params, turning every size through getSize before handing it
 * to the platform constructor.
 */
package org.telegram.ui.Components;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.telegram.messenger.AndroidUtilities;

/**
 * Layout params from sizes in dp; -1 (match parent) and -2 (wrap content) pass through as they are.
 */
public class LayoutHelper {

    private static int getSize(int size) {
        // At density 2, createFrame(100, -2, g) gives a width of 200 px and keeps -2 as wrap
        // content; 0 stays 0.
        return size < 0 ? size : AndroidUtilities.dp(size);
    }

    public static FrameLayout.LayoutParams createFrame(int width, int height, int gravity) {
        return new FrameLayout.LayoutParams(getSize(width), getSize(height), gravity);
    }

    public static LinearLayout.LayoutParams createLinear(int width, int height, float weight) {
        return new LinearLayout.LayoutParams(getSize(width), getSize(height), weight);
    }
}
