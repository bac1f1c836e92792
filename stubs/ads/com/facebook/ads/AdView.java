// Stand-in for an ad service that cannot be had here (see README): only the members the app calls.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import standin.AdNetworks;

public class AdView extends View implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdNetworks.answer(AdNetworks.facebook, () -> listener.onAdLoaded(this),
                () -> listener.onError(this, new AdError()));
    }
}
