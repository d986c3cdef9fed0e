/*
 * Hosts the home dashboard as a ViewPager with one page per age band and a TabLayout bound to it,
 * and opens the searches, reports, profile, help and manual from the options menu. A receiver
 * registered in onCreate and unregistered in onDestroy shows the sync status and, when the sync
 * ends, asks each IUpdateTask fragment to refresh. onCreate also sets two repeating alarms to
 * SyncReceiver, one to sync and one to send SMS. Logout cancels them by rebuilding the same
 * PendingIntents, then clears the preferences and every Realm object before opening the login
 * chooser.
 */
package com.app.healthcard.activity.main;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.healthcard.R;
import com.app.healthcard.activity.help.HelpActivity;
import com.app.healthcard.activity.parent.ParentActivity;
import com.app.healthcard.activity.report.followupReport.FollowupFilterActivity;
import com.app.healthcard.activity.report.pendingfollowup.ReportFragmentActivity;
import com.app.healthcard.activity.report.riskfactor.RiskFactorFilterActivity;
import com.app.healthcard.fragment.AdminDashboardFragmentAll;
import com.app.healthcard.fragment.PatientSearchFragment;
import com.app.healthcard.fragment.UserManualFragment;
import com.app.healthcard.synch.SyncReceiver;
import com.app.healthcard.util.Constants;
import com.app.healthcard.util.SharePrefUtil;
import com.app.healthcard.util.SharedPreference;
import com.app.healthcard.util.IUpdateDashboard;
import com.app.healthcard.util.IUpdateTask;
import com.app.healthcard.util.Utility;
import com.google.android.material.tabs.TabLayout;

import io.realm.Realm;

/**
 * The user's home screen after login: the dashboard of each age band, and the app's menu.
 */
public class MainActivity extends ParentActivity implements IUpdateDashboard {

    /** The dashboard's pages: an age band each, with its tab's title (the report filter's age choices). */
    private static final String[] AGE_TYPES = {Constants.ALL, Constants.BETWEEN, Constants.GREATER};
    /**
     * This array is read at the same positions as AGE_TYPES, whose length sets the page count, so
     * the two must stay equal in length and order.
     */
    private static final String[] AGE_TITLES = {"All", "18-30", "+30"};

