// Stand-in for the ad SDK's consent callback, implemented by the activity that shows the dialog.
package com.startapp.consentdialog;

public interface ConsentDialogListener {
    void onConsentDialogDismissed();
}
