package com.app.healthcard;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.app.healthcard.activity.main.HealthWorkerLoginActivity;

import com.app.healthcard.enums.LanguageEnum;
import com.app.healthcard.util.Constants;
import com.app.healthcard.util.SharedPreference;
import com.app.healthcard.webservice.APIClient;

import healthcard.server.HealthCardServer;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the screen tests: the server stand-in runs on a free loopback port and the app is pointed at it,
 * in English.
 */
public abstract class ServerTest {

    protected HealthCardServer server;

    @Before
    public void startServer() throws Exception {
        server = new HealthCardServer("127.0.0.1", 0).start();
        System.setProperty(APIClient.SERVER_PROPERTY, server.getUrl());
        SharedPreference.saveValue(RuntimeEnvironment.getApplication(), Constants.LANGUAGE, LanguageEnum.english.toString());
    }

    /** FileProvider keeps, for the process, the folders of the test that shared a file first; each test has its own. */
    @Before
    public void forgetSharedFolders() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void stopServer() {
        System.clearProperty(APIClient.SERVER_PROPERTY);
        server.stop();
    }

    /**
     * Runs the main looper until the condition holds: the app's HTTP callbacks arrive on other threads.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("Timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Runs the main looper until the screen starts another, and gives the intent that it started. */
    protected static Intent nextStarted(Activity activity) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Logs in on the health worker's login screen as a seeded user (password pass123).
     *
     * @return the intent of the screen that the login opens
     */
    protected static Intent logIn(String username) throws Exception {
        HealthWorkerLoginActivity login = Robolectric.buildActivity(HealthWorkerLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edtUsername)).setText(username);
        ((EditText) login.findViewById(R.id.edtPassword)).setText("pass123");
        login.findViewById(R.id.btnLogin).performClick();
        waitFor(login::isFinishing);
        return shadowOf(login).getNextStartedActivity();
    }
}
