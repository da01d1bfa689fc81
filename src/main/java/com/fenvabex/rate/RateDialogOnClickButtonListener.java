/*
 * RateAppTest checks that a low star rating calls no listener at all.
 */
package com.fenvabex.rate;

/**
 * Gets 1 for rate, 3 for close and 4 for cancel.
 */
public interface RateDialogOnClickButtonListener {
    void onClickButton(int which);
}
