/*
 * Opens the saved-form history screen for one patient and checks its title, collection date and
 * answer text. No form is added here, so the screen reads the ASHA form that the server is seeded
 * with.
 */
package com.app.healthcard.activity.report.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.ServerTest;
import com.app.healthcard.enums.FormEnumId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HealthCardHistoryActivityTest extends ServerTest {

    @Test
    public void showsTheSavedAnswersUnderTheFormsQuestions() throws Exception {
        // Only the stored login matters here; the returned Intent goes unused because the history
        // screen is built from its own Intent.
        logIn("asha1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HealthCardHistoryActivity.class)
                .putExtra("formId", FormEnumId.ASHA_FORM_ID.toString()).putExtra("gender", "Male")
                .putExtra("uniqueId", 115011003L).putExtra("aadharId", "456789012345");
        HealthCardHistoryActivity history = Robolectric.buildActivity(HealthCardHistoryActivity.class, intent).setup().get();

        assertEquals("Part 1 - ASHA (Sunita Devi)", ((TextView) history.findViewById(R.id.tvFormName)).getText().toString());
        assertEquals(history.getString(R.string.data_collected_date) + ": 12 Mar 2026",
                ((TextView) history.findViewById(R.id.tvDate)).getText().toString());
        String answers = ((TextView) history.findViewById(R.id.tvAnswers)).getText().toString();
        // Each answer is one line of question, colon and answer, in the form's order; the text is
        // passed as the message so a failure shows it whole.
        assertTrue(answers, answers.startsWith("Do you use tobacco in any form (smoked or smokeless)?: Yes\nDo you consume alcohol daily?: No\n"));
    }
}
