// Stand-in for an ad service that cannot be had here (see README): only the members the app calls.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import standin.AdNetworks;

public class StartAppAd implements Ad {
    private boolean ready;

    public StartAppAd(Context context) {
    }

    public void loadAd(AdEventListener listener) {
        AdNetworks.answer(AdNetworks.startApp, () -> {
            ready = true;
            listener.onReceiveAd(this);
        }, () -> listener.onFailedToReceiveAd(this));
    }

    public boolean isReady() {
        return ready;
    }

    /** A loaded ad is shown, then closed by the user; without one nothing is shown. */
    public boolean showAd(AdDisplayListener listener) {
        boolean shown = ready;
        ready = false;
        AdNetworks.answer(shown, () -> {
            listener.adDisplayed(this);
            listener.adHidden(this);
        }, () -> listener.adNotDisplayed(this));
        return shown;
    }
}
