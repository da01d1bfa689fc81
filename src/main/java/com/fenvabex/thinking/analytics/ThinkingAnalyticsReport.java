/*
 * Forwards events that native code passes as JSON strings to ThinkingData, and turns on
 * third-party sharing on request.
 */
package com.fenvabex.thinking.analytics;

import cn.thinkingdata.analytics.TDAnalytics;

import com.fenvabex.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ThinkingAnalyticsReport {
    public static void sendTDAnalyticsTrack(String json){
        LogUtils.D("sendAnalyticAction:"+json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            String eventName = jsonObject.getString("eventName");
            // This is a substring test on the whole JSON text, not a key lookup. If it matches but
            // eventParam isn't a top-level object, getJSONObject throws and nothing is tracked;
            // without a match the event is skipped.
            if (jsonObject.toString().contains("eventParam")) {
                JSONObject eventParam = jsonObject.getJSONObject("eventParam");
                LogUtils.D("TdAnalytics track,eventName:"+eventName+";eventParams:"+eventParam);
                TDAnalytics.track(eventName, eventParam);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Enables TDAnalytics third-party sharing for share type 256.
     */
    public static void sendTDThirdPartyEvent() {
        TDAnalytics.enableThirdPartySharing(256);
    }
}
