package com.app.healthcard.activity.report;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.ServerTest;
import com.app.healthcard.activity.main.MainActivity;
import com.app.healthcard.enums.FormEnumId;
import com.app.healthcard.util.Utility;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.robolectric.Robolectric;

/**
 * Base of the report tests: form records on the server, and the texts that a report table shows.
 */
public abstract class ReportTest extends ServerTest {

    /** Logs in as the user, picks the item of the home screen's menu and opens the screen that it starts. */
    protected static <T extends Activity> T openFromMenu(String username, int menuItem, Class<T> screen) throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class, logIn(username)).setup().get();
        shadowOf(home).clickMenuItem(menuItem);
        return Robolectric.buildActivity(screen, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** A record of the form, filled in block B1 or B2 (district D1) on the date, with the answers. */
    protected void addForm(FormEnumId form, long patientId, String gender, int age, String blockId, String submitBy, String date, String responses) {
        JsonObject record = new JsonObject();
        record.addProperty("id", "R-" + form.ordinal() + "-" + patientId);
        record.addProperty("formId", form.toString());
        record.addProperty("patientId", patientId);
        record.addProperty("gender", gender);
        record.addProperty("age", age);
        record.addProperty("stateId", "S1");
        record.addProperty("districtId", "D1");
        record.addProperty("blockId", blockId);
        record.addProperty("submitBy", submitBy);
        record.addProperty("year", Integer.parseInt(date.substring(0, 4)));
        record.addProperty("month", Integer.parseInt(date.substring(5, 7)) - 1);
        record.addProperty("dataCollectedDate", date + "T10:00:00.000Z");
        record.add("responses", JsonParser.parseString(responses));
        server.collection("NCDFormInputDetails").add(record);
    }

    /** The texts of the report table, row by row, the header row first. */
    protected static List<List<String>> table(Activity activity) {
        return table(activity.findViewById(R.id.table));
    }

    /** The same for a table view. */
    protected static List<List<String>> table(View tableView) {
        ViewGroup rows = (ViewGroup) ((ViewGroup) ((ViewGroup) tableView).getChildAt(0)).getChildAt(0);
        List<List<String>> table = new ArrayList<>();
        for (int row = 0; row < rows.getChildCount(); row++) {
            ViewGroup cells = (ViewGroup) rows.getChildAt(row);
            List<String> texts = new ArrayList<>();
            for (int cell = 0; cell < cells.getChildCount(); cell++) {
                texts.add(((TextView) cells.getChildAt(cell)).getText().toString());
            }
            table.add(texts);
        }
        return table;
    }

    /** The texts of the report's spreadsheet, row by row: the title, then the header row and the table's rows. */
    protected static List<List<String>> sheet(String fileName) throws Exception {
        List<List<String>> texts = new ArrayList<>();
        try (HSSFWorkbook workbook = new HSSFWorkbook(new FileInputStream(Utility.getReportFile(fileName)))) {
            for (Row row : workbook.getSheetAt(0)) {
                List<String> cells = new ArrayList<>();
                for (Cell cell : row) {
                    cells.add(cell.getStringCellValue());
                }
                texts.add(cells);
            }
        }
        return texts;
    }

    /** The first cell of the table's row (the header row is 0). */
    protected static View cell(Activity activity, int row) {
        ViewGroup rows = (ViewGroup) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.table)).getChildAt(0)).getChildAt(0);
        return ((ViewGroup) rows.getChildAt(row)).getChildAt(0);
    }
}
