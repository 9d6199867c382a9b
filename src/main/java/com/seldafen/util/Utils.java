/*
 * Converts dp to pixels with the display density, rounded to the nearest pixel: 10 dp at density
 * 1.5 gives 15 px.
 */
package com.seldafen.util;

import android.content.Context;

public final class Utils {

    private Utils() {
    }

    public static int dp2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
