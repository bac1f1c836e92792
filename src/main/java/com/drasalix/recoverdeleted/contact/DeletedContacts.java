/*
 * Lists raw contacts whose deleted flag is set in the contacts provider, and lets the user restore
 * one by tapping it or restore all from a menu. The first load runs in onCreate through the
 * ShowDialog task, which fills deletedContacts and hands it to a DeletedAdapter. Later reloads go
 * through showDeletedContats and getDeletedContacts on the calling thread. The search box rebuilds
 * an adapter from deletedContacts on each text change, and each row's tag carries the raw contact
 * id that restoreContact writes back to the provider. Back runs an ad flow that ends in callhome,
 * which opens StartActivity and finishes this screen.
 */
package com.drasalix.recoverdeleted.contact;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.prelax.moreapp.InterstitialAdsDesign.D16InterstitialAds;
import com.prelax.moreapp.InterstitialAdsDesign.InterstitialAdsListener;
import com.prelax.moreapp.adapter.OurAppDatabaseAdapter;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.drasalix.recoverdeleted.Activity.StartActivity;
import com.drasalix.recoverdeleted.CommonUtilities.CommonClass;
import com.drasalix.recoverdeleted.CommonUtilities.MyBannerAd;
import com.drasalix.recoverdeleted.CommonUtilities.MyIntertitialAd;
import com.drasalix.recoverdeleted.CommonUtilities.MyNativeBannerAd;
import com.drasalix.recoverdeleted.R;

import java.util.ArrayList;

public class DeletedContacts extends AppCompatActivity implements View.OnClickListener{
    EditText etSearch;
    ListView lvDeletedContacts;
    /**
     * Raised in restoreAll once for each provider update that reports changed rows.
     */
    int count = 0;
    TextView tvTap;
    private ImageView ivMore;
    /**
     * Shared source list: the loaders append to it and then replace it, the search filter reads
     * it, and restores clear it before reloading.
     */
    ArrayList<ContactEntity> deletedContacts = new ArrayList<>();
    /**
     * Replaced rather than updated whenever the list or the filter changes, and the ListView is
     * pointed at each new instance.
     */
    DeletedAdapter deletedAdapter;

