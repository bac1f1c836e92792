// Stand-in for an ad service that cannot be had here (see README): only the members the app calls.
package com.facebook.ads;

import android.content.Context;

import standin.AdNetworks;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdNetworks.answer(AdNetworks.facebook, () -> {
            loaded = true;
            listener.onAdLoaded(this);
        }, () -> listener.onError(this, new AdError()));
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Shown, then closed by the user. */
    public boolean show() {
        loaded = false;
        // Displayed and dismissed fire even with nothing loaded; a real unloaded interstitial is
        // never displayed.
        AdNetworks.answer(true, () -> {
            listener.onInterstitialDisplayed(this);
            listener.onInterstitialDismissed(this);
        }, null);
        return true;
    }
}
