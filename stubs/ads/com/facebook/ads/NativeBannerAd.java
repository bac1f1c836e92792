// Stand-in for an ad service that cannot be had here (see README): only the members the app calls.
package com.facebook.ads;

import android.content.Context;

import standin.AdNetworks;

public class NativeBannerAd implements Ad {
    private NativeAdListener listener;

    /**
     * Placement id ignored; the real ad loads for it.
     */
    public NativeBannerAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdNetworks.answer(AdNetworks.facebook, () -> listener.onAdLoaded(this),
                () -> listener.onError(this, new AdError()));
    }
}