    /** Shows how the background sync goes: SyncHealthCardService's progress, its end or its error. */
    private final BroadcastReceiver syncIndicators = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The status view is looked up on every broadcast and made visible from the first one.
            TextView tvSyncStatus = findViewById(R.id.tvSyncStatus);
            tvSyncStatus.setVisibility(View.VISIBLE);
            String error = intent.getStringExtra(Constants.SYNC_ERROR);
            // Error text takes precedence over the done flag. Without an error, SYNC_DONE chooses
            // between the done and progress strings, and a missing flag counts as progress.
            if (Utility.isValidString(error)) {
                tvSyncStatus.setText(error);
            } else {
                tvSyncStatus.setText(intent.getBooleanExtra(Constants.SYNC_DONE, false) ? R.string.sync_done : R.string.sync_progress);
            }
            // Only a finished sync refreshes pages; progress and error broadcasts do not.
            if (intent.getBooleanExtra(Constants.SYNC_DONE, false)) {
                // The list holds the pager's pages and any search or manual fragment placed in the
                // container.
                for (Fragment page : getSupportFragmentManager().getFragments()) {
                    if (page instanceof IUpdateTask) {
                        ((IUpdateTask) page).updateFragment();
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Utility.firebaseLogEvent("/Home", "/Home", "/Home");
        ViewPager pager = findViewById(R.id.pager);
        // Only the visible page is resumed. getItem runs only when the adapter needs a page, so
        // each page is created with DASHBOARD_YEAR and its band.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Position 1, for example, gives the title "18-30" with the BETWEEN age type.
                return AdminDashboardFragmentAll.newInstance(Constants.DASHBOARD_YEAR, AGE_TITLES[position], AGE_TYPES[position]);
            }

            @Override
            public int getCount() {
                return AGE_TYPES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return AGE_TITLES[position];
            }
        });
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(pager);
        // the patient's form list brings this screen back with the search that it came from
        boolean followupSearch = getIntent().getBooleanExtra(Constants.FOLLOWUP_SEARCH, false);
        // After a recreation the fragment manager restores its back stack, so the search is added
        // only on a fresh start to avoid a duplicate.
        if (savedInstanceState == null && (followupSearch || getIntent().getBooleanExtra(Constants.PATIENT_SEARCH, false))) {
            showFragment(PatientSearchFragment.newInstance(followupSearch));
        }
        IntentFilter filter = new IntentFilter(Constants.SYNC_INDICATORS);
        // From API 33 the receiver is registered as not exported, so only the app's own broadcasts
        // reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(syncIndicators, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(syncIndicators, filter);
        }
        // the sync starts now and repeats until logout; the SMS go out after it, until none waits
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // Elapsed realtime matches ELAPSED_REALTIME_WAKEUP. The sync fires now and the SMS alarm
        // 15 minutes later, and both repeat about every 15 minutes, inexactly.
        long now = SystemClock.elapsedRealtime();
        // An equal PendingIntent replaces an alarm that is already set, so a second onCreate does
        // not double the alarms.
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, now,
                AlarmManager.INTERVAL_FIFTEEN_MINUTES, alarm(SyncReceiver.REQUEST_CODE, 1));
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, now + AlarmManager.INTERVAL_FIFTEEN_MINUTES,
                AlarmManager.INTERVAL_FIFTEEN_MINUTES, alarm(SyncReceiver.REQUEST_CODE_SMS, 2));
    }

    /** @return the broadcast to SyncReceiver of an alarm: alaramRequest 1 syncs, 2 sends the SMS */
    private PendingIntent alarm(int requestCode, int alaramRequest) {
        // PendingIntent equality ignores extras, so the two alarms are told apart by their request
        // codes, and FLAG_UPDATE_CURRENT refreshes the extra of an existing one.
        Intent intent = new Intent(this, SyncReceiver.class).putExtra(Constants.ALARAM_REQUEST, alaramRequest);
        return PendingIntent.getBroadcast(this, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    protected void onDestroy() {
        // This matches the registration in onCreate.
        unregisterReceiver(syncIndicators);
        super.onDestroy();
    }

    private void showFragment(Fragment fragment) {
        // The fragment is added to the back stack, so Back removes it and shows the dashboard
        // again.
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
            case R.id.action_risk_report:
            case R.id.action_supplementary_report:
                // Both report items open the same filter screen; IS_SUPPLEM is true only for the
                // supplementary item.
                startActivity(new Intent(this, RiskFactorFilterActivity.class)
                        .putExtra(Constants.IS_SUPPLEM, item.getItemId() == R.id.action_supplementary_report));
                return true;
            case R.id.action_followup_report:
                startActivity(new Intent(this, FollowupFilterActivity.class));
                return true;
            case R.id.action_pending_followup_report:
                startActivity(new Intent(this, ReportFragmentActivity.class));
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
        // The language is read before clear, which removes it along with the rest.
        String language = SharePrefUtil.getLanguage(this);
        SharedPreference.clear(this);
        SharedPreference.saveValue(this, Constants.LANGUAGE, language);
        SharedPreference.saveBoolValue(this, Constants.ISFISRTRUN, true);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // Rebuilt with the same request codes and intents, these match the alarms set in onCreate
        // and stop them.
        alarmManager.cancel(alarm(SyncReceiver.REQUEST_CODE, 1));
        alarmManager.cancel(alarm(SyncReceiver.REQUEST_CODE_SMS, 2));
        Realm realm = Realm.getDefaultInstance();
        try {
            // Every object of every model in the default Realm is deleted in one transaction, and
            // finally closes the instance even when that throws.
            realm.beginTransaction();
            realm.deleteAll();
            realm.commitTransaction();
        } finally {
            realm.close();
        }
        Intent intent = new Intent(this, MainLoginActivity.class);
        // The task is cleared so Back cannot return to the logged-out home screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
