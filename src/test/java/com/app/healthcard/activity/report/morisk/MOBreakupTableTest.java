/*
 * Tests the MO risk breakup tables that the dashboard opens, built directly from Intents that
 * carry the dashboard's extras. It also tests how the export handles a storage permission that is
 * granted only after the first click.
 */
package com.app.healthcard.activity.report.morisk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.activity.report.ReportTest;
import com.app.healthcard.enums.FormEnumId;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MOBreakupTableTest extends ReportTest {

    /** The extras that the dashboard sends with its NCD breakup link. */
    private static Intent dashboardLink(Intent intent) {
        // These are the extras the tables read in the dashboard case; a caller may put strTitle
        // again, and the later value replaces this one.
        return intent.putExtra("dashboards", true).putExtra("dashboardReport", "DashboardYear").putExtra("age", "all")
                .putExtra("strTitle", "Sanganer - NCD cases breakup");
    }

    @Test
    public void theSubCentreTableOfABlockShowsTheCountsOfTheMoForms() throws Exception {
        addForm(FormEnumId.MO_FORM_ID, 115011001, "Male", 45, "B1", "U-MO", "2026-06-15", "{\"q1\":\"Yes\",\"q3\":\"Yes\",\"q6\":\"Yes\"}");
        addForm(FormEnumId.MO_FORM_ID, 115011002, "Female", 28, "B1", "U-MO", "2026-07-01", "{\"q1\":\"No\",\"q3\":\"No\"}");
        // The B2 form lies outside the B1 table; both B1 forms come from U-MO, so they share one
        // row.
        addForm(FormEnumId.MO_FORM_ID, 900001, "Male", 60, "B2", "U-MO", "2026-05-02", "{\"q1\":\"Yes\"}");
        // logIn stores the user; its Intent goes unused because the table is built from a
        // hand-made Intent.
        logIn("bmo1");
        MOSubCenterTableActivity table = Robolectric.buildActivity(MOSubCenterTableActivity.class,
                dashboardLink(new Intent().putExtra("blockId", "B1"))).setup().get();
        waitFor(() -> table(table).size() == 3);

        assertEquals("Sanganer - NCD cases breakup", ((TextView) table.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(Arrays.asList("Sub-centres", "People examined", "Male", "Female", "Other", "NCDs detected"), table(table).get(0).subList(0, 6));
        // Two people examined, one man and one woman; only the man has a yes, so 1 is detected and
        // the tenth cell is 1 / 2 × 100 = 50.0.
        assertEquals(Arrays.asList("Dr. Amit Verma", "2", "1", "1", "0", "1", "1", "0", "0", "50.0",
                "1", "0", "0", "1", "1", "0", "0", "0", "0", "1", "0", "0", "0", "0", "0", "0"), table(table).get(1));
        // The row after U-MO's shows '-' rather than a percentage in that column.
        assertEquals("-", table(table).get(2).get(9));
    }

    @Test
    public void theFirstExportAfterThePermissionIsGrantedNamesTheFileAsAClickDoes() throws Exception {
        VillageTableActivity villages = Robolectric.buildActivity(VillageTableActivity.class, dashboardLink(new Intent().putExtra("blockId", "B1"))
                .putExtra("strTitle", "Sanganer/Chaksu - NCD cases breakup")).setup().get();
        // Without the permission, this click only requests it; the result call below then runs the
        // export that the click would have run.
        villages.findViewById(R.id.fab).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(villages).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        villages.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        // The slash in the title becomes an underscore in the file name, while the sheet's title
        // row keeps it.
        assertEquals(Arrays.asList("Sanganer/Chaksu - NCD cases breakup"), sheet("Sanganer_Chaksu - NCD cases breakup.xls").get(0));
    }
}
