// Stand-in for an ad service that cannot be had here (see README): only the members the app calls.
package standin;

import android.os.Handler;
import android.os.Looper;

/**
 * The ad stand-ins' switches. No ad network is reachable, so by default every load fails and the
 * in-house adapter has no records; only a test's own call sets these to make one fill.
 */
public final class AdNetworks {
    public static boolean facebook, admob, startApp;
    public static int inHouseRecords;

    private AdNetworks() {
    }

    /** Answers a load later on the main looper, never inside the call, as the real SDKs do. */
    public static void answer(boolean fill, Runnable loaded, Runnable failed) {
        new Handler(Looper.getMainLooper()).post(fill ? loaded : failed);
    }
}
