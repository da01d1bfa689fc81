/*
 * Sets up ThinkingData analytics when the activity is created, reading the app id and server URL
 * from manifest metadata through MetaDataUtils. Every other module hook is empty, and
 * onReceiveCppMessageAndReturn returns null.
 */
package com.fenvabex.thinking.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

import cn.thinkingdata.analytics.TDAnalytics;

import com.fenvabex.modules.IModule;
import com.fenvabex.modules.ModuleProvider;
import com.fenvabex.utils.MetaDataUtils;

public class ThinkingAnalyticsModule implements IModule {

    /**
     * Tests the FLAG_DEBUGGABLE bit of the application info; any exception yields false, which
     * leaves SDK logging off.
     */
    private boolean isApkInDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onActivityCreate() {
        // Uses the activity held by ModuleProvider, so that must be set before this hook runs;
        // init and enableLog take its application context.
        Activity ctx = ModuleProvider.get().activity;
        String appId        = MetaDataUtils.getValueCaseToString("THINKING_APP_ID");
        String serverURL    = MetaDataUtils.getValueCaseToString("THINKING_SERVER_URL");

        TDAnalytics.init(ctx.getApplicationContext(), appId, serverURL);
        TDAnalytics.enableLog(isApkInDebug(ctx.getApplicationContext()));
        // auto-tracked event type flags
        TDAnalytics.enableAutoTrack(35);
    }

    @Override
    public void onActivityDestroy() {

    }

    @Override
    public void onActivityPause() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onApplicationCreate() {

    }

    @Override
    public void onReceiveCppMessage(int what, String data) {

    }

    @Override
    public String onReceiveCppMessageAndReturn(int what, String data) {
        return null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }
}
