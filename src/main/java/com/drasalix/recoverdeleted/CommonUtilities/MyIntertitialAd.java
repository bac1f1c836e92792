/*
 * Loads one full-screen interstitial through a chain of networks and later shows whichever is
 * ready, handing control back through a MyAdInterface callback. The constructor must run first,
 * because it stores the Context that every loader reads from a static field. loadIntertitialAd
 * starts with Facebook; its error starts AdMob, and an AdMob failure starts StartApp.
 * CommonClass.AdLoadFlag is the shared state between loading and showing: each loader clears it
 * when it starts and sets it when its ad arrives. showIntertitialAd stores the callback, shows the
 * first network that reports a loaded ad, and otherwise falls back to a house dialog or calls back
 * at once.
 */
package com.drasalix.recoverdeleted.CommonUtilities;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.prelax.moreapp.InterstitialAdsDesign.D16InterstitialAds;
import com.prelax.moreapp.InterstitialAdsDesign.InterstitialAdsListener;
import com.prelax.moreapp.adapter.OurAppDatabaseAdapter;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class MyIntertitialAd {
    public static com.facebook.ads.InterstitialAd interstitialAd;
    private static com.google.android.gms.ads.InterstitialAd amInterstitialAd;
    static StartAppAd startAppAd;

    /**
     * Set by the constructor and read by every loader and by the house-dialog path.
     */
    static Context mcontext;
    /**
     * Replaced on each showIntertitialAd call and read by every close listener, so only the most
     * recent caller is called back.
     */
    static MyAdInterface myAdInterface;

    public MyIntertitialAd(Context context) {
        MyIntertitialAd.mcontext = context;
    }

    public static void loadIntertitialAd() {

        interstitialAd = new com.facebook.ads.InterstitialAd(mcontext, CommonClass.FB_Intertitial);
        // Cleared so a show request made while this request is pending does not take the loaded
        // branch.
        CommonClass.AdLoadFlag = false;

        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Closing the Facebook ad returns control to the caller that asked to show it.
                myAdInterface.OnClick();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FB Intertitial Ad ", "Error !!");
                // Facebook failure moves the chain on to AdMob.
                loadAmIntertitialAD();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                CommonClass.AdLoadFlag = true;
                Log.e("FB Intertitial Ad ", "Loaded !!");
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        interstitialAd.loadAd();
    }

    public static void loadAmIntertitialAD() {
        amInterstitialAd = new com.google.android.gms.ads.InterstitialAd(mcontext);
        CommonClass.AdLoadFlag = false;
        amInterstitialAd.setAdUnitId(CommonClass.AM_Intertitial);
        amInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                CommonClass.AdLoadFlag = true;
                Log.e("AM Intertitial Ad ", "Loaded !!");
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
                myAdInterface.OnClick();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                CommonClass.AdLoadFlag = false;
                // AdMob failure moves the chain on to StartApp.
                loadStartappAd();
                Log.e("AM Intertitial Ad ", "Error !!");

            }

            @Override
            public void onAdLeftApplication() {
            }
        });
        amInterstitialAd.loadAd(new AdRequest.Builder().build());
    }


    public static void loadStartappAd(){
        startAppAd = new StartAppAd(mcontext);
        CommonClass.AdLoadFlag = false;
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Startapp Ad", "Loaded !!");
                CommonClass.AdLoadFlag = true;
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Startapp Ad", "Failed !!");
                // The flag is set even on failure, so showIntertitialAd enters its loaded branch;
                // with no network reporting ready it reaches the house-dialog path.
                CommonClass.AdLoadFlag = true;
            }
        });
    }

    public static void showStartappAd(){
        // Only adHidden runs the callback; the other three listener methods are empty.
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Startapp Ad", "Close !!");
                myAdInterface.OnClick();
            }

            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

            }

            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

            }

            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

            }
        });
    }

    /**
     * Must be called after loading has started. Every path that closes an ad, plus the two paths
     * that show nothing, calls adInterface.OnClick.
     */
    public static void showIntertitialAd(MyAdInterface adInterface){

        // Stored before anything is shown, so the close listener of whichever ad opens calls back
        // this caller.
        myAdInterface = adInterface;

        // A false flag means the current step in the chain has not loaded; the caller is called
        // back at once and nothing is shown.
        if(CommonClass.AdLoadFlag){
            // Checked in chain order. For example, if Facebook failed and AdMob loaded, isAdLoaded
            // is false, isLoaded is true, and the AdMob ad is shown.
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            }else if(amInterstitialAd.isLoaded()){
                amInterstitialAd.show();
            }else if(startAppAd.isReady()){
                showStartappAd();
            }else {

                OurAppDatabaseAdapter databaseAdapter = new OurAppDatabaseAdapter(mcontext);
                // With a zero result nothing is shown, so the callback runs at once.
                if(databaseAdapter.getRecordFoundOrNot() != 0){

                    final D16InterstitialAds d16InterstitialAds = new D16InterstitialAds(mcontext);
                    // Outside touches cannot close the dialog, so it closes only through the close
                    // button or the back key, and both call back.
                    d16InterstitialAds.setCanceledOnTouchOutside(false);
                    d16InterstitialAds.setAnimationEnable(true);
                    d16InterstitialAds.setOnCloseListener(new InterstitialAdsListener.OnCloseListener() {
                        @Override
                        public void onClick() {
                            d16InterstitialAds.dismiss();
                            myAdInterface.OnClick();
                        }
                    });
                    d16InterstitialAds.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                            // Reacting only to ACTION_UP makes one back press dismiss and call
                            // back once, rather than once for the key-down and again for the
                            // key-up.
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                                d16InterstitialAds.dismiss();
                                myAdInterface.OnClick();
                            }
                            // Returning false leaves the key unconsumed, so the dialog's default
                            // key handling still runs.
                            return false;
                        }
                    });
                    d16InterstitialAds.show();

                }else {
                    myAdInterface.OnClick();
                }
            }
        }else {
            myAdInterface.OnClick();
            Log.e("Intertitial Ad ", "Not Loaded !!");
        }
    }


}
