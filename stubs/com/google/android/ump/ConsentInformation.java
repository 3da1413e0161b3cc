package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google's User Messaging Platform consent SDK (UMP, com.google.android.ump:user-messaging-platform),
 * which cannot be had here. Only the members the app calls. No consent is needed: the status is
 * NOT_REQUIRED, ads may be requested, and no form is ever shown.
 */
public class ConsentInformation {
    /** ConsentStatus.NOT_REQUIRED of the SDK. */
    private static final int CONSENT_STATUS_NOT_REQUIRED = 1;

    public enum PrivacyOptionsRequirementStatus {
        NOT_REQUIRED,
        REQUIRED,
        UNKNOWN
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    ConsentInformation() {
    }

    public int getConsentStatus() {
        return CONSENT_STATUS_NOT_REQUIRED;
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return PrivacyOptionsRequirementStatus.NOT_REQUIRED;
    }

    public boolean canRequestAds() {
        return true;
    }

    /** The update succeeds, answered on the main thread as the SDK does. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        // The activity and parameters are unread and onFailure never runs, where the SDK asks a
        // server and can report a FormError.
        new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
    }
}
