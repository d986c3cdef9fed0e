package com.app.healthcard.fragment;

import androidx.fragment.app.Fragment;

import com.app.healthcard.util.Utility;

/**
 * Base of the app's fragments.
 */
public class BaseFragment extends Fragment {

    protected void showToastMessage(String strMsg) {
        Utility.showToastMessage(getActivity(), strMsg);
    }
}
