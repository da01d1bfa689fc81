/*
 * Checks that ThinkingAnalyticsModule starts the SDK from manifest values and that
 * ThinkingAnalyticsReport turns game JSON into tracked events. setUp first clears TDAnalytics'
 * static fields, which outlive each test; track ignores events while appId is null. The activity
 * is set before onActivityCreate so the module can read the manifest through ModuleProvider.
 */
package com.fenvabex.thinking.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.thinkingdata.analytics.TDAnalytics;

import com.fenvabex.modules.ModuleProvider;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThinkingAnalyticsTest {

    @Before
    public void setUp() {
        TDAnalytics.appId = null;
        TDAnalytics.EVENTS.clear();
        ModuleProvider.get().activity = Robolectric.buildActivity(Activity.class).setup().get();
        new ThinkingAnalyticsModule().onActivityCreate();
    }

    @Test
    public void moduleStartsFromTheManifest() {
        // The exact values the test manifest gives the module.
        assertEquals("your-thinking-app-id", TDAnalytics.appId);
        assertEquals("http://localhost:8080", TDAnalytics.serverUrl);
        assertEquals(35, TDAnalytics.autoTrackTypes);
    }

    @Test
    public void tracksTheEventWithItsProperties() throws Exception {
        ThinkingAnalyticsReport.sendTDAnalyticsTrack("{\"eventName\":\"level_up\",\"eventParam\":{\"level\":3}}");

        assertEquals(1, TDAnalytics.EVENTS.size());
        JSONObject event = TDAnalytics.EVENTS.get(0);
        assertEquals("level_up", event.getString("eventName"));
        // The eventParam object becomes the event's properties.
        assertEquals(3, event.getJSONObject("properties").getInt("level"));
    }

    @Test
    public void malformedJsonOrNoEventParamTracksNothing() {
        // Neither truncated JSON nor JSON without eventParam throws to the caller; both are
        // dropped.
        ThinkingAnalyticsReport.sendTDAnalyticsTrack("{\"eventName\":");
        ThinkingAnalyticsReport.sendTDAnalyticsTrack("{\"eventName\":\"level_up\"}");

        assertTrue(TDAnalytics.EVENTS.isEmpty());
    }

    @Test
    public void thirdPartySharingAsksForShareType256() {
        ThinkingAnalyticsReport.sendTDThirdPartyEvent();

        assertEquals(256, TDAnalytics.thirdPartyShareType);
    }
}
