// Stand-in for an ad service that cannot be had here (see README): only the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;

import standin.AdNetworks;

public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /**
     * Ignored here; the real loadAd throws while no unit id is set.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdNetworks.answer(AdNetworks.admob, () -> {
            loaded = true;
            listener.onAdLoaded();
        }, () -> listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL));
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shown, then closed by the user. */
    public void show() {
        loaded = false;
        AdNetworks.answer(true, () -> {
            listener.onAdOpened();
            listener.onAdClosed();
        }, null);
    }
}
