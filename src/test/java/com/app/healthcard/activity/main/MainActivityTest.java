/*
 * Drives the home screen of a logged-in user through its menu under Robolectric, with ServerTest's
 * server behind it: the profile screen, the user manual link and logout. Each test builds a fresh
 * MainActivity from the Intent that logIn gives for the same user. It then clicks a menu item on
 * the activity's shadow and either inspects the Intent that the click started or builds the
 * started screen from that Intent. The logout test also reuses SplashActivityTest.launch to check
 * where a relaunch lands.
 */
package com.app.healthcard.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmUser;
import com.app.healthcard.ServerTest;
import com.app.healthcard.util.Constants;
import com.app.healthcard.util.SharedPreference;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ServerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private MainActivity home() throws Exception {
        // setup() takes the activity through create, start and resume, so the menu and views exist
        // before a test clicks them.
        return Robolectric.buildActivity(MainActivity.class, logIn("asha1")).setup().get();
    }

    @Test
    public void myProfileShowsTheLoggedInUser() throws Exception {
        MainActivity home = home();
        shadowOf(home).clickMenuItem(R.id.action_profile);
        // The profile screen is not started for real; it is built from the Intent that the home
        // screen recorded, so its lifecycle runs only here.
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();

        assertEquals("Sunita Devi", ((TextView) profile.findViewById(R.id.tvName)).getText().toString());
        // The short name matches the first letter of the full name checked above.
        assertEquals("S", ((TextView) profile.findViewById(R.id.tvShortName)).getText().toString());
        assertEquals("asha1", ((TextView) profile.findViewById(R.id.tvUsername)).getText().toString());
        assertEquals("Rekha Sharma", ((TextView) profile.findViewById(R.id.tvReportingManager)).getText().toString());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.relReporting).getVisibility());
    }

    @Test
    public void theUserManualOpensThePdfOfTheUsersLevel() throws Exception {
        MainActivity home = home();
        shadowOf(home).clickMenuItem(R.id.action_user_manual);
        // Idling runs what the menu click posted to the main looper before btnWeb is clicked.
        shadowOf(home.getMainLooper()).idle();
        home.findViewById(R.id.btnWeb).performClick();

        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual view Intent, whose data string is the manual's URL.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://203.0.113.10:3008/HealthCardANMWeb.pdf", view.getDataString());
    }

    @Test
    public void logoutForgetsTheUserAndARelaunchShowsTheLoginChooser() throws Exception {
        MainActivity home = home();
        // Two alarms are scheduled once the user is logged in; the last assertion checks that both
        // are gone.
        assertEquals(2, shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
        shadowOf(home).clickMenuItem(R.id.action_logout);

        assertEquals(MainLoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(SharedPreference.getBoolValue(context, Constants.ISLOGIN));
        assertEquals("", SharedPreference.getValue(context, Constants.USER_ID));
        // The language setting survives logout, while the login flag and user id are cleared.
        assertEquals("english", SharedPreference.getValue(context, Constants.LANGUAGE));
        Realm realm = Realm.getDefaultInstance();
        try {
            assertEquals(0, realm.where(RealmUser.class).count());
        } finally {
            realm.close();
        }
        // The alarm count is checked only after this relaunch, so neither the logout nor the
        // splash screen may leave an alarm scheduled.
        assertEquals(MainLoginActivity.class.getName(), SplashActivityTest.launch().getComponent().getClassName());
        assertEquals("the sync and SMS alarms end", 0, shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
    }
}
