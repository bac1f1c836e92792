/*
 * Shared fixture for the Robolectric tests, called from each @Before. The AdNetworks switches are
 * static and would otherwise carry over from one test to the next. setUp returns the resolver that
 * the tests seed through ContactsProvider.addContact. The other helpers open DeletedContacts and
 * wait for it, drain the main looper, and read a raw contact's deleted flag back.
 */
package com.drasalix.recoverdeleted;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Looper;
import android.provider.ContactsContract.RawContacts;
import android.widget.ListView;

import com.drasalix.recoverdeleted.contact.DeletedContacts;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.AdNetworks;
import standin.ContactsProvider;

/** The device under the tests: no ad to be had, the contacts stand-in, permissions granted. */
public final class Phone {
    private Phone() {
    }

    public static ContentResolver setUp() {
        AdNetworks.facebook = AdNetworks.admob = AdNetworks.startApp = false;
        AdNetworks.inHouseRecords = 0;
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        return ContactsProvider.install();
    }

    /** Opens the screen and waits until its background load has set the list. */
    public static DeletedContacts openDeletedContacts() throws InterruptedException {
        DeletedContacts activity = Robolectric.buildActivity(DeletedContacts.class).setup().get();
        ListView list = activity.findViewById(R.id.lvDeletedContacts);
        // Polls up to 1000 times with a 5 ms sleep, about five seconds, while the adapter is still
        // null. Each round idles the looper so the posted result can land. If it never lands, the
        // loop just ends and the activity is returned anyway.
        for (int i = 0; i < 1000 && list.getAdapter() == null; i++) {
            Thread.sleep(5);
            idle();
        }
        // A last idle drains whatever the load posted after it set the adapter.
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The deleted flag that the provider holds for a raw contact. */
    public static int deletedFlag(ContentResolver resolver, long id) {
        try (Cursor cursor = resolver.query(RawContacts.CONTENT_URI, null, RawContacts._ID + "=?",
                new String[]{String.valueOf(id)}, null)) {
            // The id must exist: the result of moveToFirst is not checked before getInt reads the
            // row.
            cursor.moveToFirst();
            return cursor.getInt(cursor.getColumnIndex(RawContacts.DELETED));
        }
    }
}
