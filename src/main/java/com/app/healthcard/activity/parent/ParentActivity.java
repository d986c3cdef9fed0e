package com.app.healthcard.activity.parent;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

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

/**
 * Base of the app's screens: the header with its back arrow, the progress dialog, and the data backup.
 */
public class ParentActivity extends MainParentActivity {

    private ProgressDialog progressDialog;

    /**
     * Shows the back arrow in the action bar; it goes back.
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
            onBackPressed();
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
