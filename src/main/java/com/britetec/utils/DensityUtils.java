package com.britetec.utils;

import android.content.Context;

public class DensityUtils {

    /**
     * Converts dp to whole pixels, rounded to the nearest one; 70dp at density 3 gives 210.
     */
    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
