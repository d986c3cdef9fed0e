package com.app.healthcard.activity.parent;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.app.healthcard.R;
import com.app.healthcard.bean.FollowupReport;
import com.app.healthcard.bean.NCDReport;
import com.app.healthcard.bean.ReportRow;
import com.app.healthcard.bean.RiskFactorReport;
import com.app.healthcard.synch.RealmController;
import com.app.healthcard.util.Constants;
import com.app.healthcard.util.Utility;
import com.app.healthcard.webservice.APIClient;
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
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.util.WorkbookUtil;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base of the app's screens: the header with its back arrow, the progress and message dialogs, the date
 * fields, the data backup and the reports' spreadsheets.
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
        textView.setText(Constants.formatDisplayDate.format(new Date()));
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
                textView.setText(Constants.formatDisplayDate.format(picked.getTime()));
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
        calendar.setTime(Constants.formatDisplayDate.parse(date));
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
            Utility.shareFile(this, file, Constants.JSON_FILE_TYPE, null, null);
        } catch (IOException e) {
            Utility.catchException(e);
            showToastMessage(getString(R.string.error_file_downloading));
        } finally {
            realm.close();
        }
    }

    /**
     * Fetches the risk-factor rows of the form for the view (stateWise, districtWise or blockWise), year and age band
     * in the user's area, as the sub-centre table fetches its own, and stores them in the table's class in place of
     * the rows of that form and age band; then runs show.
     */
    protected void loadDashboardRiskRows(final Class<? extends RealmModel> rowClass, String formId, String viewData, int year, final String ageType, final Runnable show) {
        showProgress(true);
        JSONObject request = Utility.getRiskJsonRequest(this, formId, viewData, year, ageType);
        APIClient.getHttpClient().newCall(APIClient.getRequest(this, "https://203.0.113.10:3008/api/NCDFormInputDetails/getRiskFactorIndicatorsDataReport?" + APIClient.buildQS(request))).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utility.catchException(e);
                onResponse(call, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        new RealmController().saveDashboardRiskFactor(rowClass, new JSONArray(response.body().string()), ageType);
                    }
                } catch (Exception e) {
                    Utility.catchException(e);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showProgress(false);
                        show.run();
                    }
                });
            }
        });
    }

    /** @return whether the reports may be written to the shared storage */
    protected boolean isStoragePermissionGranted() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /** Writes a risk-factor table, its columns as the headers name them, to a spreadsheet and offers to share it. */
    protected boolean createExcelFileRiskFactorReport(String formId, List<String> headers, List<RiskFactorReport> rows, String sheetName, String fileName, String title, String emailBody) {
        return createExcelFile(headers, rows, sheetName, fileName, title, emailBody);
    }

    /** The same for an MO NCD breakup table. */
    protected boolean createExcelFileNCDReport(List<String> headers, List<NCDReport> rows, String sheetName, String fileName, String title, String emailBody) {
        return createExcelFile(headers, rows, sheetName, fileName, title, emailBody);
    }

    /** The same for a follow-up table. */
    protected boolean createExcelFileFollowupReport(List<String> headers, List<FollowupReport> rows, String sheetName, String fileName, String title, String emailBody) {
        return createExcelFile(headers, rows, sheetName, fileName, title, emailBody);
    }

    /** One sheet: the title in row 1, the headers in row 3 and a table row in each row after it. */
    private boolean createExcelFile(List<String> headers, List<? extends ReportRow> rows, String sheetName, String fileName, String title, String emailBody) {
        HSSFWorkbook workbook = new HSSFWorkbook();
        HSSFSheet sheet = workbook.createSheet(WorkbookUtil.createSafeSheetName(sheetName));
        Cell cellTitle = sheet.createRow(0).createCell(1);
        cellTitle.setCellValue(title);
        cellTitle.setCellStyle(Utility.getHeaderCellStyle(workbook));
        for (int i = -1; i < rows.size(); i++) {
            Row row = sheet.createRow(i + 3);
            for (int column = 0; column < headers.size(); column++) {
                Cell cell = row.createCell(column);
                cell.setCellValue(i == -1 ? headers.get(column) : column == 0 ? rows.get(i).getName() : rows.get(i).getColumn(column - 1));
                cell.setCellStyle(i == -1 ? Utility.getColumnHeaderCellStyle(workbook) : Utility.getContentCellStyle(workbook));
                sheet.setColumnWidth(column, 5000);
            }
        }
        boolean written = Utility.writeExcelFile(workbook, fileName);
        if (written) {
            showProgressBar(fileName, title, emailBody);
        } else {
            showToastMessage(getString(R.string.error_file_downloading));
        }
        return written;
    }

    /** Offers to share the spreadsheet that was just written, with a subject and a text for e-mail. */
    protected void showProgressBar(String fileName, String emailSubject, String emailText) {
        Utility.shareFile(this, Utility.getReportFile(fileName), Constants.EXCEL_FILE_TYPE, emailSubject, emailText);
    }
}
