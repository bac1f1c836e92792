// Stand-in for an ad service that cannot be had here (see README): only the members the app calls.
package com.prelax.moreapp.adapter;

import android.content.Context;

import standin.AdNetworks;

public class OurAppDatabaseAdapter {
    public OurAppDatabaseAdapter(Context context) {
    }

    /** How many in-house ad records there are. */
    public int getRecordFoundOrNot() {
        return AdNetworks.inHouseRecords;
    }
}
