// Stand-in for an ad service that cannot be had here (see README): only the members the app calls.
package com.prelax.moreapp.NativeAdsDesigns;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class NativeAdsDesign {
    public View NativeBannerAdsDesign(Context context) {
        TextView view = new TextView(context);
        view.setText("More apps");
        return view;
    }
}
