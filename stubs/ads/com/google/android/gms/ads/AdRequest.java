// Stand-in for an ad service that cannot be had here (see README): only the members the app calls.
package com.google.android.gms.ads;

public class AdRequest {
    /** The error code a load fails with when no ad is to be had. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        /**
         * Drops the id; the real builder records it.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
