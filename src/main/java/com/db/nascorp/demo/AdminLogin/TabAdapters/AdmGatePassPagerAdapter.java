/*
 * Maps tab positions to newly created gate-pass fragments; the tab count comes from the caller and
 * is returned unchanged.
 */
package com.db.nascorp.demo.AdminLogin.TabAdapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.db.nascorp.demo.AdminLogin.Fragments.AdmSelfGatePassFragment;
import com.db.nascorp.demo.AdminLogin.Fragments.AdmStaffGatePassFragment;
import com.db.nascorp.demo.AdminLogin.Fragments.AdmStudentGatePassFragment;

/**
 * The tabs of AdmGatePassActivity in their order: self, student, staff.
 */
public class AdmGatePassPagerAdapter extends FragmentStatePagerAdapter {

    private final int mNumOfTabs;

    public AdmGatePassPagerAdapter(FragmentManager fm, int mNumOfTabs) {
        // Only the visible fragment is moved to resumed; the others stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mNumOfTabs = mNumOfTabs;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Position 1 is the student fragment and 2 the staff fragment; 0 and any other position
        // give the self fragment, so a count above 3 repeats it.
        if (position == 1) {
            return new AdmStudentGatePassFragment();
        } else if (position == 2) {
            return new AdmStaffGatePassFragment();
        }
        return new AdmSelfGatePassFragment();
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
