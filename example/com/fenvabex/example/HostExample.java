/*
 * Walks one activity through the library's three features in order under Robolectric: ThinkingData
 * tracking and third-party sharing, a rewarded ad that is loaded, shown and closed, then one rate
 * dialog attempt. It prints what TDAnalytics.EVENTS and WJUtils.SENT recorded. ModuleProvider's
 * activity is set first because the other code reads the activity from there.
 */
package com.fenvabex.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import cn.thinkingdata.analytics.TDAnalytics;

import com.fenvabex.ads.googlemax.LBMaxRewardedVideo;
import com.fenvabex.modules.ModuleProvider;
import com.fenvabex.rate.RateApp;
import com.fenvabex.rate.RateDialogOptions;
import com.fenvabex.thinking.analytics.ThinkingAnalyticsModule;
import com.fenvabex.thinking.analytics.ThinkingAnalyticsReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import wj.utils.WJUtils;

/** Does a game activity's part, under Robolectric: mvn -B test -Dtest=HostExample -Drobolectric.logging=stdout */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ModuleProvider.get().activity = activity;

        new ThinkingAnalyticsModule().onActivityCreate();
        ThinkingAnalyticsReport.sendTDAnalyticsTrack("{\"eventName\":\"level_complete\",\"eventParam\":{\"level\":3}}");
        ThinkingAnalyticsReport.sendTDThirdPartyEvent();
        System.out.println("Tracked by ThinkingData: " + TDAnalytics.EVENTS);

        LBMaxRewardedVideo video = new LBMaxRewardedVideo(activity, "example-ad-unit");
        video.setPlacementId("level_end");
        // Runs the main looper's queued tasks, so the load that MaxRewardedAd.loadAd posts
        // finishes before showRewardedAd; without this the ad is not ready yet.
        shadowOf(Looper.getMainLooper()).idle();
        video.showRewardedAd();
        // The player closes the ad.
        ShadowDialog.getLatestDialog().dismiss();
        // Dialog dismiss callbacks are posted rather than run at once; idling runs them, so the
        // reward, hidden and reload messages reach WJUtils.SENT before the print.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Sent to C++: " + WJUtils.SENT);

        // With no stored preferences the agree flag reads true and the remind date reads 0, so far
        // more than a day has passed and this prints true.
        System.out.println("Rate dialog shown: " + RateApp.showRateDialogIfMeetsConditions(activity, new RateDialogOptions()));
    }
}
