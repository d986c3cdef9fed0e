package com.app.healthcard.activity.report.common;

import android.content.Intent;

import com.app.healthcard.RealmBean.RealmNCDInputForm;

import io.realm.RealmQuery;

/**
 * The records of a patient's follow-up form: those of one month when the extras month (0 for January) and
 * year name it, or else all.
 */
public class FollowupHistoryActivity extends HealthCardHistoryActivity {

    @Override
    protected RealmQuery<RealmNCDInputForm> filter(RealmQuery<RealmNCDInputForm> records) {
        Intent intent = getIntent();
        if (intent.hasExtra("month")) {
            records = records.equalTo("month", intent.getIntExtra("month", 0)).equalTo("year", intent.getIntExtra("year", 0));
        }
        return records;
    }
}
