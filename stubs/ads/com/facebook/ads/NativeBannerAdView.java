// Stand-in for an ad service that cannot be had here (see README): only the members the app calls.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class NativeBannerAdView {
    public enum Type {
        HEIGHT_120
    }

    /**
     * Unlike the real one, this ignores the ad and the type.
     */
    public static View render(Context context, NativeBannerAd ad, Type type) {
        TextView view = new TextView(context);
        view.setText("Ad");
        return view;
    }
}
