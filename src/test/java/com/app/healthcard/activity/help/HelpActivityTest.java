/*
 * A Robolectric test of the help screen. It lays out the FAQ list and checks that only active
 * questions are shown. It then follows the backup entry through the storage permission request: a
 * denial shows a toast and shares nothing, and a grant writes the local data as JSON to a file in
 * the app's external files directory and shares that file through a chooser.
 */
package com.app.healthcard.activity.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.healthcard.R;
import com.app.healthcard.ServerTest;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest extends ServerTest {

    /**
     * The single permission the backup is expected to request.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /** The seeded FAQ that starts a backup, and the one whose status is false. */
    private static final String BACKUP_QUESTION = "How do I back up the data on this phone?";
    /**
     * This FAQ is stored but must not be listed.
     */
    private static final String INACTIVE_QUESTION = "How do I send the monthly report by email?";

    @Test
    public void helpListsTheActiveFaqsAndItsBackupEntryWritesTheLocalDataToAFileToShare() throws Exception {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        RecyclerView rvHelpList = help.findViewById(R.id.rvHelpList);
        // The adapter is set asynchronously, so the test waits for it before laying out the list.
        waitFor(() -> rvHelpList.getAdapter() != null);
        // Without a measure and layout pass the RecyclerView has no child views; a height of 5000
        // px is enough for all rows to be created.
        rvHelpList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rvHelpList.layout(0, 0, 1080, 5000);

        List<String> questions = new ArrayList<>();
        View backupRow = null;
        for (int i = 0; i < rvHelpList.getChildCount(); i++) {
            View row = rvHelpList.getChildAt(i);
            questions.add(((TextView) row.findViewById(R.id.tvQuestion)).getText().toString());
            if (questions.get(i).equals(BACKUP_QUESTION)) {
                backupRow = row;
            }
        }
        // Three of the four stored FAQs are active, and the inactive one must be missing from the
        // list.
        assertEquals(3, questions.size());
        assertFalse(questions.contains(INACTIVE_QUESTION));

        backupRow.performClick();
        assertEquals(STORAGE[0], shadowOf(help).getLastRequestedPermission().requestedPermissions[0]);
        // Clears any activity already started, so the later null check sees only what the denial
        // starts.
        shadowOf(help).getNextStartedActivity();
        // 2007 is the request code the test hands back with each permission result.
        help.onRequestPermissionsResult(2007, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(help.getString(R.string.please_allow_the_permission_to_share_file), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(help).getNextStartedActivity());

        help.onRequestPermissionsResult(2007, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        File file = new File(help.getExternalFilesDir(null), "HealthCardApp/HealthCardBackup.json");
        JSONObject backup = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        // The backup holds all four FAQs, the inactive one included.
        assertEquals(4, backup.getJSONArray("RealmHelpData").length());
        // The share is wrapped in a chooser whose inner intent sends plain text with the backup
        // file as its stream.
        Intent chooser = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("HealthCardBackup.json"));
    }
}
