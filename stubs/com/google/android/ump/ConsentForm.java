package com.google.android.ump;

/**
 * Stand-in for Google's User Messaging Platform consent SDK (UMP, com.google.android.ump:user-messaging-platform),
 * which cannot be had here. Only the members the app calls. No consent is needed: the status is
 * NOT_REQUIRED, ads may be requested, and no form is ever shown.
 */
public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
