/*
 * Holds a report period for one health worker type, starting as the whole current month, and lets
 * the user change either end with a date picker. On submit it sends the worker type and both ends,
 * formatted as ISO dates, to ReportTableActivity. The two Calendar fields are the shared state:
 * the pickers write them, updateFragment displays them and the submit button reads them.
 */
package com.app.healthcard.fragment;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.activity.report.pendingfollowup.ReportTableActivity;
import com.app.healthcard.util.Constants;
import com.app.healthcard.util.IUpdateTask;
import com.app.healthcard.util.Utility;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The page of one health worker type (ASHA, ANM or MO) of the pending follow-up report: the period, this
 * month unless other dates are picked, and a button that opens the table of the follow-ups due in it.
 */
public class DashboardReportFragment extends BaseFragment implements IUpdateTask {

    /**
     * Both keep the current time of day; only the day is changed, and through a pick also the year
     * and month.
     */
    private final Calendar fromDate = Calendar.getInstance(), toDate = Calendar.getInstance();
    private TextView tvFromDate, tvToDate;

    public static DashboardReportFragment newInstance(String healthWorker) {
        DashboardReportFragment fragment = new DashboardReportFragment();
        Bundle args = new Bundle();
        args.putString(Constants.REPORT_HEALTH_WORKER, healthWorker);
        fragment.setArguments(args);
        return fragment;
    }

    public DashboardReportFragment() {
        // First and last day of the current month: in a 30-day month the period runs from the 1st
        // to the 30th, in a leap-year February to the 29th.
        fromDate.set(Calendar.DAY_OF_MONTH, 1);
        toDate.set(Calendar.DAY_OF_MONTH, toDate.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dashboard_report, container, false);
        tvFromDate = v.findViewById(R.id.tvFromDate);
        tvToDate = v.findViewById(R.id.tvToDate);
        tvFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickDate(fromDate);
            }
        });
        tvToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickDate(toDate);
            }
        });
        v.findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.animateView(view);
                SimpleDateFormat format = new SimpleDateFormat(Constants.ISO_DATE_FORMAT, Locale.ENGLISH);
                // The worker type is read back from the arguments, so the fragment has to be built
                // through newInstance.
                startActivity(new Intent(getActivity(), ReportTableActivity.class)
                        .putExtra(Constants.REPORT_HEALTH_WORKER, getArguments().getString(Constants.REPORT_HEALTH_WORKER))
                        .putExtra(Constants.REPORT_FORM_DATE, format.format(fromDate.getTime()))
                        .putExtra(Constants.REPORT_TO_DATE, format.format(toDate.getTime())));
            }
        });
        // Shows the starting dates at once, now that the two text views have been found.
        updateFragment();
        return v;
    }

    private void pickDate(final Calendar date) {
        // Opens at the date's current value and writes the pick back into that same Calendar, so
        // each picker changes only its own end of the period.
        new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker's month is zero-based, like Calendar's, so it is set unchanged.
                date.set(year, month, dayOfMonth);
                updateFragment();
            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** Shows the period's dates. */
    @Override
    public void updateFragment() {
        // updateFragment can be called as an IUpdateTask before onCreateView has found the views;
        // it then does nothing.
        if (tvFromDate != null) {
            tvFromDate.setText(Constants.formatDisplayDate.format(fromDate.getTime()));
            tvToDate.setText(Constants.formatDisplayDate.format(toDate.getTime()));
        }
    }
}
