/*
 * Converts density-independent sizes to pixels, rounding to the nearest pixel: for example, 2 dp
 * at density 1.5 gives 3.
 */
package sg.bigo.ads.common.utils;

import android.content.Context;

public final class DisplayUtils {

    private DisplayUtils() {
    }

    /**
     * The given dp as whole pixels for the display's density.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
