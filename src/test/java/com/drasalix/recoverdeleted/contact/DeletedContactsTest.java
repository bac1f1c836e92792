/*
 * Robolectric tests of DeletedContacts against the contacts provider that Phone.setUp installs.
 * They check which raw contacts are listed, how a row without a number looks, how search filters,
 * and how restoring one contact or all of them clears the deleted flag, shows a toast and reloads
 * the list. Contacts are seeded with addContact, whose last argument marks the raw contact
 * deleted.
 */
package com.drasalix.recoverdeleted.contact;

import static com.drasalix.recoverdeleted.Phone.deletedFlag;
import static com.drasalix.recoverdeleted.Phone.idle;
import static com.drasalix.recoverdeleted.Phone.openDeletedContacts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.drasalix.recoverdeleted.Phone;
import com.drasalix.recoverdeleted.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.ContactsProvider;

@RunWith(RobolectricTestRunner.class)
public class DeletedContactsTest {
    /**
     * Ids returned by addContact for the seeded deleted contacts, kept so their flags can be read
     * after a restore.
     */
    private ContentResolver resolver;
    private long anna, daniel, maria;

    @Before
    public void setUp() {
        resolver = Phone.setUp();
    }

    /**
     * Three deleted contacts, Maria Lopez without a number, plus Tom Reed, who is not deleted and
     * must never be listed.
     */
    private void seed() {
        anna = ContactsProvider.addContact(resolver, "Anna Berg", "+46 70 111 22 33", true);
        daniel = ContactsProvider.addContact(resolver, "Daniel Okafor", "555-0142", true);
        maria = ContactsProvider.addContact(resolver, "Maria Lopez", null, true);
        ContactsProvider.addContact(resolver, "Tom Reed", "555-0199", false);
    }

    private static ListView list(DeletedContacts activity) {
        return activity.findViewById(R.id.lvDeletedContacts);
    }

