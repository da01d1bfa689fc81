/*
 * Shows the rate dialog on a Robolectric activity, sets its stars and presses its buttons. It then
 * checks which store intent started, which listener codes arrived and whether the dialog may show
 * again. The listener appends every code to clicks. Robolectric gives each test fresh preferences,
 * so each test starts with the dialog allowed.
 */
package com.fenvabex.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.fenvabex.max.ads.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RateAppTest {
    private final List<Integer> clicks = new ArrayList<>();
    private final RateDialogOptions options = new RateDialogOptions();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        options.setListener(clicks::add);
    }

    private Dialog show() {
        assertTrue(RateApp.showRateDialogIfMeetsConditions(activity, options));
        // This is the dialog that show() just asserted was shown.
        return ShadowDialog.getLatestDialog();
    }

    private static void rate(Dialog dialog, int stars) {
        ((MaterialRatingBar) dialog.findViewById(R.id.rating_bar)).setRating(stars);
        dialog.findViewById(R.id.button_rate).performClick();
    }

    /** Installs a store app for the link, and returns the link. */
    private Uri installStore(String link) {
        // The intent must equal what RateIntentHelper builds, the same action and link plus this
        // package, for the registered handler to match.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link + activity.getPackageName()));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = store.activityInfo.name = "store";
        // Without a registered handler the package manager finds no activity for the store link.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, store);
        return intent.getData();
    }

    /** Moves the last postponement back past the remind interval. */
    private void passRemindInterval() {
        activity.getSharedPreferences("rate_dialog", Context.MODE_PRIVATE).edit()
                .putLong("remind_date", System.currentTimeMillis() - RateApp.REMIND_INTERVAL_MILLIS - 1).apply();
    }

    @Test
    public void highRatingOpensGooglePlayAndSwitchesThePromptOff() {
        Uri play = installStore("market://details?id=");
        rate(show(), 5);

        assertEquals(play, shadowOf(activity).getNextStartedActivity().getData());
        assertEquals(List.of(1), clicks);
        // Passing the interval rules out the remind date, so the false below shows that the agree
        // flag is now off.
        passRemindInterval();
        assertFalse(RateApp.showRateDialogIfMeetsConditions(activity, options));
    }

    @Test
    public void highRatingOpensTheAmazonStore() {
        Uri amazon = installStore("amzn://apps/android?p=");
        options.setStoreType(RateStoreType.AMAZON);
        // Four stars still counts as high, so the Amazon link opens.
        rate(show(), 4);

        assertEquals(amazon, shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void lowRatingShowsToastAndPostpones() {
        installStore("market://details?id=");
        rate(show(), 2);

        // Two stars shows the toast instead of starting the store, even though a store is
        // installed.
        assertEquals(activity.getString(R.string.new_rate_dialog_rate_toast), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(clicks.isEmpty());
        assertFalse(RateApp.showRateDialogIfMeetsConditions(activity, options));
    }

    @Test
    public void closeAndCancelPostponeUntilTheRemindIntervalPasses() {
        // Close sends 3, and the immediate second call is refused.
        show().findViewById(R.id.button_close).performClick();
        assertEquals(List.of(3), clicks);
        assertFalse(RateApp.showRateDialogIfMeetsConditions(activity, options));

        passRemindInterval();
        // Cancelling posts its listener call, so the looper is idled before clicks is checked.
        show().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(3, 4), clicks);
        assertFalse(RateApp.showRateDialogIfMeetsConditions(activity, options));

        passRemindInterval();
        // The dialog shows again after a second interval, so close and cancel only postpone and
        // never switch the prompt off.
        assertTrue(RateApp.showRateDialogIfMeetsConditions(activity, options));
    }
}
