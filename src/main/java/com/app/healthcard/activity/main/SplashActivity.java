/*
 * First screen of the app. On first run a language picker is shown; choosing a language sets the
 * first-run flag, so later launches skip it. Otherwise a background thread waits 1.5 seconds and
 * applies the stored language. It then opens MainActivity if the login flag is set, or
 * MainLoginActivity if not, and finishes the splash.
 */
package com.app.healthcard.activity.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioGroup;

import com.app.healthcard.R;
import com.app.healthcard.enums.LanguageEnum;
import com.app.healthcard.util.Constants;
import com.app.healthcard.util.SharePrefUtil;
import com.app.healthcard.util.SharedPreference;
import com.app.healthcard.util.Utility;

public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        goToNext();

    }

    private void goToNext() {

        // The first-run flag reads false until a language has been chosen in the dialog.
        if (!SharedPreference.getBoolValue(this, Constants.ISFISRTRUN)) {
            showLanguageAlert();
        } else {
            // Sleeping on a separate thread leaves the UI thread free to draw the splash layout
            // during the 1500 ms delay.
            Thread splash = new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        Thread.sleep(1500);

                        // Only a stored value equal to "english" (ignoring case) takes the English
                        // path; any other value, including none, falls to the Hindi locale.
                        if (LanguageEnum.english.toString().equalsIgnoreCase(SharePrefUtil.getLanguage(SplashActivity.this))) {
                            Utility.saveLanguage(SplashActivity.this, LanguageEnum.english.toString());
                        } else {
                            Utility.setLocale(SplashActivity.this, LanguageEnum.hindi.toString());
                        }

                        if (SharedPreference.getBoolValue(SplashActivity.this, Constants.ISLOGIN)) {
                            Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
                            startActivity(mainIntent);
                        } else {
                            Intent mainIntent = new Intent(getApplicationContext(), MainLoginActivity.class);
                            startActivity(mainIntent);
                        }
                        // Finishing the splash means Back from the next screen doesn't return
                        // here.
                        SplashActivity.this.finish();
                    } catch (Exception e) {
                        // If the sleep is interrupted or any step throws, the trace is printed and
                        // no navigation follows.
                        e.printStackTrace();
                    }
                }
            });
            splash.start();
        }
    }

    private void showLanguageAlert() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back cannot dismiss the dialog, so a language must be picked.
        dialog.setCancelable(false);

        dialog.setContentView(R.layout.dialog_language);

        ((RadioGroup) dialog.findViewById(R.id.rd_group)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {


            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rd_english:
                        Utility.saveLanguage(SplashActivity.this, LanguageEnum.english.toString());
                        break;
                    case R.id.rd_hindi:
                        Utility.saveLanguage(SplashActivity.this, LanguageEnum.hindi.toString());
                        break;
                }
                // The flag is saved on any checked change, even an id matching neither case, and
                // navigation then goes by the login flag as on later launches.
                SharedPreference.saveBoolValue(SplashActivity.this, Constants.ISFISRTRUN, true);
                dialog.dismiss();
                if (SharedPreference.getBoolValue(SplashActivity.this, Constants.ISLOGIN)) {

                    Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(mainIntent);
                } else {
                    Intent mainIntent = new Intent(SplashActivity.this, MainLoginActivity.class);
                    startActivity(mainIntent);
                }
                finish();
            }
        });

        Button btnCancel = dialog.findViewById(R.id.btnCancel);

        // With Cancel hidden, picking a language is the only way to close the dialog.
        btnCancel.setVisibility(View.GONE);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.firebaseLogEvent("No", "No", "No");
                Utility.animateView(v);
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
