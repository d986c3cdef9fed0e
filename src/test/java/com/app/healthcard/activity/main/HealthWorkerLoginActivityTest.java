/*
 * Robolectric tests of the health worker login. logIn signs in through the test server and returns
 * the intent it started. The tests then check what the login stored: the preferences for the user,
 * role, area, device and auth token, and the Realm tables filled for that user's area. A CMO gets
 * a whole district, wider than an ASHA's single block. Empty fields and a wrong password must keep
 * the user on the login screen, with nothing stored and nothing started.
 */
package com.app.healthcard.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmAUserAshaMO;
import com.app.healthcard.RealmBean.RealmBlock;
import com.app.healthcard.RealmBean.RealmForm;
import com.app.healthcard.RealmBean.RealmFormSection;
import com.app.healthcard.RealmBean.RealmNCDInputForm;
import com.app.healthcard.RealmBean.RealmPatient;
import com.app.healthcard.RealmBean.RealmUser;
import com.app.healthcard.RealmBean.RealmVillage;
import com.app.healthcard.ServerTest;
import com.app.healthcard.util.Constants;
import com.app.healthcard.util.SharedPreference;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HealthWorkerLoginActivityTest extends ServerTest {

    /**
     * The preferences read in these tests are stored against the application context.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void anAshaLogsInToMainActivityWithHerUserHerAreaAndTheFormsStored() throws Exception {
        Intent main = logIn("asha1");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        assertTrue(SharedPreference.getBoolValue(context, Constants.ISLOGIN));
        assertEquals("U-ASHA", SharedPreference.getValue(context, Constants.USER_ID));
        // asha1's designation level is 4, and 501 is the device code the login assigns.
        assertEquals(4, SharedPreference.getIntValue(context, Constants.DESIGNATION_LEVEL));
        assertEquals("S1", SharedPreference.getValue(context, Constants.USER_STATE_ID));
        assertEquals("D1", SharedPreference.getValue(context, Constants.USER_DISTRICT_ID));
        assertEquals("B1", SharedPreference.getValue(context, Constants.USER_BLOCK_ID));
        assertEquals(501, SharedPreference.getLongValue(context, Constants.DEVICE_CODE));
        // A non-empty auth token shows the server's key was stored.
        assertFalse(SharedPreference.getValue(context, Constants.KEY_AUTH).isEmpty());
        Realm realm = Realm.getDefaultInstance();
        try {
            // For an ASHA the login stores one user, one block, four villages, four health
            // workers, four forms and sections, and one form record, with all four patients
            // already synced.
            assertEquals(1, realm.where(RealmUser.class).count());
            assertEquals(4, realm.where(RealmForm.class).count());
            assertEquals(4, realm.where(RealmFormSection.class).count());
            assertEquals(1, realm.where(RealmBlock.class).count());
            assertEquals(4, realm.where(RealmVillage.class).count());
            assertEquals(4, realm.where(RealmAUserAshaMO.class).count());
            assertEquals(4, realm.where(RealmPatient.class).equalTo("isSync", true).count());
            assertEquals(1, realm.where(RealmNCDInputForm.class).count());
        } finally {
            realm.close();
        }
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // The greeting carries two spaces before the user's name, and the check expects them
        // exactly.
        assertEquals("Hello,  Sunita Devi", ((TextView) home.findViewById(R.id.tvUserTitle)).getText().toString());
    }

    @Test
    public void aCmoGetsTheBlocksVillagesPatientsAndWorkersOfHerDistrict() throws Exception {
        logIn("cmo1");
        Realm realm = Realm.getDefaultInstance();
        try {
            // The CMO's district holds two blocks and five villages, against the ASHA's one block
            // and four villages.
            assertEquals(2, realm.where(RealmBlock.class).count());
            assertEquals(5, realm.where(RealmVillage.class).count());
            assertEquals(4, realm.where(RealmPatient.class).count());
            assertEquals(4, realm.where(RealmAUserAshaMO.class).count());
        } finally {
            realm.close();
        }
    }

    @Test
    public void anEmptyFieldOrAWrongPasswordKeepsTheUserOnTheLoginScreenWithAMessage() throws Exception {
        HealthWorkerLoginActivity login = Robolectric.buildActivity(HealthWorkerLoginActivity.class).setup().get();
        // The username is checked first, and the password is checked only once a username is
        // given.
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals(login.getString(R.string.please_enter_username), ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.edtUsername)).setText("asha1");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals(login.getString(R.string.please_enter_password), ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.edtPassword)).setText("wrong");
        login.findViewById(R.id.btnLogin).performClick();
        // The failure toast text comes back after an asynchronous call, so the test waits for it.
        waitFor(() -> "login failed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // A failed login must leave the login flag unset and start no activity.
        assertFalse(SharedPreference.getBoolValue(context, Constants.ISLOGIN));
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }
}
