/*
 * Chooses which link RateIntentHelper builds; GOOGLEPLAY is RateDialogOptions' default.
 */
package com.fenvabex.rate;

public enum RateStoreType {
    GOOGLEPLAY,
    AMAZON
}
