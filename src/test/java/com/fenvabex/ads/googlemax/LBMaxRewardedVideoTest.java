/*
 * Drives LBMaxRewardedVideo against MaxRewardedAd and checks the exact messages sent to C++, each
 * recorded as "what|arg|data". Every test sets ModuleProvider's activity and empties the static
 * WJUtils.SENT first, so no messages carry over from earlier tests. Loads and retries queued on
 * the main looper run only when a test idles it, which lets the tests fix the order of callbacks.
 */
package com.fenvabex.ads.googlemax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;

import com.fenvabex.modules.ModuleProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import wj.utils.WJUtils;

@RunWith(RobolectricTestRunner.class)
public class LBMaxRewardedVideoTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ModuleProvider.get().activity = activity;
        WJUtils.SENT.clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each test takes its own ad unit id, since the ad service keeps one ad per id. */
    private LBMaxRewardedVideo createAndLoad(String id) {
        LBMaxRewardedVideo video = new LBMaxRewardedVideo(activity, id);
        // Runs the load queued during construction, so the ad has loaded or failed before the
        // caller gets it.
        idle();
        return video;
    }

    @Test
    public void loadReportsToCppAndDestroyEndsTheAd() {
        LBMaxRewardedVideo video = createAndLoad("unit-load");
        // A successful load reaches C++ as what 184 with the ad's network name, StandIn, as data.
        assertEquals(List.of("184|0|StandIn"), WJUtils.SENT);
        assertTrue(video.isRewardedAdReady());

        video.destroyRewardedAd();
        assertFalse(video.isRewardedAdReady());
    }

    @Test
    public void showWithPlacementAndCloseRewardsThenReloads() {
        LBMaxRewardedVideo video = createAndLoad("unit-show");
        video.setPlacementId("level_end");
        // Cleared so that only the show sequence is compared below.
        WJUtils.SENT.clear();

        video.showRewardedAd();
        ShadowDialog.getLatestDialog().dismiss();
        idle();

        // The order follows MaxRewardedAd's callbacks: 54 after display, then 188 for revenue,
        // carrying adFormat 3 and 0.00002 from getRevenueString. Dismissing adds 53 with arg 1 for
        // the reward, 55 when the ad is hidden, and 184 from the reload that follows.
        assertEquals(List.of("54|0|StandIn",
                "188|0|{\"adFormat\":3,\"adRevenue\":\"0.00002\",\"adCurrency\":\"USD\",\"adNetwork\":\"StandIn\"}",
                "53|1|StandIn", "55|0|StandIn", "184|0|StandIn"), WJUtils.SENT);
        assertTrue(video.isRewardedAdReady());
    }

    @Test
    public void clickReportsTheNetwork() {
        LBMaxRewardedVideo video = createAndLoad("unit-click");
        video.showRewardedAd();
        // The ad's dialog holds a single TextView under android.R.id.content; clicking it fires
        // onAdClicked.
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        content.getChildAt(0).performClick();

        // contains rather than equals, because the show has already sent other messages.
        assertTrue(WJUtils.SENT.contains("122|0|3|StandIn"));
    }

    @Test
    public void displayFailureReportsHiddenAndReloads() {
        LBMaxRewardedVideo video = createAndLoad("unit-display-failure");
        WJUtils.SENT.clear();
        // A finishing activity makes MaxRewardedAd.showAd call onAdDisplayFailed instead of
        // opening a dialog.
        activity.finish();

        video.showRewardedAd();
        idle();

        // A display failure sends 55, the same code as hidden, then 184 from a reload; no 54 or
        // revenue message is sent.
        assertEquals(List.of("55|0|StandIn", "184|0|StandIn"), WJUtils.SENT);
    }

    @Test
    public void failedLoadIsRetriedUntilTheMaximumThenCacheCheckLoads() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network every load fails with code -1009, which reaches C++ as 185 with
        // data -1009.
        shadowOf(cm).setActiveNetworkInfo(null);
        LBMaxRewardedVideo video = createAndLoad("unit-retry");
        assertEquals(List.of("185|0|-1009"), WJUtils.SENT);

        // A pending retry is not doubled by a cache check.
        video.doCacheCheck();
        idle();
        assertEquals(1, WJUtils.SENT.size());

        // Retries fire at 10, 20 and 30 seconds, and each fails and adds a 185. After the third
        // the count is at MAX_RETRY_TIME, so nothing more is queued and the last two steps add
        // nothing.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        }
        assertEquals(List.of("185|0|-1009", "185|0|-1009", "185|0|-1009", "185|0|-1009"), WJUtils.SENT);

        // Past the maximum, a cache check loads again and the retries start anew.
        video.doCacheCheck();
        // The cache check's load runs at once and fails (fifth message). Its retry fires at the
        // end of these ten seconds (sixth), which needs the count to have been reset.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(6, WJUtils.SENT.size());
        shadowOf(cm).setActiveNetworkInfo(network);
        // With the network back, the retry queued by the sixth failure succeeds and puts 184 at
        // index 6.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("184|0|StandIn", WJUtils.SENT.get(6));
        assertTrue(video.isRewardedAdReady());
    }

    @Test
    public void emptyIdCreatesNoAd() {
        // An empty id fails Validator.idIsValid; cache check and show must then do nothing and
        // send nothing.
        LBMaxRewardedVideo video = createAndLoad("");
        video.doCacheCheck();
        video.showRewardedAd();
        idle();

        assertFalse(video.isRewardedAdReady());
        assertTrue(WJUtils.SENT.isEmpty());
    }
}
