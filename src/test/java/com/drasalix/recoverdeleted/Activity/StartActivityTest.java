/*
 * Robolectric tests of the way StartActivity is reached and left. Its button must start
 * DeletedContacts. Back from DeletedContacts must start StartActivity and finish that screen. This
 * happens at once when no ad network fills, but only after the in-house interstitial dialog is
 * closed when one in-house record exists. Each test starts from Phone.setUp, which switches every
 * network off.
 */
package com.drasalix.recoverdeleted.Activity;

import static com.drasalix.recoverdeleted.Phone.idle;
import static com.drasalix.recoverdeleted.Phone.openDeletedContacts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.drasalix.recoverdeleted.Phone;
import com.drasalix.recoverdeleted.R;
import com.drasalix.recoverdeleted.contact.DeletedContacts;
import com.prelax.moreapp.InterstitialAdsDesign.D16InterstitialAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.AdNetworks;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Before
    public void setUp() {
        Phone.setUp();
    }

    @Test
    public void theLaunchersButtonOpensDeletedContacts() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Runs the main-looper work queued during setup before the button is clicked.
        idle();

        start.findViewById(R.id.btnDeletedContacts).performClick();

        // No idle follows the click, so with every network off the callback has to fire
        // synchronously for this intent to exist.
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(DeletedContacts.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void backWithNoAdLandsOnStartActivity() throws Exception {
        DeletedContacts contacts = openDeletedContacts();

        contacts.onBackPressed();
        idle();

        assertLandedOnStart(contacts);
    }

    @Test
    public void backWithInHouseRecordsLandsOnStartActivityOnlyWhenTheDialogCloses() throws Exception {
        // With one in-house record and no network filling, the in-house dialog becomes the
        // interstitial that is shown.
        AdNetworks.inHouseRecords = 1;
        DeletedContacts contacts = openDeletedContacts();

        contacts.onBackPressed();
        idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof D16InterstitialAds && dialog.isShowing());
        // Nothing has started while the dialog shows; the navigation waits for the dialog to
        // close.
        assertNull(shadowOf(contacts).getNextStartedActivity());
        ViewGroup content = (ViewGroup) dialog.getWindow().getDecorView().findViewById(android.R.id.content);
        ViewGroup layout = (ViewGroup) content.getChildAt(0);
        // The close control is the last child of the dialog's root layout, and clicking it fires
        // the OnCloseListener.
        layout.getChildAt(layout.getChildCount() - 1).performClick();
        assertLandedOnStart(contacts);
    }

    /**
     * Checks both halves of leaving: StartActivity was started and DeletedContacts is finishing.
     */
    private static void assertLandedOnStart(DeletedContacts contacts) {
        Intent next = shadowOf(contacts).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(contacts.isFinishing());
    }
}