    Context mcontext;
    private LinearLayout llBannerAD;
    private StartAppAd startAppAd;
    LinearLayout ll_nativeBannerAd ;
    ImageView logo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_deleted_contacts);
        // Keeps the keyboard closed on entry even though the search box is on screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        mcontext = this;

        logo = (ImageView) findViewById(R.id.logo);

        //Native Banner ad
        ll_nativeBannerAd = (LinearLayout) findViewById(R.id.ll_nativeBannerAd);
        MyNativeBannerAd.NativeBannerAD(mcontext, ll_nativeBannerAd, logo);

        //Banner Ad
        llBannerAD = (LinearLayout) findViewById(R.id.banner_container);
        MyBannerAd.BannerAd(mcontext, llBannerAD);
        // Must run before the listeners below and the loader task, because it assigns
        // lvDeletedContacts and etSearch, which they use.
        mappingWidgets();
        ShowDialog showDialog = new ShowDialog();
        // Starts the first load; the list and the search box state are filled in onPostExecute.
        showDialog.execute();
        lvDeletedContacts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getView set the tag to the row's raw contact id, so the tap restores that
                // contact.
                restoreContact(view.getTag().toString());
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps entities whose name is non-null, at least as long as the query, and
                // contains the query ignoring case; for "an", "Dan" and "ANNA" stay while "Al" is
                // dropped, and empty text keeps every named entity.
                int len = s.length();

                ArrayList<ContactEntity> templist = new ArrayList<>();
                for (ContactEntity entity : deletedContacts) {
                    if (entity.getName() != null) {
                        if (len <= entity.getName().length()) {
                            if (entity.getName().toLowerCase().contains(s.toString().toLowerCase())) {
                                templist.add(entity);
                            }
                        }
                    }
                }
                // Each change sets a new adapter over the filtered copy, so deletedContacts itself
                // is never narrowed and clearing the text brings every named entry back.
                deletedAdapter = new DeletedAdapter(templist);
                lvDeletedContacts.setAdapter(deletedAdapter);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.deleted_contacts, menu);
        return true;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
           if (id == R.id.restore_all) {
               // Restore all runs only when the loaded list holds entries, and the item counts as
               // handled either way.
               if (deletedContacts != null) {
                   if (deletedContacts.size() > 0) {
                       restoreAll();
                   }
               }
            return true;
        }else if (id == R.id.refresh) {
            // Refresh does not return here, so the click also reaches the superclass handler.
            showDeletedContats();
        }

        return super.onOptionsItemSelected(item);
    }

    public void mappingWidgets(){
        etSearch=(EditText)findViewById(R.id.etSearch);
        lvDeletedContacts=(ListView) findViewById(R.id.lvDeletedContacts);
        tvTap=(TextView)findViewById(R.id.tvTap);
        ivMore=(ImageView)findViewById(R.id.ivMore);
        ivMore.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.ivMore){
            // The overflow image opens a popup built from the same menu resource as the action
            // bar, but only restore_all is acted on here, and without the size check used in
            // onOptionsItemSelected.
            PopupMenu popupMenu = new PopupMenu(this,ivMore);
            popupMenu.getMenuInflater().inflate(R.menu.deleted_contacts,popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.M)
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    if(menuItem.getItemId()==R.id.restore_all){
                        restoreAll();
                    }
                    return true;
                }
            });
            popupMenu.show();
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void restoreContact(String id) {
        Log.i("ID", "::" + id);
        // The id is joined into the where clause as text, so it must be the numeric raw contact id
        // from the row tag; id 42 gives the clause _id=42.
        String where = ContactsContract.RawContacts._ID + "=" + id;
        ContentValues contactValues = new ContentValues();
        // Setting DELETED to 0 on the raw contact marks it as no longer deleted in the provider.
        contactValues.put(ContactsContract.RawContacts.DELETED, "0");
        // Only a positive update count shows the toast and reloads; zero changed rows leaves the
        // list as it is.
        if(getContentResolver().update(ContactsContract.RawContacts.CONTENT_URI, contactValues, where, null)>0){
            Toast.makeText(DeletedContacts.this, "Restored Successfully...", Toast.LENGTH_LONG).show();
            deletedContacts.clear();
            showDeletedContats();
        }
        // Runs in both cases; clearing the text fires onTextChanged with an empty query, which
        // rebuilds the adapter from deletedContacts.
        etSearch.setText("");
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void showDeletedContats() {
        // Without READ_CONTACTS this only asks for it with request code 100 and leaves the current
        // list and adapter untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 100);
        } else {
            // getDeletedContacts also appends into deletedContacts, and assigning its return value
            // here replaces the field with the list built by this call.
            deletedContacts = getDeletedContacts();
            deletedAdapter = new DeletedAdapter(deletedContacts);
            lvDeletedContacts.setAdapter(deletedAdapter);
            deletedAdapter.notifyDataSetChanged();
        }
    }

    public ArrayList<ContactEntity> getDeletedContacts() {
        ArrayList<ContactEntity> list = new ArrayList<>();
        ContactEntity entity;


        ContentResolver contentResolver = getContentResolver();
        // The selection is the bare column name, so rows match when their deleted value is
        // non-zero, which returns only flagged raw contacts.
        Cursor cur = contentResolver.query(ContactsContract.RawContacts.CONTENT_URI, null, ContactsContract.RawContacts.DELETED, null, null);
        // An empty result skips the do-while, which would otherwise read before checking for a
        // row.
        if (cur.getCount() > 0) {
            cur.moveToFirst();
            do {
                entity = new ContactEntity();
                String id = cur.getString(cur.getColumnIndex(ContactsContract.RawContacts._ID));
                entity.setId(id);

                // The id ties the lookup to this raw contact, and the MIME type is bound as an
                // argument so only phone rows match.
                String selection = ContactsContract.RawContactsEntity._ID + " = " + id + " AND " + ContactsContract.RawContactsEntity.MIMETYPE + " = ?";
                // Only the first phone row for this id is read, and its DATA1 becomes the number.
                // No phone row gives an empty number, which getView hides.
                Cursor c = contentResolver.query(ContactsContract.RawContactsEntity.CONTENT_URI, null, selection, new String[]{ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE}, null);

                if (c != null && c.moveToFirst()) {
                    entity.setNumber(c.getString(c.getColumnIndex(ContactsContract.RawContactsEntity.DATA1)));
                } else {
                    entity.setNumber("");
                }
                c.close();

                // The name comes from the outer raw contact row and may be null, and the search
                // filter leaves null names out.
                entity.setName(cur.getString(cur.getColumnIndex(ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY)));
                list.add(entity);
                // The same entity goes into both the returned list and the field.
                deletedContacts.add(entity);

            } while (cur.moveToNext());
        }
        cur.close();

        // With no rows the search box is disabled and its hint says there are no contacts.
        if (list.size() <= 0) {
            etSearch.setEnabled(false);
            etSearch.setHint(getResources().getString(R.string.no_contact));
        } else {
            final Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_up);

            // The UI changes go through runOnUiThread so they land on the main thread whichever
            // thread calls this method.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    etSearch.setEnabled(true);
                    etSearch.setHint(getResources().getString(R.string.search_contact));
                    etSearch.setHintTextColor(getResources().getColor(R.color.gray3));
                    tvTap.setVisibility(View.VISIBLE);
                    tvTap.startAnimation(animation);
                }
            });
        }
        return list;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void restoreAll() {
        ContentValues values = new ContentValues();
        values.put(ContactsContract.RawContacts.DELETED, "0");

        ContentResolver contentResolver = getContentResolver();
        // Same flagged-row query as getDeletedContacts.
        Cursor cur = contentResolver.query(ContactsContract.RawContacts.CONTENT_URI, null, ContactsContract.RawContacts.DELETED, null, null);
        Log.i("count",cur.getCount()+"");
        if (cur.getCount() > 0) {
            cur.moveToFirst();
            do {
                // The update below is not limited to the current row: its where clause matches
                // every raw contact still flagged 1, so the first flagged row clears them all and
                // later updates find fewer or no rows to change.
                if (cur.getString(cur.getColumnIndex(ContactsContract.RawContacts.DELETED)).equals("1")) {
                    if (contentResolver.update(ContactsContract.RawContacts.CONTENT_URI, values, ContactsContract.RawContacts.DELETED + "=1", null) > 0) {
                        count++;
                    }
                }
            } while (cur.moveToNext());
            // The toast and reload follow whenever the query returned rows, whether or not an
            // update changed any.
            Toast.makeText(this, "All Contacts Restored...", Toast.LENGTH_LONG).show();
            deletedContacts.clear();
            showDeletedContats();
        }
        cur.close();
        // Runs even when nothing was flagged: tvTap slides down, the listener hides it when the
        // animation ends, and the search box is disabled.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        tvTap.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tvTap.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // These two lines run after the reload above, so the search box ends disabled with the
        // empty hint even if the reload found rows.
        etSearch.setHint(getResources().getString(R.string.no_contact));
        etSearch.setEnabled(false);
    }

    /**
     * Binds each ContactEntity to a contact_row view, working on the list reference it is given.
     */
    public class DeletedAdapter extends BaseAdapter {
        ArrayList<ContactEntity> mcontacts = new ArrayList<>();
        TextView tvName, tvNumber;

        public DeletedAdapter(ArrayList<ContactEntity> mcontacts) {
            this.mcontacts = mcontacts;
        }

        @Override
        public int getCount() {
            return mcontacts.size();
        }

        @Override
        public Object getItem(int i) {
            return mcontacts.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position is the item id; the raw contact id travels in the view tag instead.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ContactEntity entity = mcontacts.get(i);

            LayoutInflater inflater = (LayoutInflater) DeletedContacts.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A recycled row is reused, and a new one is inflated only when none is passed in.
            if (view == null) {
                view = inflater.inflate(R.layout.contact_row, null);
            }
             // The views are looked up on every call and stored in the adapter fields, which each
             // row overwrites.
             tvName = (TextView) view.findViewById(R.id.tvName);
             tvNumber = (TextView) view.findViewById(R.id.tvNumber);

            tvName.setText(entity.getName());
            // A null or empty number hides the number line, so the row shows only the name.
            if (entity.getNumber()!=null && !entity.getNumber().equals("")){
                tvNumber.setText(entity.getNumber());
                tvNumber.setVisibility(View.VISIBLE);
            }else{
                tvNumber.setVisibility(View.GONE);
            }
            // The tag must stay the raw contact id, because the item click handler passes it to
            // restoreContact.
            view.setTag(entity.getId());
            return view;
        }
    }

    /**
     * Loads the flagged contacts behind a horizontal progress dialog: onPreExecute queries,
     * doInBackground reads the rows, and onPostExecute hands the list to the UI.
     */
    public class ShowDialog extends AsyncTask {
        private ProgressDialog progressDialog;
        private ContentResolver contentResolver;
        private Cursor cur;
        final ArrayList<ContactEntity> list = new ArrayList<>();
        int rowsRead=0;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(DeletedContacts.this);
            progressDialog.setTitle("Please Wait");
            progressDialog.setMessage("Loading Deleted Contacts");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            contentResolver = getContentResolver();
            // The cursor is opened here, before the background step, and closed at the end of
            // doInBackground.
            cur = contentResolver.query(ContactsContract.RawContacts.CONTENT_URI, null, ContactsContract.RawContacts.DELETED, null, null);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.show();

        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public Object doInBackground(Object[] objects) {

            ContactEntity entity = null;

            if(cur.getCount()>0){
                // The maximum is the row count, so with 40 rows the bar runs from 1/40 to 40/40.
                progressDialog.setMax(cur.getCount());
                rowsRead=0;
            }


            if (cur.getCount() > 0) {
                cur.moveToFirst();
                do {

                    entity = new ContactEntity();
                    String id = cur.getString(cur.getColumnIndex(ContactsContract.RawContacts._ID));
                    entity.setId(id);

                    String selection = ContactsContract.RawContactsEntity._ID + " = " + id + " AND " + ContactsContract.RawContactsEntity.MIMETYPE + " = ?";
                    Cursor c = contentResolver.query(ContactsContract.RawContactsEntity.CONTENT_URI, null, selection, new String[]{ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE}, null);
                    if (c != null && c.moveToFirst()) {
                        entity.setNumber(c.getString(c.getColumnIndex(ContactsContract.RawContactsEntity.DATA1)));
                    } else {
                        entity.setNumber("");
                    }
                    c.close();

                    entity.setName(cur.getString(cur.getColumnIndex(ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY)));
                    list.add(entity);
                    // While loading, rows go into both list and deletedContacts; onPostExecute
                    // then points deletedContacts at list.
                    deletedContacts.add(entity);

                    // Each row moves the progress bar one step.
                    progressDialog.setProgress(++rowsRead);
                } while (cur.moveToNext());
            }
            cur.close();

            // Returns null; onPostExecute reads the list field instead of its argument.
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);
           final Animation animation = AnimationUtils.loadAnimation(DeletedContacts.this, R.anim.slide_up);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // list is final and created with the task, so only its size decides between
                    // the searchable state and the empty state.
                    if (list != null && list.size() > 0) {
                        etSearch.setEnabled(true);
                        etSearch.setHint(getResources().getString(R.string.search_contact));
                        etSearch.setHintTextColor(getResources().getColor(R.color.gray3));
                        tvTap.setVisibility(View.VISIBLE);
                        tvTap.startAnimation(animation);
                    } else {
                        etSearch.setEnabled(false);
                        etSearch.setHint(getResources().getString(R.string.no_contact));
                    }
                }
            });
            // The field now refers to the task's list, so later filtering and restores work on it.
            deletedContacts = list;
            deletedAdapter = new DeletedAdapter(deletedContacts);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    lvDeletedContacts.setAdapter(deletedAdapter);
                    deletedAdapter.notifyDataSetChanged();
                }
            });

            // Dismissed after the adapter update has been posted.
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        //Full Screen AD
        new MyIntertitialAd(mcontext);
        // A new MyIntertitialAd is built with the context on every resume, before the static load
        // call.
        MyIntertitialAd.loadIntertitialAd();
    }

    //startapp ad
    public void loadStartappAd() {
        startAppAd = new StartAppAd(mcontext);
        // The shared CommonClass.AdLoadFlag is set to false before each load.
        CommonClass.AdLoadFlag = false;
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                Log.e("Startapp Ad", "Loaded !!");
                // A loaded ad is shown at once, and leaving the screen then waits for adHidden.
                showStartappAd();
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                Log.e("Startapp Ad", "Failed !!");
                // The fallback dialog appears only when getRecordFoundOrNot returns non-zero.
                // Otherwise nothing is shown and the screen is left at once.
                if (new OurAppDatabaseAdapter(mcontext).getRecordFoundOrNot() != 0) {
                    final D16InterstitialAds d = new D16InterstitialAds(mcontext);
                    d.setCanceledOnTouchOutside(false);
                    d.setAnimationEnable(true);
                    // Closing the dialog and releasing back each dismiss it and go home.
                    d.setOnCloseListener(new InterstitialAdsListener.OnCloseListener() {
                        @Override
                        public void onClick() {
                            d.dismiss();
                            callhome();
                        }
                    });
                    d.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            int keyAction = event.getAction();
                            if (keyCode == KeyEvent.KEYCODE_BACK && keyAction == KeyEvent.ACTION_UP) {
                                d.dismiss();
                                callhome();
                            }
                            // Returning false leaves the key event to the dialog's own handling.
                            return false;
                        }
                    });
                    d.show();
                } else {
                    callhome();
                }
            }
        });
    }

    public void showStartappAd() {
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(Ad ad) {
                Log.e("Startapp Ad", "Close !!");
                callhome();
            }

            @Override
            public void adDisplayed(Ad ad) {

            }

            @Override
            public void adClicked(Ad ad) {

            }

            @Override
            public void adNotDisplayed(Ad ad) {

            }
        });
    }

    /**
     * Opens StartActivity and finishes this activity, which removes it from the back stack.
     */
    public void callhome() {
        startActivity(new Intent(DeletedContacts.this, StartActivity.class));
        finish();
    }

    /**
     * Back never calls super. Leaving goes through the ad flow, and callhome runs when the ad
     * closes, or at once when none is shown.
     */
    @Override
    public void onBackPressed() {
        loadStartappAd();
    }
}
