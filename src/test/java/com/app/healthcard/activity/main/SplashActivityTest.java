/*
 * Covers how the launcher picks the first screen from the stored first-run, login and language
 * values. On a first run it shows a language dialog and moves on at once after a pick. On later
 * runs it opens the next screen after a pause, which launch waits out and which MainActivityTest
 * also relies on.
 */
package com.app.healthcard.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import com.app.healthcard.R;
import com.app.healthcard.ServerTest;
import com.app.healthcard.util.Constants;
import com.app.healthcard.util.SharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends ServerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theFirstRunAsksForTheLanguageAndHindiShowsTheLoginChooserInHindi() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Picking Hindi saves the language, marks the first run done and starts the login chooser
        // without the later runs' pause, so no wait is needed here.
        dialog.findViewById(R.id.rd_hindi).performClick();

        assertEquals("hindi", SharedPreference.getValue(context, Constants.LANGUAGE));
        assertTrue(SharedPreference.getBoolValue(context, Constants.ISFISRTRUN));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        MainLoginActivity chooser = Robolectric.buildActivity(MainLoginActivity.class, next).setup().get();
        // The chooser built from that Intent shows its button in Hindi, so the saved language
        // reaches the next screen.
        assertEquals("स्वास्थ्य कार्यकर्ता लॉगिन", ((Button) chooser.findViewById(R.id.btnLoginHealthWorker)).getText().toString());
    }

    @Test
    public void aLaterRunOpensMainActivityWhenLoggedInAndTheLoginChooserOtherwise() throws Exception {
        // With the first run done but no login flag, the splash goes to the login chooser; setting
        // the flag then sends the next launch to the home screen.
        SharedPreference.saveBoolValue(context, Constants.ISFISRTRUN, true);
        assertEquals(MainLoginActivity.class.getName(), launch().getComponent().getClassName());

        SharedPreference.saveBoolValue(context, Constants.ISLOGIN, true);
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    /** Starts the launcher and waits for the screen that it opens after its pause. */
    static Intent launch() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(splash::isFinishing);
        return shadowOf(splash).getNextStartedActivity();
    }
}
