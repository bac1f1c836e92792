// The start (see README): runs the app under Robolectric from its launcher over the contacts
// stand-in, taps through as a user would and prints what each screen shows. Not one of the tests.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.drasalix.recoverdeleted.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Reads CSV seed lines (name, number, flag where "1" means true) from the file named by the
 * "contacts" system property into the contacts provider, then grants contact permissions. It
 * clicks the deleted-contacts button and polls the main looper until the list has an adapter, then
 * prints the search box, rows and tap hint; main exits 1 on any failure.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        ContentResolver resolver = ContactsProvider.install();
        String seed = System.getProperty("contacts");
        for (String line : Files.readAllLines(Paths.get(seed))) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                String[] field = line.split(",", -1);
                ContactsProvider.addContact(resolver, field[0], field[1], field[2].trim().equals("1"));
            }
        }
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity start = open(launch);
        Button button = start.findViewById(R.id.btnDeletedContacts);
        System.out.println("== " + start.getClass().getSimpleName());
        System.out.println("[" + button.getText() + "]");

        button.performClick();
        idle();
        Activity contacts = open(shadowOf(start).getNextStartedActivity());
        ListView list = contacts.findViewById(R.id.lvDeletedContacts);
        while (list.getAdapter() == null) {
            Thread.sleep(10);
            idle();
        }
        EditText search = contacts.findViewById(R.id.etSearch);
        TextView tap = contacts.findViewById(R.id.tvTap);
        System.out.println("== " + contacts.getClass().getSimpleName());
        System.out.println("search: " + (search.isEnabled() ? "enabled" : "disabled") + ", hint \"" + search.getHint() + "\"");
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            TextView number = row.findViewById(R.id.tvNumber);
            System.out.println("  " + ((TextView) row.findViewById(R.id.tvName)).getText()
                    + (number.getVisibility() == View.VISIBLE ? "  " + number.getText() : ""));
        }
        if (tap.getVisibility() == View.VISIBLE) {
            System.out.println(tap.getText());
        }
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
