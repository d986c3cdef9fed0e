/*
 * Shows a three-page tabbed screen labelled ASHA, ANM and MO, where each page is a
 * DashboardReportFragment created with its tab's label. The TabLayout and ViewPager are linked
 * both ways: swiping a page updates the selected tab through TabLayoutOnPageChangeListener, and
 * selecting a tab moves the pager and calls notifyDataSetChanged. That call makes the adapter's
 * getItemPosition run on each attached fragment, which calls updateFragment on it.
 */
package com.app.healthcard.activity.report.pendingfollowup;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.healthcard.R;
import com.app.healthcard.activity.parent.ParentActivity;
import com.app.healthcard.fragment.DashboardReportFragment;
import com.google.android.material.tabs.TabLayout;

public class ReportFragmentActivity extends ParentActivity {
    /**
     * Kept as a field because the tab listener below uses it to move and refresh the pager.
     */
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_home_report_);
        setHeader();
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.pager);
        tabLayout.addTab(tabLayout.newTab().setText("ASHA"));
        tabLayout.addTab(tabLayout.newTab().setText("ANM"));
        tabLayout.addTab(tabLayout.newTab().setText("MO"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The page count comes from the tab count, so a new tab also needs a matching case in
        // getItem.
        PagerAdapter adapter = new PagerAdapter
                (getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // Forces getItemPosition to run on each attached fragment, which refreshes them in
                // place.
                viewPager.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    private class PagerAdapter extends FragmentStatePagerAdapter {
        int numTabs;

        PagerAdapter(FragmentManager fm, int NumOfTabs) {
            super(fm);
            this.numTabs = NumOfTabs;
        }

        @Override
        public Fragment getItem(int position) {

            // Each position maps to its role label; any position outside 0 to 2 returns null,
            // which a count of three tabs keeps from being asked for.
            switch (position) {
                case 0:
                    return DashboardReportFragment.newInstance("ASHA");

                case 1:
                    return DashboardReportFragment.newInstance("ANM");

                case 2:
                    return DashboardReportFragment.newInstance("MO");

                default:
                    return null;
            }

        }

        @Override
        public int getItemPosition(Object object) {
            if (object instanceof Fragment) {
                ((DashboardReportFragment) object).updateFragment();
            }
            // The default PagerAdapter result is POSITION_UNCHANGED, so fragments are kept and
            // refreshed by updateFragment rather than recreated.
            return super.getItemPosition(object);
        }

        @Override
        public int getCount() {
            return numTabs;
        }
    }


}
