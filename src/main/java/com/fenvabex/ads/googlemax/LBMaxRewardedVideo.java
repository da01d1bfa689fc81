/*
 * Wraps one AppLovin MAX rewarded ad unit for the game. The constructor creates the ad and starts
 * loading it. The MAX callbacks report each lifecycle step to native code through
 * WJUtils.sendMessageToCpp, and load failures feed the retry logic inherited from
 * AbstractRetryableAd. Displays and clicks are also logged to AppsFlyer with placement, network
 * and eCPM, and paid revenue goes to AppsFlyer and to native code as JSON. After a show ends or
 * fails the ad is reloaded, so callers mainly use showRewardedAd and isRewardedAdReady, with
 * doCacheCheck as a periodic nudge.
 */
package com.fenvabex.ads.googlemax;

import android.app.Activity;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.appsflyer.AppsFlyerLib;
import com.fenvabex.LBMaxUtil;
import com.fenvabex.ads.AbstractRetryableAd;
import com.fenvabex.ads.IGameRewardedAd;
import com.fenvabex.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import wj.utils.WJUtils;

public class LBMaxRewardedVideo extends AbstractRetryableAd
        implements MaxRewardedAdListener, IGameRewardedAd, MaxAdRevenueListener {

    private Activity mActivity;
    /**
     * Stays null when the constructor's id check fails. destroyRewardedAd, doCacheCheck,
     * isRewardedAdReady and showRewardedAd check for that. The listener callbacks use it directly,
     * because they are only registered on a created instance.
     */
    private MaxRewardedAd rewardedVideo;
    /**
     * Optional MAX placement set through setPlacementId. When it is null or empty, showAd is
     * called without one; it is also the Placement value in AppsFlyer events.
     */
    private String placementId;

    public LBMaxRewardedVideo(Activity activity, String id) {
        mActivity = activity;
        if(Validator.idIsValid(id)) {
            LBMaxUtil.maxLogDebug("Start Caching Video. Video ID :" + id);
            rewardedVideo = MaxRewardedAd.getInstance(id, mActivity);
            rewardedVideo.setListener(this);
            rewardedVideo.setRevenueListener(this);
            rewardedVideo.loadAd();
        }else {
            LBMaxUtil.maxLogDebug("Check Max_Video ID");
        }
    }

    @Override
    public void destroyRewardedAd() {
        if(rewardedVideo != null) {
            rewardedVideo.destroy();
        }
    }

    @Override
    public void doCacheCheck() {
        // Reloads only when the ad exists but isn't ready, and either no retry is running or
        // isReachMaxRetryTime reports true. A retry still in progress is otherwise left alone.
        if(!isRetryTaskRunning() || isReachMaxRetryTime()) {
            if((rewardedVideo != null) && !rewardedVideo.isReady()) {
                // cancelRetry runs first, so this direct load replaces any retry state instead of
                // running beside it.
                cancelRetry();
                rewardedVideo.loadAd();
            }
        }
    }

    @Override
    public boolean isRewardedAdReady() {
        return rewardedVideo != null && rewardedVideo.isReady();
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        LBMaxUtil.maxLogDebug("Rewarded Video Clicked.");
        LBMaxUtil.maxLogDebug("RewardedClick---AdNetwork:" + maxAd.getNetworkName());
        // eCPM is the per-impression revenue scaled to a thousand impressions; for example, a
        // revenue of 0.25 becomes the string "250.0".
        String ecpm = String.valueOf(1000 * maxAd.getRevenue());
        LBMaxUtil.maxLogDebug("RewardedClick---RevenuePrecision:" + maxAd.getRevenuePrecision() + "-----Ecpm:" + ecpm);
        WJUtils.sendMessageToCpp(122,0,"3|" + maxAd.getNetworkName());
        Map<String, Object> eventValues = new HashMap<>();
        eventValues.put("Placement",placementId );//广告位Id
        eventValues.put("AdNetwork",maxAd.getNetworkName() );// 广告平台
        eventValues.put("Ecpm", ecpm);
        AppsFlyerLib.getInstance().logEvent(mActivity.getApplicationContext(), "RewardedClick", eventValues);
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        LBMaxUtil.maxLogDebug("Rewarded Video Hidden");
        WJUtils.sendMessageToCpp(55,0,maxAd.getNetworkName());
        // A shown ad can't be shown again, so loading starts at once and the next one is ready
        // sooner.
        rewardedVideo.loadAd();
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        LBMaxUtil.maxLogDebug("Rewarded Video Displayed");
        LBMaxUtil.maxLogDebug("RewardedShow---AdNetwork:" + maxAd.getNetworkName());
        String ecpm = String.valueOf(1000 * maxAd.getRevenue());
        LBMaxUtil.maxLogDebug("RewardedShow---RevenuePrecision:" + maxAd.getRevenuePrecision() + "-----Ecpm:" + ecpm);
        WJUtils.sendMessageToCpp(54,0,maxAd.getNetworkName());

        Map<String, Object> eventValues = new HashMap<>();
        eventValues.put("Placement",placementId );//广告位Id
        eventValues.put("AdNetwork",maxAd.getNetworkName() );// 广告平台
        eventValues.put("Ecpm", ecpm);
        AppsFlyerLib.getInstance().logEvent(mActivity.getApplicationContext(), "RewardedShow", eventValues);
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        cancelRetry();
        WJUtils.sendMessageToCpp(184,0,maxAd.getNetworkName());
        LBMaxUtil.maxLogDebug("Rewarded Video Loaded.");
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        LBMaxUtil.maxLogDebug("Rewarded Video Display Failed. Error Code - " + maxError.getCode());
        WJUtils.sendMessageToCpp(55,0,maxAd.getNetworkName());
        rewardedVideo.loadAd();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
        LBMaxUtil.maxLogDebug("Rewarded Video Load Failed. Error Code - " + maxError.getCode()
                + ", Msg - " + maxError.getMessage());
        WJUtils.sendMessageToCpp(185,0,String.valueOf(maxError.getCode()));
        // Hands the failure to the inherited retry logic; onExecute below is the hook that
        // performs the actual reload.
        startRetry();
    }

    @Override
    public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
        LBMaxUtil.maxLogDebug("Rewarded Video Reward User : " + maxReward.getAmount());
        // Unlike the other messages this one passes 1 as the second argument, and the reward
        // amount is only logged, not forwarded.
        WJUtils.sendMessageToCpp(53,1,maxAd.getNetworkName());

    }

    @Override
    protected void onExecute() {
        LogUtils.D("video reload..");
        rewardedVideo.loadAd();
    }

    @Override
    public void onAdRevenuePaid(MaxAd maxAd) {
        // Sent to AppsFlyer before the try block, so this report happens even if building the JSON
        // fails.
        LBMaxUtil.afLogAdRevenue(maxAd);
        JSONObject jsonObject = new JSONObject();
        LogUtils.D("adRevenue is: "+maxAd.getRevenue());
        try {
            jsonObject.put("adFormat",3);
            jsonObject.put("adRevenue", LBMaxUtil.getRevenueString(maxAd.getRevenue()));
            jsonObject.put("adCurrency","USD");
            jsonObject.put("adNetwork",maxAd.getNetworkName());
            LBMaxUtil.maxLogDebug("Rewarded Revenue:"+jsonObject);
            WJUtils.sendMessageToCpp(188,0,jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setPlacementId(String id) {
        this.placementId = id;
    }

    @Override
    public void showRewardedAd() {
        // When the ad isn't ready nothing is shown and no load starts here; reloading relies on
        // the callbacks and doCacheCheck.
        if(isRewardedAdReady()) {
            LBMaxUtil.maxLogDebug("Show Rewarded Video.");
            if(TextUtils.isEmpty(placementId)){
                rewardedVideo.showAd();
            }else {
                LBMaxUtil.maxLogDebug("placement id is :" + placementId);
                rewardedVideo.showAd(placementId);
            }
        } else {
            LBMaxUtil.maxLogDebug("Rewarded Video Not Ready.");
        }
    }
}
