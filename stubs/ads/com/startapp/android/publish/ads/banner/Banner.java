// Stand-in for an ad service that cannot be had here (see README): only the members the app calls.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import standin.AdNetworks;

/** Starts loading when made; the answer comes later, to the listener set by then. */
public class Banner extends TextView {
    private BannerListener listener;

    public Banner(Context context) {
        super(context);
        setText("Ad");
        AdNetworks.answer(AdNetworks.startApp, () -> listener.onReceiveAd(this),
                () -> listener.onFailedToReceiveAd(this));
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }
}
