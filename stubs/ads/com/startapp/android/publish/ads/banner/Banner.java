// Stand-in for an ad service that cannot be had here (see README): only the members the app calls.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.view.View;

import standin.AdNetworks;

/** Starts loading when made; the answer comes later, to the listener set by then. */
public class Banner extends View {
    private BannerListener listener;

    public Banner(Context context) {
        super(context);
        AdNetworks.answer(AdNetworks.startApp, () -> listener.onReceiveAd(this),
                () -> listener.onFailedToReceiveAd(this));
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }
}
