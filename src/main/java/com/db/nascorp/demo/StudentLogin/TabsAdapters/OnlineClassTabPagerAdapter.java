package com.db.nascorp.demo.StudentLogin.TabsAdapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.db.nascorp.demo.StudentLogin.Fragments.EmpWiseScheduleFragment;
import com.db.nascorp.demo.StudentLogin.Fragments.OnlineClassFragment;
import com.db.nascorp.demo.StudentLogin.Fragments.SectionWiseScheduleFragment;
import com.db.nascorp.demo.StudentLogin.Fragments.TimetableSubstitutionFragment;
import com.db.nascorp.demo.StudentLogin.Fragments.WeeklyScheduleFragment;

/**
 * Pages of the time table screen. The screen passes only the number of tabs it kept: 5 is weekly,
 * substitution, online classes, section-wise, employee-wise; 3 drops the last two; 2 (admin viewing
 * a student) keeps weekly and online classes.
 */
public class OnlineClassTabPagerAdapter extends FragmentPagerAdapter {

    private final int mNumOfTabs;

    public OnlineClassTabPagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mNumOfTabs = NumOfTabs;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // With 2 tabs, position 1 is online classes, not substitution. This check must stay ahead
        // of the switch.
        if (mNumOfTabs == 2 && position == 1) {
            return new OnlineClassFragment();
        }
        switch (position) {
            case 1:
                return new TimetableSubstitutionFragment();
            case 2:
                return new OnlineClassFragment();
            case 3:
                return new SectionWiseScheduleFragment();
            case 4:
                return new EmpWiseScheduleFragment();
            // Position 0, and any position not listed, gets the weekly schedule.
            default:
                return new WeeklyScheduleFragment();
        }
    }

    @Override
    public int getCount() {
        // This count decides which of the position layouts in the class comment getItem follows.
        return mNumOfTabs;
    }
}
