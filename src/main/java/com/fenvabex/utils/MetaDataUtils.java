/*
 * Reads application-level manifest meta-data through the activity held in ModuleProvider, so the
 * host must set it first; a null activity throws NullPointerException.
 */
package com.fenvabex.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.fenvabex.modules.ModuleProvider;

public final class MetaDataUtils {
    private MetaDataUtils() {
    }

    /** The app manifest's meta-data value for key as text, or null when it is absent. */
    public static String getValueCaseToString(String key) {
        Activity activity = ModuleProvider.get().activity;
        try {
            Bundle metaData = activity.getPackageManager().getApplicationInfo(
                    activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // metaData is null when the manifest declares none, so it is checked before get.
            Object value = metaData == null ? null : metaData.get(key);
            // String.valueOf also turns values that are not strings into text; an integer 35
            // becomes "35".
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
