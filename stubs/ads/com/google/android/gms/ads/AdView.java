// Stand-in for an ad service that cannot be had here (see README): only the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

import standin.AdNetworks;

public class AdView extends TextView {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
        setText("Ad");
    }

    /**
     * Ignored here; the real loadAd throws while size or unit id is unset.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdNetworks.answer(AdNetworks.admob, () -> listener.onAdLoaded(),
                () -> listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL));
    }
}
