// Stand-in for the ad SDK's consent dialog: it asks to accept or decline personalised ads, saves
// the choice in its own preferences and tells the activity when it is dismissed.
package com.startapp.consentdialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public final class ConsentDialogFragment {
    private static final String PREFS = "com.startapp.consentdialog";
    private static final String CONSENT = "consent";

    public static boolean isUserDecisionSaved(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).contains(CONSENT);
    }

    public static void show(final Activity activity) {
        DialogInterface.OnClickListener save = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                        .putBoolean(CONSENT, which == DialogInterface.BUTTON_POSITIVE).commit();
            }
        };
        new AlertDialog.Builder(activity)
                .setTitle("Ad consent")
                .setMessage("Allow personalised ads in this app?")
                .setPositiveButton("Accept", save)
                .setNegativeButton("Decline", save)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (activity instanceof ConsentDialogListener) {
                            ((ConsentDialogListener) activity).onConsentDialogDismissed();
                        }
                    }
                })
                .show();
    }
}
