// Stand-in for an ad service that cannot be had here (see README): only the members the app calls.
package com.prelax.moreapp.InterstitialAdsDesign;

public interface InterstitialAdsListener {
    interface OnCloseListener {
        void onClick();
    }
}
