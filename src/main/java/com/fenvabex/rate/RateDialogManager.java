/*
 * Builds the app-rating dialog: it inflates the custom layout into a non-cancelable Dialog, tints
 * the rating bar and wires the rate and close buttons. A rating above 3 opens the Play Store or
 * Amazon Appstore page and turns off future prompts through RatePreferenceHelper. Lower ratings,
 * closing and cancelling set a remind date instead. Each path reports a code to the optional
 * RateDialogOnClickButtonListener.
 */
package com.fenvabex.rate;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.fenvabex.max.ads.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

final class RateDialogManager {
    private RateDialogManager() {
    }

    static Dialog create(final Activity context, final RateDialogOptions options) {

        final RateDialogOnClickButtonListener listener = options.getListener();

        // Create dialog
        final Dialog dialog = new Dialog(context);

        final View customView = LayoutInflater.from(context).inflate(R.layout.app_rate_layout, null);
        dialog.setContentView(customView);

        // The back key and outside touches can't close it, so the user must pick a button; the
        // cancel listener below runs when code calls cancel().
        dialog.setCancelable(false);

        // A transparent window background lets only the inflated layout's own drawing show.
        if (dialog.getWindow() != null) {
            dialog.getWindow().
                    setBackgroundDrawableResource(android.R.color.transparent);
        }
        final MaterialRatingBar ratingBar = dialog.findViewById(R.id.rating_bar);
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        // Tints layer index 2 of the star drawable. The cast requires the rating bar's progress
        // drawable to be a LayerDrawable with at least three layers.
        stars.getDrawable(2).setColorFilter(Color.parseColor("#EBCD00"), PorterDuff.Mode.SRC_ATOP);


        // Apply the listener to the rate button in rate dialog
        Button button = dialog.findViewById(R.id.button_rate);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The test is strictly greater than 3: 3.5 stars opens the store, while 3 stars
                // only sets a remind date and shows a toast.
                if (ratingBar.getRating() > 3) {
                    Intent rateIntent;
                    if (options.getStoreType() == RateStoreType.GOOGLEPLAY) {
                        // Rate on Play Store
                        rateIntent = RateIntentHelper.createIntentForGooglePlay(context);

                    } else {
                        // Rate on the amazon app store
                        rateIntent = RateIntentHelper.createIntentForAmazonAppStore(context);
                    }

                    // The intent starts only if some activity can handle it, but prompts are
                    // turned off and code 1 is reported either way.
                    if (rateIntent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(rateIntent);
                    }
                    RatePreferenceHelper.setAgreeShowDialog(context, false);
                    if (listener != null) {
                        listener.onClickButton(1);
                    }
                } else {
                    RatePreferenceHelper.setRemindDate(context);
                    Toast.makeText(context, context.getString(R.string.new_rate_dialog_rate_toast), Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });
        // Apply the listener to the close button in rate dialog
        button = dialog.findViewById(R.id.button_close);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickButton(3);
                }
                RatePreferenceHelper.setRemindDate(context);
                dialog.dismiss();
            }
        });


        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onClickButton(4);
                }
                RatePreferenceHelper.setRemindDate(context);
                dialog.dismiss();
            }
        });

        return dialog;
    }
}