    /** Each listed row as "name|number", the number empty when its line is hidden. */
    private static List<String> rows(DeletedContacts activity) {
        ListView list = list(activity);
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView asks the adapter for a new row rather than a recycled one, so
            // this reads the adapter's data.
            View row = adapter.getView(i, null, list);
            TextView number = row.findViewById(R.id.tvNumber);
            rows.add(((TextView) row.findViewById(R.id.tvName)).getText() + "|"
                    + (number.getVisibility() == View.VISIBLE ? number.getText() : ""));
        }
        return rows;
    }

    /**
     * An empty list disables the search box and swaps its hint to the no_contact string.
     */
    private static void assertEmptyHint(DeletedContacts activity) {
        EditText search = activity.findViewById(R.id.etSearch);
        assertFalse(search.isEnabled());
        assertEquals(activity.getString(R.string.no_contact), search.getHint().toString());
    }

    @Test
    public void opensWithNothingDeletedAndTheAdsFailingQuietly() throws Exception {
        ContactsProvider.addContact(resolver, "Tom Reed", "555-0199", false);
        DeletedContacts activity = openDeletedContacts();

        // Tom Reed is not deleted, so nothing is listed, the tap hint is hidden and the logo stays
        // visible because no ad slot was filled.
        assertEquals(0, list(activity).getAdapter().getCount());
        assertEmptyHint(activity);
        assertEquals(View.GONE, activity.findViewById(R.id.tvTap).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.logo).getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void listsEachDeletedContactWithItsNumberBehindTheProgressDialog() throws Exception {
        seed();
        DeletedContacts activity = openDeletedContacts();

        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Rows are expected in insertion order. Maria Lopez has no number, so her number line is
        // hidden and her entry ends in an empty part after the bar.
        assertEquals(List.of("Anna Berg|+46 70 111 22 33", "Daniel Okafor|555-0142", "Maria Lopez|"), rows(activity));
        EditText search = activity.findViewById(R.id.etSearch);
        assertTrue(search.isEnabled());
        assertEquals(activity.getString(R.string.search_contact), search.getHint().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvTap).getVisibility());
    }

    @Test
    public void rowsReusedWhileScrollingShowTheirNumbers() throws Exception {
        // Anna Berg, first and without a number, hides her number line; scrolling recycles that
        // view, so every reused row must make its number visible again.
        ContactsProvider.addContact(resolver, "Anna Berg", null, true);
        for (int i = 0; i < 30; i++) {
            ContactsProvider.addContact(resolver, "Contact " + i, "555-01" + i, true);
        }
        ListView list = list(openDeletedContacts());
        // Idling three seconds of looper time lets the smooth scroll finish.
        list.smoothScrollToPosition(29);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertTrue(list.getFirstVisiblePosition() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals(View.VISIBLE, list.getChildAt(i).findViewById(R.id.tvNumber).getVisibility());
        }
    }

    @Test
    public void searchFiltersByNameAnywhereIgnoringCaseAndClearingShowsAll() throws Exception {
        seed();
        DeletedContacts activity = openDeletedContacts();
        EditText search = activity.findViewById(R.id.etSearch);

        // AN matches Anna and Daniel but not Maria Lopez, which shows that matching ignores case
        // and finds the text anywhere in the name.
        search.setText("AN");
        assertEquals(List.of("Anna Berg|+46 70 111 22 33", "Daniel Okafor|555-0142"), rows(activity));
        search.setText("lop");
        assertEquals(List.of("Maria Lopez|"), rows(activity));
        search.setText("");
        assertEquals(3, list(activity).getAdapter().getCount());
    }

    @Test
    public void tappingARowRestoresThatContact() throws Exception {
        seed();
        DeletedContacts activity = openDeletedContacts();
        EditText search = activity.findViewById(R.id.etSearch);
        search.setText("dan");

        idle();
        // The filtered list holds only Daniel, so position 0 is Daniel, not Anna; the restore must
        // act on the filtered row.
        assertTrue(shadowOf(list(activity)).performItemClick(0));

        assertEquals(0, deletedFlag(resolver, daniel));
        assertEquals(1, deletedFlag(resolver, anna));
        assertEquals("Restored Successfully...", ShadowToast.getTextOfLatestToast());
        // After a restore the search text is cleared and the list reloads without the restored
        // contact.
        assertEquals("", search.getText().toString());
        assertEquals(List.of("Anna Berg|+46 70 111 22 33", "Maria Lopez|"), rows(activity));
    }

    @Test
    public void restoreAllFromTheActionBarAndFromThePopupMenu() throws Exception {
        seed();
        DeletedContacts activity = openDeletedContacts();

        assertTrue(shadowOf(activity).clickMenuItem(R.id.restore_all));
        assertRestoredAll(activity);

        // Eve is deleted after the list has reloaded empty, yet the popup's restore clears her
        // flag, so restore-all acts on the provider rather than on the rows on screen.
        long eve = ContactsProvider.addContact(resolver, "Eve Stone", "555-0111", true);
        // Clearing the first toast makes the check in assertRestoredAll prove that the popup path
        // showed its own toast.
        ShadowToast.reset();
        activity.findViewById(R.id.ivMore).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull(popup);
        // Calls the popup's listener directly with the restore_all item, as a tap on it would.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.restore_all));
        assertEquals(0, deletedFlag(resolver, eve));
        assertRestoredAll(activity);
    }

    private void assertRestoredAll(DeletedContacts activity) {
        // Drains the looper first so any reload that was posted has been applied.
        idle();
        for (long id : new long[]{anna, daniel, maria}) {
            assertEquals(0, deletedFlag(resolver, id));
        }
        assertEquals("All Contacts Restored...", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list(activity).getAdapter().getCount());
        assertEmptyHint(activity);
        assertEquals(View.GONE, activity.findViewById(R.id.tvTap).getVisibility());
    }

    @Test
    public void refreshReloadsFromTheProviderAndAsksForReadContactsWithoutIt() throws Exception {
        seed();
        DeletedContacts activity = openDeletedContacts();
        ContactsProvider.addContact(resolver, "Eve Stone", "555-0111", true);

        shadowOf(activity).clickMenuItem(R.id.refresh);
        // Eve was deleted after opening, so the count of 4 (three seeded plus Eve) shows that
        // refresh queries the provider again.
        assertEquals(4, list(activity).getAdapter().getCount());

        ContactsProvider.addContact(resolver, "Finn Holt", "555-0122", true);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_CONTACTS);
        shadowOf(activity).clickMenuItem(R.id.refresh);
        // With READ_CONTACTS denied, refresh asks for it with request code 100 and leaves the list
        // at 4, so Finn is not loaded.
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(4, list(activity).getAdapter().getCount());
    }
}
