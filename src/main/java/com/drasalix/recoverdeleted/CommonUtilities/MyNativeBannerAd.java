/*
 * Fills a container with a native-style banner and hides a placeholder ImageView once something is
 * shown. A Facebook native banner is tried first and rendered with the HEIGHT_120 template. On
 * error it falls back to an AdMob LARGE_BANNER using the same unit id as MyBannerAd,
 * CommonClass.AM_Banner. When AdMob fails, a house native banner from NativeAdsDesign is added if
 * OurAppDatabaseAdapter returns a nonzero count. Unlike MyBannerAd, this chain has no StartApp
 * step. The placeholder stays visible if every step shows nothing.
 */
package com.drasalix.recoverdeleted.CommonUtilities;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.prelax.moreapp.NativeAdsDesigns.NativeAdsDesign;
import com.prelax.moreapp.adapter.OurAppDatabaseAdapter;

public class MyNativeBannerAd {
    private static AdView amadView;
    static NativeBannerAd mNativeBannerAd;



    public static void NativeBannerAD(final Context mcontext,final LinearLayout nativeBannerAdContainer, final ImageView imageView){


         // Kept in a static field so onAdLoaded can render the same instance that was loaded.
         mNativeBannerAd = new NativeBannerAd(mcontext, CommonClass.FB_NativeBanner);
        mNativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError error) {
                Log.e("FB NativeBanner AD ", "Error !!");
               // Facebook error passes the container and placeholder on to the AdMob step.
               AdmobNativeBanerAd(mcontext,nativeBannerAdContainer,imageView);
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // The placeholder is hidden before the rendered ad is added, so the two are never
                // visible together.
                imageView.setVisibility(View.GONE);
                // Render the Native Banner Ad
                View view = NativeBannerAdView.render(mcontext, mNativeBannerAd, NativeBannerAdView.Type.HEIGHT_120);
                nativeBannerAdContainer.addView(view);
                Log.e("FB NativeBanner AD ", "Loaded !!");

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        mNativeBannerAd.loadAd();
    }






    public static void AdmobNativeBanerAd(final Context mContext, final LinearLayout adcontainer, final ImageView imageView) {

        amadView = new AdView(mContext);
        // LARGE_BANNER is AdMob's fixed 320x100 size.
        amadView.setAdSize(AdSize.LARGE_BANNER);
        amadView.setAdUnitId(CommonClass.AM_Banner);


        AdRequest adRequest = new AdRequest.Builder().addTestDevice("CCB059364C0E75003E6D8895D8B39306").build();
        amadView.loadAd(adRequest);

        amadView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e("AM Native Banner AD ", "Loaded !");
                // Clears the container and hides the placeholder before adding the AdMob banner.
                adcontainer.removeAllViews();
                imageView.setVisibility(View.GONE);
                adcontainer.addView(amadView);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("AM Native Banner AD ", "Error !");

                OurAppDatabaseAdapter databaseAdapter = new OurAppDatabaseAdapter(mContext);
                // A zero result leaves the container unchanged and the placeholder visible.
                if(databaseAdapter.getRecordFoundOrNot() != 0) {
                    imageView.setVisibility(View.GONE);
                    NativeAdsDesign nativeAdsDesign = new NativeAdsDesign();
                    adcontainer.addView(nativeAdsDesign.NativeBannerAdsDesign(mContext));
                }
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
