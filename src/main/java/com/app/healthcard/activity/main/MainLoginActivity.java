/*
 * Entry screen where the user picks health worker or individual login; it logs a Firebase event
 * for the screen and for each choice. On creation it starts a force-update check with this
 * activity as listener. When onUpdateNeeded reports a required update, a non-cancelable dialog
 * offers the store listing or Cancel, and either button finishes this activity. Back press sends
 * the user to the home screen.
 */
package com.app.healthcard.activity.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.activity.individual.PatientLoginActivity;
import com.app.healthcard.activity.parent.MainParentActivity;
import com.app.healthcard.util.Constants;
import com.app.healthcard.util.Utility;
import com.app.healthcard.webservice.ForceUpdateChecker;

public class MainLoginActivity extends MainParentActivity implements ForceUpdateChecker.OnUpdateNeededListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.man_login);
        initializeFirebase();
        Utility.firebaseLogEvent("/Login", "/Login", "/Login");
        findViewById(R.id.btnLoginHealthWorker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.firebaseLogEvent("HealthWorker", "HealthWorker", "HealthWorker");
                Utility.animateView(v);
                Intent intent = new Intent(MainLoginActivity.this, HealthWorkerLoginActivity.class);
                // CLEAR_TOP removes activities above an existing instance of the target, so
                // repeated taps don't stack login screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        findViewById(R.id.btnLoginIndividual).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.firebaseLogEvent("Individual Login", "Individual Login", "Individual Login");

                Utility.animateView(v);
                Intent intent = new Intent(MainLoginActivity.this, PatientLoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity first; the home intent then brings up the
        // launcher instead of any earlier screen in the task.
        super.onBackPressed();
        exitApp();
    }

    private void exitApp() {

        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);

    }

    private void initializeFirebase() {
        // The check's result arrives asynchronously in onUpdateNeeded.
        ForceUpdateChecker.with(this).onUpdateNeeded(this).check();

    }


    /**
     * Back and outside taps cannot close the dialog, so one of its two buttons must be pressed.
     * isBack decides whether Cancel also finishes the activity; the update button always finishes
     * after opening the store URL.
     */
    private void showDialog(final Activity activity, final String msg, final boolean isBack) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog);
        ((TextView) dialog.findViewById(R.id.text_dialog)).setText(msg);
        Button dialogButton = dialog.findViewById(R.id.btnYes);
        dialogButton.setText(getString(R.string.update_version));
        Button btnCancel = dialog.findViewById(R.id.btnNo);
        btnCancel.setText(getString(R.string.cancel));
        btnCancel.setVisibility(View.VISIBLE);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.animateView(v);
                dialog.dismiss();
                if (isBack) {

                    finish();
                }
            }
        });
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.animateView(v);
                dialog.dismiss();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.PLAY_STORE_APP_URL)));
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onUpdateNeeded(boolean isUpdateRequired) {

        // A false result leaves the login screen usable with no dialog.
        if (isUpdateRequired) {

            showDialog(this, getString(R.string.new_version_available), true);
        }
    }


}
