/*
 * Checks that the login chooser offers an update only when Firebase Remote Config's latest version
 * code is above the app's own. The test sets the config defaults before each launch and reads the
 * dialog that Robolectric last recorded.
 */
package com.app.healthcard.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.util.Constants;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainLoginActivityTest {

    @After
    public void forgetTheRemoteConfig() {
        // Resets the defaults so the version code does not leak into later tests that build this
        // screen.
        FirebaseRemoteConfig.getInstance().setDefaults(Collections.emptyMap());
    }

    @Test
    public void theUpdateDialogShowsOnlyWhenRemoteConfigNamesANewerVersionCode() {
        FirebaseRemoteConfig.getInstance().setDefaults(Collections.singletonMap(Constants.LATEST_VERSION_CODE, 58));
        Robolectric.buildActivity(MainLoginActivity.class).setup();
        // 58 must not count as newer than the app's version code, so no dialog appears.
        assertNull(ShadowDialog.getLatestDialog());

        FirebaseRemoteConfig.getInstance().setDefaults(Collections.singletonMap(Constants.LATEST_VERSION_CODE, 59));
        MainLoginActivity chooser = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(chooser.getString(R.string.new_version_available), ((TextView) dialog.findViewById(R.id.text_dialog)).getText().toString());
        dialog.findViewById(R.id.btnYes).performClick();
        // Yes opens the app's own store listing and finishes the chooser.
        assertEquals("market://details?id=com.app.healthcard", shadowOf(chooser).getNextStartedActivity().getDataString());
        assertTrue(chooser.isFinishing());
    }
}
