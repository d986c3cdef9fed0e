package com.app.healthcard.activity.parent;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.app.healthcard.enums.LanguageEnum;
import com.app.healthcard.util.SharePrefUtil;
import com.app.healthcard.util.Utility;

/**
 * Parent activity that applies the saved app language when it is created.
 */

public class MainParentActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String currentLanguage = SharePrefUtil.getLanguage(this);
        // Any saved value other than english, including null or an unknown code, falls back to
        // Hindi. The chosen language is then saved again through Utility.saveLanguage each time an
        // activity is created.
        if (LanguageEnum.english.toString().equalsIgnoreCase(currentLanguage))
            Utility.saveLanguage(this, LanguageEnum.english.toString());
        else
            Utility.saveLanguage(this, LanguageEnum.hindi.toString());
    }

    /**
     * Method to show Toast Message
     *
     * @param strMsg: content to be  shown
     */
    protected void showToastMessage(String strMsg) {
        Utility.showToastMessage(this, strMsg);
    }
}
