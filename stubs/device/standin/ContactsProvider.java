// Stand-in for the phone's contacts provider (authority com.android.contacts), which is part of the
// device and missing under Robolectric (see README). Backed by an in-memory SQLite database.
package standin;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Holds raw_contacts and their data rows; raw_contact_entities joins them, one row per data row
 * (or one with empty data), its _id the raw contact's id. Selections are run as given.
 */
public class ContactsProvider extends ContentProvider {
    private SQLiteDatabase db;

    /** Registers the provider with Robolectric and returns the app's resolver. */
    public static ContentResolver install() {
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        return RuntimeEnvironment.getApplication().getContentResolver();
    }

    /** Adds a raw contact as a phone does: the raw contact, its name row, then its number row. */
    public static long addContact(ContentResolver resolver, String name, String number, boolean deleted) {
        ContentValues contact = new ContentValues();
        contact.put(RawContacts.DISPLAY_NAME_PRIMARY, name);
        contact.put(RawContacts.DELETED, deleted ? 1 : 0);
        long id = ContentUris.parseId(resolver.insert(RawContacts.CONTENT_URI, contact));
        addData(resolver, id, StructuredName.CONTENT_ITEM_TYPE, name);
        if (number != null && !number.isEmpty()) {
            addData(resolver, id, Phone.CONTENT_ITEM_TYPE, number);
        }
        return id;
    }

    private static void addData(ContentResolver resolver, long rawContactId, String mimeType, String data1) {
        ContentValues data = new ContentValues();
        data.put(Data.RAW_CONTACT_ID, rawContactId);
        data.put(Data.MIMETYPE, mimeType);
        data.put(Data.DATA1, data1);
        resolver.insert(Data.CONTENT_URI, data);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " display_name TEXT, deleted INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " raw_contact_id INTEGER NOT NULL REFERENCES raw_contacts(_id), mimetype TEXT, data1 TEXT)");
        db.execSQL("CREATE VIEW raw_contact_entities AS SELECT raw_contacts._id AS _id, deleted,"
                + " data._id AS data_id, mimetype, data1 FROM raw_contacts"
                + " LEFT JOIN data ON data.raw_contact_id = raw_contacts._id");
        return true;
    }

    private static String table(Uri uri) {
        // The first path segment names the table, with no URI matching; the real provider rejects
        // paths it does not know.
        return uri.getPathSegments().get(0);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insertOrThrow(table(uri), null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table(uri), values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Removes rows at once, whereas the real provider, unless the caller is a sync adapter,
        // only sets a raw contact's deleted flag to 1.
        return db.delete(table(uri), selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        // Gives null for every URI, unlike the real provider, which returns a MIME type for its
        // content URIs.
        return null;
    }
}
