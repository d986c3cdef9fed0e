package com.app.healthcard.activity.parent;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.FileProvider;

import com.app.healthcard.R;
import com.app.healthcard.util.Constants;
import com.app.healthcard.util.Utility;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * Base of the app's screens: the header with its back arrow, the progress and message dialogs, the date
 * fields, and the data backup.
 */
public class ParentActivity extends MainParentActivity {

    private ProgressDialog progressDialog;

    /**
     * Shows the back arrow in the action bar; it closes the screen.
     */
    protected void setHeader() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void showProgress(boolean show) {
        if (show) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getString(R.string.loading));
                progressDialog.setCancelable(false);
            }
            progressDialog.show();
        } else if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** Writes today's date in the {@link Constants#DATE_FORMAT} form. */
    protected void setToadyDate(TextView textView) {
        textView.setText(Constants.format2.format(new Date()));
    }

    /**
     * Opens a calendar at the date that the text holds (or today), which writes the picked date into the
     * view in the {@link Constants#DATE_FORMAT} form.
     *
     * @param noFutureDate whether days after today cannot be picked
     */
    protected void showDatePicker(String currentDate, final TextView textView, boolean noFutureDate) {
        Calendar calendar;
        try {
            calendar = calendarOf(currentDate);
        } catch (ParseException e) {
            Utility.catchException(e);
            calendar = Calendar.getInstance();
        }
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                picked.set(year, month, dayOfMonth);
                textView.setText(Constants.format2.format(picked.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (noFutureDate) {
            dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        }
        dialog.show();
    }

    /** @return the month (0 for January, as {@link Calendar#MONTH} counts) of a date in the {@link Constants#DATE_FORMAT} form */
    protected int getMonth(String date) throws ParseException {
        return calendarOf(date).get(Calendar.MONTH);
    }

    /** @return the year of a date in the {@link Constants#DATE_FORMAT} form */
    protected int getYear(String date) throws ParseException {
        return calendarOf(date).get(Calendar.YEAR);
    }

    private static Calendar calendarOf(String date) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(Constants.format2.parse(date));
        return calendar;
    }

    /**
     * Shows a message with an OK button.
     *
     * @param isBack whether OK also closes the screen
     */
    protected void showDialog(Context context, String message, final boolean isBack) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);
        ((TextView) dialog.findViewById(R.id.text_dialog)).setText(message);
        dialog.findViewById(R.id.btnYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.animateView(v);
                dialog.dismiss();
                if (isBack) {
                    finish();
                }
            }
        });
        dialog.show();
    }

    /**
     * Writes every record of the local database, as JSON, to a file in the folder
     * {@link Constants#DIR_HEALTHCARD} of the app's external files, and offers to share it.
     */
    protected void backup() {
        Realm realm = Realm.getDefaultInstance();
        try {
            Gson gson = new Gson();
            JsonObject data = new JsonObject();
            for (Class<? extends RealmModel> model : realm.getConfiguration().getRealmObjectClasses()) {
                data.add(model.getSimpleName(), gson.toJsonTree(realm.copyFromRealm(realm.where(model).findAll())));
            }
            File dir = new File(getExternalFilesDir(null), Constants.DIR_HEALTHCARD);
            File file = new File(dir, Constants.APP_NAME + "Backup.json");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot make " + dir);
            }
            Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
            try {
                gson.toJson(data, writer);
            } finally {
                writer.close();
            }
            shareFile(file, Constants.JSON_FILE_TYPE);
        } catch (IOException e) {
            Utility.catchException(e);
            showToastMessage(getString(R.string.error_file_downloading));
        } finally {
            realm.close();
        }
    }

    private void shareFile(File file, String type) {
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, getString(R.string.sharetitle)));
    }
}
