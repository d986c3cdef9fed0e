/*
 * Shows a pending follow-up report for one health worker type and date range as a scrollable table
 * with fixed headers, and can export it to an .xls spreadsheet. onCreate reads the worker type and
 * dates from the launching intent and builds column titles from the stored user's designation
 * level. It then shows an empty table and queries the server. The query parameters come from the
 * first stored RealmUser record, and the JSON reply becomes PendingFollowupReport rows whose name
 * field depends on that same designation level; these are sorted by name and given to a new
 * SnapshotListAdapter. headerList and snapshotList are the state shared by the on-screen table and
 * the spreadsheet export, and the export runs only once write-storage permission is granted.
 */
package com.app.healthcard.activity.report.pendingfollowup;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmUser;
import com.app.healthcard.activity.parent.ParentActivity;
import com.app.healthcard.enums.DesignationEnum;
import com.app.healthcard.util.SharedPreference;
import com.app.healthcard.util.Utility;
import com.app.healthcard.webservice.APIClient;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.json.JSONArray;
import org.json.JSONObject;

public class ReportTableActivity extends ParentActivity {

    /**
     * Request code that links the permission prompt in the button handler to the branch in
     * onRequestPermissionsResult that retries the export.
     */
    private static final int MY_PERMISSIONS_REQUEST_WRITE_STORAGE = 1000;
    /**
     * Column titles: index 0 labels the name column (Village, Block, District or State) and index
     * 1 is Count. Set once in prepareHeaderList and used by both the table and the export.
     */
    private List<String> headerList;
    /**
     * Ids of the returned areas, added in the same order as the snapshotList entries when a
     * response is parsed.
     */
    private List<String> keys = new ArrayList<>();
    /**
     * Rows currently shown. Each server response replaces this with a fresh list, which is sorted
     * by name before the adapter is rebuilt.
     */
    private List<PendingFollowupReport> snapshotList = new ArrayList<>();
    /**
     * Worker type from the intent extra, shown in the title and sent as the type query parameter.
     */
    private String strHealthWorker;
    /**
     * Date range from the intent, passed unchanged into the query string.
     */
    private String fromDate;
    private String toDate;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.table);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves the field null, and string concatenation then shows the word
            // null in the title.
            strHealthWorker = intent.getStringExtra("reportHealthWorker");
            fromDate = intent.getStringExtra("fromDate");
            toDate = intent.getStringExtra("toDate");
        }
        ((TextView) findViewById(R.id.tvTitle)).setText(strHealthWorker + " - " + getString(R.string.pendingFollwupReport));
        // Order matters: the headers and an empty list must exist before showTableList builds the
        // first adapter, so the table appears with column titles while the request is pending.
        prepareHeaderList();
        prepareSnapshot();
        setHeader();
        showTableList();
        // Without a network the table stays empty and only a toast is shown; nothing in this class
        // retries the request later.
        if (Utility.isNetworkAvailable(this)) {
            getPatientFollwupDte();
        } else {
            showToastMessage(getString(R.string.no_network));
        }
        findViewById(R.id.fab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.animateView(v);
                if (isStoragePermissionGranted()) {
                    // The file name is the visible title with spaces turned into underscores, so a
                    // title of Foo - Bar becomes Foo_-_Bar.xls. The unchanged title names the
                    // sheet and heads it.
                    String title = ((TextView) findViewById(R.id.tvTitle)).getText().toString();
                    createExcelFileReport(title.replace(" ", "_"), title.replace(" ", "_") + ".xls", title, getResources().getString(R.string.sharetitle) + " of " + title + "\n\n" + getResources().getString(R.string.thankyou));
                } else {
                    // Runtime permission requests exist only from API 23, so on older versions
                    // this branch does nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                        }, MY_PERMISSIONS_REQUEST_WRITE_STORAGE);
                    }
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_WRITE_STORAGE:
                // An empty grantResults array means the request was interrupted, so it is handled
                // like a denial.
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    // Repeats the button's export with the same arguments once the user grants
                    // write access.
                    String title = ((TextView) findViewById(R.id.tvTitle)).getText().toString();
                    createExcelFileReport(title.replace(" ", "_"), title.replace(" ", "_") + ".xls", title, getResources().getString(R.string.sharetitle) + " of " + title + "\n\n" + getResources().getString(R.string.thankyou));
                } else {
                    Toast.makeText(this, getString(R.string.please_allow_the_permission_to_share_file), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Creates a new adapter on each call instead of updating the old one, because the adapter
     * copies the list into its single group when it is built.
     */
    private void showTableList() {
        TableFixHeaders tableView = findViewById(R.id.table);
        tableView.setVisibility(View.VISIBLE);
        tableView.setAdapter(new SnapshotListAdapter(ReportTableActivity.this, snapshotList, headerList, strHealthWorker, fromDate, toDate));
    }

    /**
     * Writes the title, the headers and one row per snapshot entry to an HSSF workbook and saves
     * it through Utility.writeExcelFile. It returns false without a toast when external storage is
     * missing or read-only.
     */
    private boolean createExcelFileReport(String fileName, String filePath, String reportTitle, String reportDesc) {
        if (Utility.isExternalStorageAvailable() && !Utility.isExternalStorageReadOnly()) {
            HSSFWorkbook wb = new HSSFWorkbook();
            HSSFSheet sheet = null;
            if (fileName != null) {
                sheet = wb.createSheet(reportTitle);
            }
            // Layout: the title sits in row 0, column 1; row 1 is left blank; column titles fill
            // row 2; data starts at row 3.
            Row rowLable = sheet.createRow(0);
            Cell cellLable = rowLable.createCell(1);
            cellLable.setCellValue(reportTitle);
            cellLable.setCellStyle(Utility.getHeaderCellStyle(wb));
            Row row = sheet.createRow(2);
            for (int i = 0; i < headerList.size(); i++) {
                Cell cell = row.createCell(i);
                cell.setCellValue(headerList.get(i));
                cell.setCellStyle(Utility.getColumnHeaderCellStyle(wb));
                // POI column widths are in units of 1/256 of a character, so 5000 gives about 19
                // characters per column.
                sheet.setColumnWidth(i, 5000);
            }
            // i tracks the sheet row and j the list index, so entry 0 lands on row 3, entry 1 on
            // row 4, and so on.
            int i = 3;
            for (int j = 0; j < snapshotList.size(); j++, i++) {
                row = sheet.createRow(i);
                PendingFollowupReport snapshotReport = snapshotList.get(j);
                Cell cell = row.createCell(0);
                cell.setCellValue(snapshotReport.getReportName());
                cell.setCellStyle(Utility.getContentCellStyle(wb));
                cell = row.createCell(1);
                // Only the name and the count are exported; the level and the id stay out of the
                // file.
                cell.setCellValue(snapshotReport.getScore());
                cell.setCellStyle(Utility.getContentCellStyle(wb));
            }
            // On success the path, title and share text go to showProgressBar. On failure a
            // download error toast is shown.
            boolean result = Utility.writeExcelFile(wb, filePath);
            if (result == false) {
                showToastMessage(getString(R.string.error_file_downloading));
            } else {
                showProgressBar(filePath, reportTitle, reportDesc);
            }
            return result;
        } else {
            return false;
        }
    }

    /**
     * Builds the query from the stored user, calls getPendingFollowUpDetails asynchronously and
     * fills snapshotList from the JSON array it returns. The progress dialog shown here is
     * dismissed in both callbacks.
     */
    private void getPatientFollwupDte() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();
        Realm mRealm = Realm.getDefaultInstance();
        RealmResults<RealmUser> realmUserList;
        String strStateId , strBlockId , strDistrictId, strUserId;
        int desLevel = 0;
        JSONObject jsonObject = new JSONObject();
        // Logged-in user id read from shared preferences and sent as submitBy.
        strUserId =  SharedPreference.getValue(this, "userId");
        // stays empty when no district is stored
        strDistrictId = "";
        try {
            realmUserList = mRealm.where(RealmUser.class).findAll();
            if (realmUserList != null && realmUserList.size() > 0 ) {

                // State and block are stored as JSON object strings. Only their id field is sent,
                // or an empty string when nothing is stored.
                if (Utility.isValidString(realmUserList.get(0).getState())) {
                    strStateId = (new JSONObject(realmUserList.get(0).getState())).optString("id");
                } else {
                    strStateId = "";
                }
                if (Utility.isValidString(realmUserList.get(0).getBlock())) {
                    strBlockId = (new JSONObject(realmUserList.get(0).getBlock())).optString("id");
                } else {
                    strBlockId = "";
                }
                // District is stored as a JSON array, and the id of its first entry is used.
                JSONArray districtArray = new JSONArray(realmUserList.get(0).getDistrict());
                if (!districtArray.isNull(0) && districtArray.length() > 0 ) {
                    strDistrictId = districtArray.optJSONObject(0).optString("id");
                }
                // The designation level decides which response fields are read, and
                // prepareHeaderList uses it to choose the header shown. It stays 0 when no user is
                // stored.
                desLevel = realmUserList.get(0).getDesignationLevel();
            } else {
                strStateId = "";
                strBlockId = "";
            }

            // APIClient.buildQS encodes these parameters into the request URL.
            jsonObject.put("designationLevel", desLevel);
            jsonObject.put("submitBy", strUserId);
            jsonObject.put("districtId", strDistrictId);
            jsonObject.put("blockId", strBlockId);
            jsonObject.put("stateId", strStateId);
            jsonObject.put("type", strHealthWorker);
            jsonObject.put("fromDate", fromDate);
            jsonObject.put("toDate", toDate);
        } catch (Exception e) {
            mRealm.close();
            Utility.catchException(e);
        } finally {
            // The Realm instance is closed before the request is sent. Every value needed later
            // has already been copied into jsonObject and finalDesLevel.
            mRealm.close();
        }

        // Copied into a final local so the anonymous callback can read it.
        final int finalDesLevel = desLevel;
        // enqueue runs the call on OkHttp's background threads, so each UI update inside the
        // callbacks goes through runOnUiThread.
        APIClient.getHttpClient().newCall(APIClient.getRequest(ReportTableActivity.this, "https://203.0.113.10:3008/api/NCDFormInputDetails/getPendingFollowUpDetails?" + APIClient.buildQS(jsonObject))).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure shows a generic network error toast and leaves the current
                // table unchanged.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastMessage(getString(R.string.no_network_error));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    if (response != null && response.isSuccessful()) {
                        // OkHttp's string() reads the whole body and closes it, so this path needs
                        // no explicit close.
                        String strResponse = response.body().string();
                        if (strResponse != null) {
                            JSONArray jsonArray;
                            JSONObject jsonObject;
                            // Fresh lists replace the old ones, so a new response never adds to
                            // earlier rows.
                            keys = new ArrayList<String>();
                            snapshotList = new ArrayList<>();
                            jsonArray = new JSONArray(strResponse);
                            if (jsonArray.length() > 0 ) {
                                for (int i = 0; i < jsonArray.length(); i++ ) {
                                    jsonObject = jsonArray.optJSONObject(i);
                                    // Levels are compared by DesignationEnum ordinal, so
                                    // reordering that enum's constants would change which fields
                                    // are read. For example, at the village level the element
                                    // {villageName: A, count: 4, villageId: 7} becomes a row named
                                    // A with count 4, level village and id 7. A missing count
                                    // reads as 0, and a level that matches none of these branches
                                    // adds nothing.
                                    if (finalDesLevel == DesignationEnum.ANM_ASHA_MO.ordinal() || finalDesLevel == DesignationEnum.BMO.ordinal()) {
                                        keys.add(jsonObject.optString("villageId"));
                                        snapshotList.add(new PendingFollowupReport(jsonObject.optString("villageName"), jsonObject.optInt("count"), "village" ,jsonObject.optString("villageId")));
                                   } else if (finalDesLevel == DesignationEnum.CMO.ordinal()) {
                                        keys.add(jsonObject.optString("blockId"));
                                        snapshotList.add(new PendingFollowupReport(jsonObject.optString("blockName"), jsonObject.optInt("count"), "block" , jsonObject.optString("blockId")));
                                   } else if (finalDesLevel == DesignationEnum.SPO.ordinal()) {
                                        keys.add(jsonObject.optString("districtId"));
                                        snapshotList.add(new PendingFollowupReport(jsonObject.optString("districtName"), jsonObject.optInt("count"), "district", jsonObject.optString("districtId")));
                                    } else if (finalDesLevel == DesignationEnum.Admin.ordinal()) {
                                        keys.add(jsonObject.optString("stateId"));
                                        snapshotList.add(new PendingFollowupReport(jsonObject.optString("stateName"), jsonObject.optInt("count"), "State", jsonObject.optString("stateId")));
                                    }

                                }
                            }
                        }
                        // displayTable runs on the main thread because it rebuilds the adapter and
                        // may show a toast.
                        try {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    displayTable(finalDesLevel);
                                }
                            });
                        } catch (Exception e) {
                            Utility.catchException(e);
                        }
                    } else {
                        // A non-success status closes the response and reports no data; the table
                        // keeps its previous rows.
                        response.close();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToastMessage(getString(R.string.no_data));
                            }
                        });
                    }
                } catch (Exception e) {
                    Utility.catchException(e);
                }
            }
        });
    }

    /**
     * Sorts the rows by name and rebuilds the table. With no rows it only shows a toast and keeps
     * the existing adapter.
     */
    private void displayTable(int desLevel) {
        if (snapshotList != null && snapshotList.size() > 0) {
            Collections.sort(snapshotList, FollowupReportNameComparator);
            showTableList();
        } else {
            showToastMessage(getString(R.string.no_data));
            findViewById(R.id.table).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the first stored user's designation level in its own Realm session and picks the title
     * of the name column; ANM_ASHA_MO and BMO both show Village. A level that matches none of
     * these leaves headerList empty, which gives the table no data columns and the export no
     * header cells.
     */
    private void prepareHeaderList() {
        headerList = new ArrayList<>();
        Realm mRealm = Realm.getDefaultInstance();
        RealmResults<RealmUser> realmUserList;
        int desLevel = 0;
        try {
            realmUserList = mRealm.where(RealmUser.class).findAll();
            if (realmUserList != null && realmUserList.size() > 0) {
                desLevel = realmUserList.get(0).getDesignationLevel();
            }
        } catch (Exception e) {
            mRealm.close();
            Utility.catchException(e);
        } finally {
            mRealm.close();
        }

        if (desLevel == DesignationEnum.ANM_ASHA_MO.ordinal()) {
            headerList.add("Village");
            headerList.add("Count");
        } else if (desLevel == DesignationEnum.BMO.ordinal()) {
            headerList.add("Village");
            headerList.add("Count");
        } else if (desLevel == DesignationEnum.CMO.ordinal()) {
            headerList.add("Block");
            headerList.add("Count");
        } else if (desLevel == DesignationEnum.SPO.ordinal()) {
            headerList.add("District");
            headerList.add("Count");
        } else if (desLevel == DesignationEnum.Admin.ordinal()) {
            headerList.add("State");
            headerList.add("Count");
        }
    }

    /**
     * Empties the row list before the first adapter is built, so the table starts with only its
     * headers.
     */
    private void prepareSnapshot() {
        if (snapshotList != null) {
            snapshotList.clear();
        } else {
            snapshotList = new ArrayList<>();
        }
    }

    /**
     * Orders rows by name with String.compareTo, which is case-sensitive, so uppercase names sort
     * before lowercase ones. A null name on the first row compares as equal.
     */
    public static final Comparator<PendingFollowupReport> FollowupReportNameComparator = new Comparator<PendingFollowupReport>() {

        @Override
        public int compare(PendingFollowupReport s1, PendingFollowupReport s2) {
          if (s1.getReportName() != null) {
              return s1.getReportName().compareTo(s2.getReportName());
          } else {
              return 0;
          }

        }
    };

    /**
     * A named group of rows, called a family in the adapter. Each family takes one hidden heading
     * row in the table.
     */
    private class SnapshotReport {
        private final String name;
        private final List<PendingFollowupReport> list;

        SnapshotReport(String name) {
            this.name = name;
            list = new ArrayList<>();
        }

        int size() {
            return list.size();
        }

        PendingFollowupReport get(int position) {
            return list.get(position);
        }
    }

    /**
     * Adapter for TableFixHeaders, in which row -1 is the header row and column -1 is the fixed
     * first column. All rows live in one family with an empty name, so row 0 is its zero-height
     * heading and rows 1 to n map to reports 0 to n-1.
     */
    class SnapshotListAdapter extends BaseTableAdapter {

        /**
         * Widths in dp for the fixed column and the count column, indexed by column + 1 and scaled
         * by screen density.
         */
        private final int[] widths = new int[]{130, 100};
        private final float density;
        private Activity activity;
        private List<String> headers = new ArrayList<>();
        /**
         * Exactly one group; its empty name is what the hidden heading row would show.
         */
        private final SnapshotReport[] familys = new SnapshotReport[]{
                new SnapshotReport("")
        };

        SnapshotListAdapter(Activity activity, List<PendingFollowupReport> snapshotReportList, List<String> headersList, String strHealthWorker, String fromDate, String toDate) {
            this.activity = activity;
            density = activity.getResources().getDisplayMetrics().density;
            // Copies the list's elements into the group, so later changes to the activity's list
            // need a new adapter.
            for (int i = 0; i < snapshotReportList.size(); i++) {
                familys[0].list.add(snapshotReportList.get(i));
            }
            headers = headersList;
        }

        /**
         * Counts the rows plus one heading per non-empty family. With 3 reports this returns 4,
         * and with none it returns 0.
         */
        @Override
        public int getRowCount() {
            int size = 0;
            int headering = 0;
            for (SnapshotReport family : familys) {
                size += family.list.size();
                if (family.list.size() > 0) {
                    headering++;
                }
            }
            return size + headering;
        }

        /**
         * The first header labels the fixed column -1, so two headers give one scrollable column.
         */
        @Override
        public int getColumnCount() {
            if (headers != null && headers.size() > 0) {
                return headers.size() - 1;
            } else {
                return 0;
            }
        }

        @Override
        public View getView(int row, int column, View convertView, ViewGroup parent) {
            final View view;
            // Dispatches on the type from getItemViewType; the five cases match getViewTypeCount.
            switch (getItemViewType(row, column)) {
                case 0:
                    view = getFirstHeader(row, column, convertView, parent);
                    break;
                case 1:
                    view = getHeader(row, column, convertView, parent);
                    break;
                case 2:
                    view = getFirstBody(row, column, convertView, parent);
                    break;
                case 3:
                    view = getBody(row, column, convertView, parent);
                    break;
                case 4:
                    view = getFamilyView(row, column, convertView, parent);
                    break;
                default:
                    throw new RuntimeException("wtf?");
            }

            return view;
        }

        /**
         * Top-left cell, showing the first header, which is the title of the name column.
         */
        private View getFirstHeader(int row, int column, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = activity.getLayoutInflater().inflate(R.layout.item_table_header_first, parent, false);
            }
            if (headers != null && headers.size() > 0) {
                ((TextView) convertView.findViewById(android.R.id.text1)).setText(headers.get(0));
            }

            return convertView;
        }

        /**
         * Scrollable header cells are offset by one, so column 0 shows headers.get(1), the Count
         * title.
         */
        private View getHeader(int row, int column, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = activity.getLayoutInflater().inflate(R.layout.item_table_header, parent, false);
            }
            if (headers != null && headers.size() > column + 1) {
                ((TextView) convertView.findViewById(android.R.id.text1)).setText(headers.get(column + 1));
            }
            return convertView;
        }

        /**
         * Name cell, which also stores the row's report as the view's tag. Row parity picks the
         * stripe colour, so the first data row, row 1, uses the second colour.
         */
        private View getFirstBody(int row, int column, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = activity.getLayoutInflater().inflate(R.layout.item_table_first, parent, false);
            }
            convertView.setBackgroundResource(row % 2 == 0 ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2);
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(getReport(row).getReportName());
            convertView.setTag(getReport(row));
            return convertView;
        }

        /**
         * Count cell, showing the report's score as text.
         */
        private View getBody(int row, int column, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = activity.getLayoutInflater().inflate(R.layout.item_table1, parent, false);
            }
            convertView.setBackgroundResource(row % 2 == 0 ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2);
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(String.valueOf(getReport(row).getScore()));
            return convertView;
        }

        /**
         * Only the fixed column shows the family name; the other cells of a heading row stay
         * blank.
         */
        private View getFamilyView(int row, int column, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = activity.getLayoutInflater().inflate(R.layout.item_table_family, parent, false);
            }
            String family = "";
            if (column == -1) {
                family = getFamily(row).name;
            }

            ((TextView) convertView.findViewById(android.R.id.text1)).setText(family);
            return convertView;
        }

        /**
         * Column -1 maps to 130 dp and column 0 to 100 dp; at density 2.0 they become 260 and 200
         * pixels.
         */
        @Override
        public int getWidth(int column) {
            return Math.round(widths[column + 1] * density);
        }

        /**
         * The header is 50 dp, family headings are 0 dp so they never show, and data rows are 48
         * dp.
         */
        @Override
        public int getHeight(int row) {
            int height;
            if (row == -1) {
                //standard header height
                height = 50;
            } else {
                height = isFamily(row) ? 0 : 48;
            }
            return Math.round(height * density);
        }

        /**
         * Type codes are 0 for top-left, 1 for header, 4 for a family heading, 2 for a name cell
         * and 3 for a count cell. The family check comes before the column check, so a heading row
         * uses type 4 in every column.
         */
        @Override
        public int getItemViewType(int row, int column) {
            final int itemViewType;
            if (row == -1 && column == -1) {
                //left top
                itemViewType = 0;
            } else if (row == -1) {
                //header
                itemViewType = 1;
            } else if (isFamily(row)) {
                itemViewType = 4;
            } else if (column == -1) {
                //first body
                itemViewType = 2;
            } else {
                //regular body
                itemViewType = 3;
            }

            return itemViewType;
        }

        // each family takes one heading row followed by its items
        private boolean isFamily(int row) {
            // Subtracts each family's span until row is no longer positive, and landing exactly on
            // 0 marks a heading. With one family of 3 reports, row 0 skips the loop and is a
            // heading, while row 2 becomes 2 - 4 = -2 and is not.
            int familyIndex = 0;
            while (row > 0) {
                row -= familys[familyIndex].size() + 1;
                familyIndex++;
            }
            return row == 0;
        }

        /**
         * Walks past families until row goes negative, then steps back one to the family that
         * holds it.
         */
        private SnapshotReport getFamily(int row) {
            int familyIndex = 0;
            while (row >= 0) {
                row -= familys[familyIndex].size() + 1;
                familyIndex++;
            }
            familyIndex--;
            return familys[familyIndex];
        }

        /**
         * Uses the same walk as getFamily, and the negative remainder plus the family size gives
         * the index. With 3 reports, row 2 ends at -2, and -2 + 3 = 1 is the second report, so row
         * r reads report r - 1.
         */
        private PendingFollowupReport getReport(int row) {
            int familyIndex = 0;
            while (row >= 0) {
                row -= familys[familyIndex].size() + 1;
                familyIndex++;
            }
            familyIndex--;
            return familys[familyIndex].get(row + familys[familyIndex].size());
        }

        @Override
        public int getViewTypeCount() {
            return 5;
        }
    }

    /**
     * One table row: an area name, its pending follow-up count held in score, the level label set
     * by the parser (village, block, district or State) and the area id.
     */
    private class PendingFollowupReport {
        int score;
        String reportLevel;
        String reportName;
        String reportId;

        PendingFollowupReport(String reportName, int score, String reportLevel, String reportId) {
            this.score = score;
            this.reportName = reportName;
            this.reportLevel = reportLevel;
            this.reportId = reportId;
        }

        String getReportName() {
            return reportName;
        }

        public void setReportName(String reportName) {
            this.reportName = reportName;
        }

        int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getReportLevel() {
            return reportLevel;
        }

        public void setReportLevel(String reportLevel) {
            this.reportLevel = reportLevel;
        }

        public String getReportId() {
            return reportId;
        }

        public void setReportId(String reportId) {
            this.reportId = reportId;
        }
    }
}
