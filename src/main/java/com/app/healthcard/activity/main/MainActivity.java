package com.app.healthcard.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmUser;
import com.app.healthcard.activity.help.HelpActivity;
import com.app.healthcard.activity.parent.ParentActivity;
import com.app.healthcard.fragment.PatientSearchFragment;
import com.app.healthcard.fragment.UserManualFragment;
import com.app.healthcard.util.Constants;
import com.app.healthcard.util.SharePrefUtil;
import com.app.healthcard.util.SharedPreference;
import com.app.healthcard.util.IUpdateDashboard;
import com.app.healthcard.util.Utility;

import io.realm.Realm;

/**
 * The health worker's home screen after login, with the app's menu.
 */
public class MainActivity extends ParentActivity implements IUpdateDashboard {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Utility.firebaseLogEvent("/Home", "/Home", "/Home");
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmUser user = realm.where(RealmUser.class).findFirst();
            if (user != null && Utility.isValidString(user.getName())) {
                ((TextView) findViewById(R.id.tvUserTitle)).setText(getString(R.string.hello) + ", " + Utility.capitalize(user.getName()));
            }
        } finally {
            realm.close();
        }
        // the patient's form list brings this screen back with the search that it came from
        boolean followupSearch = getIntent().getBooleanExtra(Constants.FOLLOWUP_SEARCH, false);
        if (savedInstanceState == null && (followupSearch || getIntent().getBooleanExtra(Constants.PATIENT_SEARCH, false))) {
            showFragment(PatientSearchFragment.newInstance(followupSearch));
        }
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_profile:
                startActivity(new Intent(this, MyProfileActivity.class));
                return true;
            case R.id.action_patient_search:
                showFragment(PatientSearchFragment.newInstance(false));
                return true;
            case R.id.action_followup_search:
                showFragment(PatientSearchFragment.newInstance(true));
                return true;
            case R.id.action_user_manual:
                showFragment(new UserManualFragment());
                return true;
            case R.id.action_help:
                startActivity(new Intent(this, HelpActivity.class));
                return true;
            case R.id.action_logout:
                logout();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /** Forgets the user and their data, keeping the chosen language, and goes back to the login chooser. */
    private void logout() {
        Utility.firebaseLogEvent(Constants.LOGOUT, Constants.LOGOUT, Constants.LOGOUT);
        String language = SharePrefUtil.getLanguage(this);
        SharedPreference.clear(this);
        SharedPreference.saveValue(this, Constants.LANGUAGE, language);
        SharedPreference.saveBoolValue(this, Constants.ISFISRTRUN, true);
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            realm.deleteAll();
            realm.commitTransaction();
        } finally {
            realm.close();
        }
        Intent intent = new Intent(this, MainLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
