// Stand-in for an ad service that cannot be had here (see README): only the members the app calls.
package com.prelax.moreapp.InterstitialAdsDesign;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The in-house interstitial: a dialog with a close control that calls its OnCloseListener. */
public class D16InterstitialAds extends Dialog {
    private InterstitialAdsListener.OnCloseListener onCloseListener;

    public D16InterstitialAds(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(context);
        text.setText("More apps");
        layout.addView(text);
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(view -> onCloseListener.onClick());
        layout.addView(close);
        setContentView(layout);
    }

    public void setAnimationEnable(boolean enable) {
    }

    public void setOnCloseListener(InterstitialAdsListener.OnCloseListener listener) {
        onCloseListener = listener;
    }
}
