/*
 * Launch screen: it creates the interstitial helper and starts an ad load. Its one button opens
 * DeletedContacts only through MyIntertitialAd.showIntertitialAd. The navigation happens in that
 * call's OnClick callback, so the helper decides when the next screen starts.
 */
package com.drasalix.recoverdeleted.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.drasalix.recoverdeleted.CommonUtilities.MyAdInterface;
import com.drasalix.recoverdeleted.CommonUtilities.MyIntertitialAd;
import com.drasalix.recoverdeleted.R;
import com.drasalix.recoverdeleted.contact.DeletedContacts;

/**
 * The launcher: one button that opens DeletedContacts through the interstitial.
 */
public class StartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        // The new instance is not kept; loading and showing both go through static methods of
        // MyIntertitialAd.
        new MyIntertitialAd(this);
        MyIntertitialAd.loadIntertitialAd();

        findViewById(R.id.btnDeletedContacts).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyIntertitialAd.showIntertitialAd(new MyAdInterface() {
                    @Override
                    public void OnClick() {
                        // This runs only when the helper calls back, not on the click itself, so
                        // the tests expect it after any shown interstitial has closed.
                        startActivity(new Intent(StartActivity.this, DeletedContacts.class));
                    }
                });
            }
        });
    }
}
