/*
 * Robolectric tests of the order in which providers are tried for the two banner slots on
 * DeletedContacts and for the interstitial shown before that screen. They drive the providers
 * through the static AdNetworks switches. Phone.setUp turns every network off, so each test
 * switches on only what it needs. The earliest provider that fills keeps a slot. When none fills,
 * the in-house designs take it, and the logo is hidden whenever a slot got a view. The
 * interstitial callback runs only after whatever was shown has closed.
 */
package com.drasalix.recoverdeleted.CommonUtilities;

import static com.drasalix.recoverdeleted.Phone.idle;
import static com.drasalix.recoverdeleted.Phone.openDeletedContacts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasalix.recoverdeleted.Activity.StartActivity;
import com.drasalix.recoverdeleted.Phone;
import com.drasalix.recoverdeleted.R;
import com.drasalix.recoverdeleted.contact.DeletedContacts;
import com.prelax.moreapp.InterstitialAdsDesign.D16InterstitialAds;
import com.startapp.android.publish.ads.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.AdNetworks;

@RunWith(RobolectricTestRunner.class)
public class AdChainsTest {

    @Before
    public void setUp() {
        Phone.setUp();
        // As in a fresh process: no StartApp interstitial loaded yet.
        MyIntertitialAd.startAppAd = null;
    }

    @Test
    public void bannersFallThroughToTheInHouseDesigns() throws Exception {
        AdNetworks.inHouseRecords = 1;
        DeletedContacts activity = openDeletedContacts();

        LinearLayout banner = activity.findViewById(R.id.banner_container);
        // The StartApp Banner stays in the container even though it did not fill, and the in-house
        // design is added after it, which gives two children.
        assertEquals(2, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof Banner);
        assertTrue(banner.getChildAt(1) instanceof TextView);
        LinearLayout nativeBanner = activity.findViewById(R.id.ll_nativeBannerAd);
        // The native slot gets only the in-house design.
        assertEquals(1, nativeBanner.getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.logo).getVisibility());
    }

    @Test
    public void theEarliestProviderThatFillsWinsEachBanner() throws Exception {
        // AdMob alone fills, so both slots hold AdMob views and no StartApp Banner is added.
        AdNetworks.admob = true;
        DeletedContacts activity = openDeletedContacts();
        LinearLayout banner = activity.findViewById(R.id.banner_container);
        LinearLayout nativeBanner = activity.findViewById(R.id.ll_nativeBannerAd);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertTrue(nativeBanner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertEquals(View.GONE, activity.findViewById(R.id.logo).getVisibility());

        // Facebook is switched on while AdMob stays on. Facebook's views then take both slots,
        // which shows Facebook is tried ahead of AdMob.
        AdNetworks.facebook = true;
        // A new DeletedContacts is built so the banner chains run again with both switches on.
        activity = openDeletedContacts();
        banner = activity.findViewById(R.id.banner_container);
        nativeBanner = activity.findViewById(R.id.ll_nativeBannerAd);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertEquals(1, nativeBanner.getChildCount());
        assertFalse(nativeBanner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertEquals(View.GONE, activity.findViewById(R.id.logo).getVisibility());
    }

    @Test
    public void interstitialFallsThroughToTheInHouseDialogAndCallsBackWhenItCloses() {
        AdNetworks.inHouseRecords = 1;
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle();
        // AdLoadFlag ends up true even though no network filled, because the in-house record
        // counts.
        assertTrue(CommonClass.AdLoadFlag);

        start.findViewById(R.id.btnDeletedContacts).performClick();
        // No network has an interstitial, so the click shows the in-house dialog instead of
        // navigating.
        D16InterstitialAds dialog = (D16InterstitialAds) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(start).getNextStartedActivity());

        // A back key-up is expected to dismiss the dialog and still start DeletedContacts, so
        // dismissing by back must reach the same callback as the close button.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
        assertEquals(DeletedContacts.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void interstitialShowsAdMobWhenItFillsAndCallsBackWhenItCloses() {
        AdNetworks.admob = true;
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle();
        assertTrue(CommonClass.AdLoadFlag);

        start.findViewById(R.id.btnDeletedContacts).performClick();
        // Nothing starts during the click; only after the looper idles have AdMob's open and close
        // run the callback.
        assertNull(shadowOf(start).getNextStartedActivity());
        idle();
        assertEquals(DeletedContacts.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }
}
