/*
 * Shows two buttons that open a role-specific user-manual PDF, one for the web version and one for
 * the mobile version. Each click handler reads the designation level stored in shared preferences,
 * maps it to a document address and passes that address to viewUserManual, which opens it through
 * a system chooser.
 */
package com.app.healthcard.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.healthcard.R;
import com.app.healthcard.enums.DesignationEnum;
import com.app.healthcard.util.SharedPreference;
import com.app.healthcard.util.Utility;

public class UserManualFragment extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_user_manual_report, container, false);
        // Logs an analytics event each time the view is created, passing the same string for all
        // three arguments.
        Utility.firebaseLogEvent("UserManual", "UserManual", "UserManual");
        v.findViewById(R.id.btnWeb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The level is read on every click rather than once when the view is created, so a
                // change to the stored value takes effect without recreating the view. It is
                // compared against enum ordinals, so reordering the DesignationEnum constants
                // would change which manual each stored level opens.
                int designationLevel = SharedPreference.getIntValue(getActivity(), "designationLevel");
                // A stored level that matches none of the five constants falls through every
                // branch, and the click does nothing.
                if (DesignationEnum.ANM_ASHA_MO.ordinal() == designationLevel) {
                    viewUserManual("https://203.0.113.10:3008/HealthCardANMWeb.pdf");
                } else if (DesignationEnum.BMO.ordinal() == designationLevel) {
                    // BMO and CMO share one web manual, but on the mobile button each gets its own
                    // document.
                    viewUserManual("https://203.0.113.10:3008/HealthCardDistrictandBlockWeb.pdf");
                } else if (DesignationEnum.CMO.ordinal() == designationLevel) {
                    viewUserManual("https://203.0.113.10:3008/HealthCardDistrictandBlockWeb.pdf");
                } else if (DesignationEnum.SPO.ordinal() == designationLevel) {
                    viewUserManual("https://203.0.113.10:3008/HealthCardStateWeb.pdf");
                } else if (DesignationEnum.Admin.ordinal() == designationLevel) {
                    viewUserManual("https://203.0.113.10:3008/HealthCardAdminWeb.pdf");
                }
            }
        });
        v.findViewById(R.id.btnMobile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int designationLevel = SharedPreference.getIntValue(getActivity(), "designationLevel");
                if (DesignationEnum.ANM_ASHA_MO.ordinal() == designationLevel) {
                    viewUserManual("https://203.0.113.10:3008/HealthCardANMMob.pdf");
                } else if (DesignationEnum.BMO.ordinal() == designationLevel) {
                    viewUserManual("https://203.0.113.10:3008/HealthCardBlockMob.pdf");
                } else if (DesignationEnum.CMO.ordinal() == designationLevel) {
                    viewUserManual("https://203.0.113.10:3008/HealthCardDistrictMob.pdf");
                } else if (DesignationEnum.SPO.ordinal() == designationLevel) {
                    viewUserManual("https://203.0.113.10:3008/HealthCardStateMob.pdf");
                } else if (DesignationEnum.Admin.ordinal() == designationLevel) {
                    viewUserManual("https://203.0.113.10:3008/HealthCardAdminMob.pdf");
                }

            }
        });
        return v;
    }

    /**
     * Wraps the address in an ACTION_VIEW intent and shows a chooser titled "Open File", so the
     * user picks the app that opens the PDF. If Utility.isValidString rejects the address, a toast
     * with the no_factsheet string is shown instead.
     */
    private void viewUserManual(String url) {
        if (Utility.isValidString(url)) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(url));
            startActivity(Intent.createChooser(browserIntent, "Open File"));
        } else {
            showToastMessage(getString(R.string.no_factsheet));
        }
    }

}
