/*
 * Shows the logged-in user's profile from the local Realm database. init finds the RealmUser whose
 * id matches the user id in shared preferences and fills each text view. Each detail row is made
 * visible only when its value passes Utility.isValidString. No row is hidden here, so a row's
 * starting visibility comes from the layout.
 */
package com.app.healthcard.activity.main;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmUser;
import com.app.healthcard.util.SharePrefUtil;
import com.app.healthcard.util.Utility;

import io.realm.Realm;

public class MyProfileActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_view_profile);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        // The toolbar's up arrow simply finishes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });
        init();
    }

    private void init() {

        // The instance opened here is closed in finally even if the lookup throws. All values are
        // copied into views first, because a managed Realm object can't be read after its Realm
        // closes.
        Realm realm = Realm.getDefaultInstance();
        try {

            RelativeLayout relMobile = findViewById(R.id.relMobile);
            RelativeLayout relAddress = findViewById(R.id.relAddress);
            RelativeLayout relDesignation = findViewById(R.id.relDesignation);
            RelativeLayout relReporting = findViewById(R.id.relReporting);
            RelativeLayout relUsrname = findViewById(R.id.relUsrname);
            RelativeLayout relEmail = findViewById(R.id.relEmail);

            TextView tvMobileNo = findViewById(R.id.tvMobileNo);
            TextView tvDesignation = findViewById(R.id.tvDesignation);
            TextView tvUsername = findViewById(R.id.tvUsername);
            TextView tvReportingManager = findViewById(R.id.tvReportingManager);
            TextView tvAddress = findViewById(R.id.tvAddress);
            TextView tvName = findViewById(R.id.tvName);
            TextView tvEmail = findViewById(R.id.tvEmail);

            Button tvShortName = findViewById(R.id.tvShortName);

            // findFirst returns null when no user has the stored id; the views then keep their
            // layout contents.
            RealmUser realmUserDetails = realm.where(RealmUser.class).equalTo("id", SharePrefUtil.getUserId(MyProfileActivity.this)).findFirst();
            if (realmUserDetails != null) {
                String name = realmUserDetails.getName();
                String contactNo = realmUserDetails.getContactNo();
                String username = realmUserDetails.getUsername();
                String designation = realmUserDetails.getDesignation();
                String reportingManager = realmUserDetails.getReportingManager();
                String address = realmUserDetails.getAddress();
                String emailId = realmUserDetails.getEmail();

                if (Utility.isValidString(contactNo)) {
                    relMobile.setVisibility(View.VISIBLE);
                }
                if (Utility.isValidString(address)) {
                    relAddress.setVisibility(View.VISIBLE);
                }
                if (Utility.isValidString(designation)) {
                    relDesignation.setVisibility(View.VISIBLE);
                }
                if (Utility.isValidString(reportingManager)) {
                    relReporting.setVisibility(View.VISIBLE);
                }
                if (Utility.isValidString(username)) {
                    relUsrname.setVisibility(View.VISIBLE);
                }
                if (Utility.isValidString(emailId)) {
                    relEmail.setVisibility(View.VISIBLE);
                }

                // The badge shows the name's first character passed through Utility.capitalize. An
                // invalid name yields empty text, which also keeps charAt(0) from running on an
                // empty string.
                tvShortName.setText(Utility.isValidString(name) ? Utility.capitalize(String.valueOf(name.charAt(0))) : "");
                tvMobileNo.setText(contactNo);
                tvDesignation.setText(designation);
                tvUsername.setText(username);
                tvReportingManager.setText(reportingManager);
                tvAddress.setText(address);
                tvName.setText(name);
                tvEmail.setText(emailId);
            }
        }
        catch (Exception ex) {
            // Any exception is logged, and views already filled keep their values.
            Utility.catchException(ex);
        } finally {
            if (!realm.isClosed()) {
                realm.close();
            }
        }

    }
}
