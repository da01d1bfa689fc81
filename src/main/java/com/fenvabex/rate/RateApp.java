/*
 * Reads two stored preferences, the agree flag and the last postpone time, and only when both
 * allow it builds and shows the dialog through RateDialogManager.
 */
package com.fenvabex.rate;

import android.app.Activity;
import android.text.format.DateUtils;

/**
 * The host's entry to the rate dialog.
 */
public final class RateApp {
    /** How long a postponed prompt stays away. */
    static final long REMIND_INTERVAL_MILLIS = DateUtils.DAY_IN_MILLIS;

    private RateApp() {
    }

    /**
     * Shows the rate dialog unless the user has rated already or postponed it within the remind
     * interval. Returns whether it showed.
     */
    public static boolean showRateDialogIfMeetsConditions(Activity activity, RateDialogOptions options) {
        // A remind date of 0 (never postponed) makes the difference the whole current time, so
        // only the agree flag can block. A postpone one hour ago blocks, because one hour is less
        // than DAY_IN_MILLIS.
        if (!RatePreferenceHelper.getAgreeShowDialog(activity)
                || System.currentTimeMillis() - RatePreferenceHelper.getRemindDate(activity) < REMIND_INTERVAL_MILLIS) {
            return false;
        }
        RateDialogManager.create(activity, options).show();
        return true;
    }
}
