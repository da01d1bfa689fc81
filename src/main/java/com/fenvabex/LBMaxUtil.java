/*
 * Helpers for the MAX ad code: debug logging under one tag, ad revenue as plain decimal text, and
 * reporting an ad's revenue to AppsFlyer.
 */
package com.fenvabex;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AppsFlyerLib;
import com.fenvabex.modules.ModuleProvider;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public final class LBMaxUtil {
    private static final String TAG = "LBMax";

    private LBMaxUtil() {
    }

    public static void maxLogDebug(String msg) {
        Log.d(TAG, msg);
    }

    /** The revenue as plain decimal text: 2.0E-5 becomes "0.00002". */
    public static String getRevenueString(double revenue) {
        // valueOf goes through Double.toString, so 2.0E-5 becomes 0.000020; stripTrailingZeros
        // leaves 2E-5 and toPlainString prints 0.00002. A revenue of 100.0 comes out as "100", and
        // NaN or infinity throws NumberFormatException.
        return BigDecimal.valueOf(revenue).stripTrailingZeros().toPlainString();
    }

    public static void afLogAdRevenue(MaxAd maxAd) {
        Map<String, Object> eventValues = new HashMap<>();
        eventValues.put(AFInAppEventParameterName.REVENUE, maxAd.getRevenue());
        eventValues.put(AFInAppEventParameterName.CURRENCY, "USD");
        eventValues.put(AFInAppEventParameterName.AD_REVENUE_NETWORK_NAME, maxAd.getNetworkName());
        // The event uses the activity held in ModuleProvider, so the host must set it first; the
        // currency is always USD.
        AppsFlyerLib.getInstance().logEvent(ModuleProvider.get().activity, "af_ad_revenue", eventValues);
    }
}
