package com.google.android.ump;

/**
 * Stand-in for Google's User Messaging Platform consent SDK (UMP, com.google.android.ump:user-messaging-platform),
 * which cannot be had here. Only the members the app calls. No consent is needed: the status is
 * NOT_REQUIRED, ads may be requested, and no form is ever shown.
 */
public final class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
