/*
 * Converts dp sizes to whole pixels for the UI code, rounding any fraction up, so 1.5 px becomes
 * 2.
 */
package org.telegram.messenger;

import android.content.res.Resources;

public class AndroidUtilities {

    /**
     * Density-independent pixels to pixels, from the display's density.
     */
    public static int dp(float value) {
        return (int) Math.ceil(Resources.getSystem().getDisplayMetrics().density * value);
    }
}
