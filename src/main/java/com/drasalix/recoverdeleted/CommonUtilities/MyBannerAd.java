/*
 * Fills a LinearLayout with one banner by trying ad networks in turn: a Facebook Audience Network
 * banner first, then an AdMob smart banner when that reports an error, then a StartApp banner when
 * AdMob fails. When StartApp also fails, a house banner from BannerAdsDesign is added if
 * OurAppDatabaseAdapter returns a nonzero count. Each fallback starts only from the failure
 * callback of the step before it. The ad views live in static fields, so a later call replaces the
 * references held from an earlier one.
 */
package com.drasalix.recoverdeleted.CommonUtilities;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.prelax.moreapp.NativeAdsDesigns.BannerAdsDesign;
import com.prelax.moreapp.adapter.OurAppDatabaseAdapter;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;

public class MyBannerAd {
    static AdView adView;
    static com.google.android.gms.ads.AdView amadView;


    public static void BannerAd(final Context mContext, final LinearLayout adcontainer){
        // BANNER_HEIGHT_50 gives a fixed 50dp tall banner; its ad unit id comes from CommonClass.
        adView = new AdView(mContext, CommonClass.FB_Banner, AdSize.BANNER_HEIGHT_50);

        // Falls back to AdMob when the Facebook banner fails to load
        adView.setAdListener(new AdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FB Banner AD ", "Error !");
                // The same container is passed on, so the AdMob banner lands where the Facebook
                // one would have gone.
                AdmobBanerAd(mContext,adcontainer);
            }

            @Override
            public void onAdLoaded(Ad ad) {

                Log.e("FB Banner AD ", "Loaded !");
                // The view is attached only once it has loaded, so the container stays empty while
                // the request is pending.
                adcontainer.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        adView.loadAd();

    }

    public static void AdmobBanerAd(final Context mContext, final LinearLayout adcontainer) {

        amadView = new com.google.android.gms.ads.AdView(mContext);
        // SMART_BANNER lets AdMob pick the banner height and stretch it to the screen width.
        amadView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        amadView.setAdUnitId(CommonClass.AM_Banner);


        AdRequest adRequest = new AdRequest.Builder().addTestDevice("CCB059364C0E75003E6D8895D8B39306").build();
        amadView.loadAd(adRequest);

        amadView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e("AM Banner AD ", "Loaded !");
                // Clears whatever the container already holds before the AdMob banner goes in.
                adcontainer.removeAllViews();
                adcontainer.addView(amadView);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("AM Banner AD ", "Error !");

                // The StartApp banner is attached straight away, before its listener reports
                // success or failure.
                Banner banner = new Banner(mContext);
                adcontainer.addView(banner);
                banner.setBannerListener(new BannerListener() {
                    @Override
                    public void onReceiveAd(View view) {
                        Log.e("StartApp Banner ", "Loaded !!");
                    }

                    @Override
                    public void onFailedToReceiveAd(View view) {
                        Log.e("StartApp Banner ", "Failed !!");

                        OurAppDatabaseAdapter databaseAdapter = new OurAppDatabaseAdapter(mContext);
                        // The house banner is built only on a nonzero result; a zero result writes
                        // just a log line and leaves the container as it is.
                        if(databaseAdapter.getRecordFoundOrNot() != 0){
                            BannerAdsDesign bannerAdsDesign = new BannerAdsDesign();
                            // Added next to the StartApp banner view, which stays in the
                            // container.
                            adcontainer.addView(bannerAdsDesign.BannerAdsDesign(mContext));
                        }else {
                            Log.e("SDK Banner ", "Failed !!");
                        }

                    }

                    @Override
                    public void onClick(View view) {

                    }
                });

            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLeftApplication() {
            }
        });
    }
}
