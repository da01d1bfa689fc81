/*
 * An ad unit id is valid when it is neither null nor empty.
 */
package com.fenvabex.ads.googlemax;

import android.text.TextUtils;

final class Validator {
    private Validator() {
    }

    static boolean idIsValid(String id) {
        return !TextUtils.isEmpty(id);
    }
}
