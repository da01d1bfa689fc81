/*
 * Settings the host passes to RateApp: which store a high rating opens, Google Play by default,
 * and an optional listener that stays null unless it is set.
 */
package com.fenvabex.rate;

public class RateDialogOptions {
    private RateStoreType storeType = RateStoreType.GOOGLEPLAY;
    private RateDialogOnClickButtonListener listener;

    public void setStoreType(RateStoreType storeType) {
        this.storeType = storeType;
    }

    public void setListener(RateDialogOnClickButtonListener listener) {
        this.listener = listener;
    }

    RateStoreType getStoreType() {
        return storeType;
    }

    RateDialogOnClickButtonListener getListener() {
        return listener;
    }
}
