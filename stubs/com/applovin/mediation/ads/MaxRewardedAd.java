package com.applovin.mediation.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for AppLovin MAX's MaxRewardedAd: the ad service can't be had here, so an ad loads
 * whenever the device has an active network and shows as a plain dialog over the activity. Every
 * callback is called on the main thread, as MAX does.
 */
public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();

    private final String adUnitId;
    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Every ad in this stub is this one fixed MaxAd, with network StandIn and revenue 0.00002,
     * unlike MAX, whose ads carry the network that served them and its revenue.
     */
    private final MaxAd ad = new MaxAd("StandIn", 0.00002, "exact");
    private MaxRewardedAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private Dialog dialog;
    private boolean ready;

    private MaxRewardedAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    /** One ad per ad unit id. */
    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return INSTANCES.computeIfAbsent(adUnitId, id -> new MaxRewardedAd(id, activity));
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void loadAd() {
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            // Loading here depends only on network state, unlike MAX, which requests an ad from
            // its ad service.
            if (network == null || !network.isConnected()) {
                listener.onAdLoadFailed(adUnitId, new MaxError(-1009, "No active network"));
            } else {
                ready = true;
                listener.onAdLoaded(ad);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        showAd(null);
    }

    /** Shows the ad when it is ready and the activity is still there; the placement is not used. */
    public void showAd(String placement) {
        if (!ready || activity.isFinishing()) {
            listener.onAdDisplayFailed(ad, new MaxError(-1, "Ad not ready or activity finishing"));
            return;
        }
        ready = false;
        TextView view = new TextView(activity);
        view.setText("Ad (stand-in): tap to click, close for the reward");
        view.setOnClickListener(v -> listener.onAdClicked(ad));
        dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            dialog = null;
            listener.onUserRewarded(ad, new MaxReward(1));
            listener.onAdHidden(ad);
        });
        dialog.show();
        listener.onAdDisplayed(ad);
        revenueListener.onAdRevenuePaid(ad);
    }

    public void destroy() {
        INSTANCES.remove(adUnitId);
        listener = null;
        ready = false;
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
    }
}
