package cn.thinkingdata.analytics;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ThinkingData's Android SDK, which no registry here serves: own code written from
 * this library's calls. It records each tracked event in EVENTS instead of sending it.
 */
public final class TDAnalytics {
    public static final List<JSONObject> EVENTS = new ArrayList<>();
    public static String appId;
    public static String serverUrl;
    public static boolean logEnabled;
    public static int autoTrackTypes;
    public static int thirdPartyShareType;

    private TDAnalytics() {
    }

    /**
     * This stub only stores the id and URL and ignores the context, unlike ThinkingData's SDK,
     * whose init also sets up its tracking instance.
     */
    public static void init(Context context, String appId, String serverUrl) {
        TDAnalytics.appId = appId;
        TDAnalytics.serverUrl = serverUrl;
    }

    public static void enableLog(boolean enable) {
        logEnabled = enable;
    }

    public static void enableAutoTrack(int types) {
        autoTrackTypes = types;
    }

    /** Ignored before init, as the SDK does. */
    public static void track(String eventName, JSONObject properties) {
        if (appId == null) {
            return;
        }
        try {
            JSONObject event = new JSONObject().put("appId", appId).put("eventName", eventName)
                    .put("properties", properties).put("time", System.currentTimeMillis());
            EVENTS.add(event);
            if (logEnabled) {
                Log.d("TDAnalytics", "track: " + event);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static void enableThirdPartySharing(int types) {
        thirdPartyShareType = types;
    }
}
