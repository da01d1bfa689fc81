/*
 * Builds ACTION_VIEW intents that open this app's own store page, in Google Play or the Amazon
 * Appstore, keyed by the package name from the given context.
 */
package com.fenvabex.rate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

final class RateIntentHelper {
    /**
     * The private constructor keeps the class static-only.
     */
    private RateIntentHelper() {
    }

    static Intent createIntentForGooglePlay(Context context) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
    }

    static Intent createIntentForAmazonAppStore(Context context) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?p=" + context.getPackageName()));
    }
}
