// Stand-in for an ad service that cannot be had here (see README): only the members the app calls.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

import standin.AdNetworks;

public class AdView extends TextView implements Ad {
    private AdListener listener;

    /**
     * Placement id and size are ignored, unlike the real view.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setText("Ad");
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdNetworks.answer(AdNetworks.facebook, () -> listener.onAdLoaded(this),
                () -> listener.onError(this, new AdError()));
    }
}
