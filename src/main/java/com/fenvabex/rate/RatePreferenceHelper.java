/*
 * Every read and write opens the private preferences file rate_dialog. Writes use apply, so later
 * reads see the new value at once while saving to disk happens in the background.
 */
package com.fenvabex.rate;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The rate dialog's state: whether it may still be shown, and when it was last postponed.
 */
final class RatePreferenceHelper {
    private static final String PREF_FILE_NAME = "rate_dialog";
    private static final String PREF_KEY_AGREE_SHOW_DIALOG = "agree_show_dialog";
    private static final String PREF_KEY_REMIND_DATE = "remind_date";

    private RatePreferenceHelper() {
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    }

    static void setAgreeShowDialog(Context context, boolean agree) {
        getPreferences(context).edit().putBoolean(PREF_KEY_AGREE_SHOW_DIALOG, agree).apply();
    }

    static boolean getAgreeShowDialog(Context context) {
        // Defaults to true, so a fresh install may show the dialog until something stores false.
        return getPreferences(context).getBoolean(PREF_KEY_AGREE_SHOW_DIALOG, true);
    }

    static void setRemindDate(Context context) {
        // Stores the current time, not a future date; RateApp measures the remind interval from
        // this time.
        getPreferences(context).edit().putLong(PREF_KEY_REMIND_DATE, System.currentTimeMillis()).apply();
    }

    static long getRemindDate(Context context) {
        // A date of 0 means never postponed, and RateApp then treats the remind interval as long
        // past.
        return getPreferences(context).getLong(PREF_KEY_REMIND_DATE, 0);
    }
}
