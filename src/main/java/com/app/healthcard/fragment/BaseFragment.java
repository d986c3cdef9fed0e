package com.app.healthcard.fragment;

import androidx.fragment.app.Fragment;

import com.app.healthcard.util.Constants;
import com.app.healthcard.util.Utility;

/**
 * Base of the app's fragments.
 */
public class BaseFragment extends Fragment {

    protected void showToastMessage(String strMsg) {
        Utility.showToastMessage(getActivity(), strMsg);
    }

    /**
     * Offers to share a chart (.png) or a spreadsheet that was just written to the reports folder;
     * isReport is true for those, the only files that the fragments share.
     */
    protected void shareFile(boolean isReport, String fileName, String emailSubject, String emailText) {
        String type = fileName.endsWith(".png") ? Constants.PNG_FILE_TYPE : Constants.EXCEL_FILE_TYPE;
        Utility.shareFile(getActivity(), Utility.getReportFile(fileName), type, emailSubject, emailText);
    }
}
