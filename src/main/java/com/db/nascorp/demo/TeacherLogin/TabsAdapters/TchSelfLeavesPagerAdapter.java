package com.db.nascorp.demo.TeacherLogin.TabsAdapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.db.nascorp.demo.TeacherLogin.Fragments.TchApprovalsFragment;
import com.db.nascorp.demo.TeacherLogin.Fragments.TchAttendanceApprovalsFragment;
import com.db.nascorp.demo.TeacherLogin.Fragments.TchSelfFragment;
import com.db.nascorp.demo.TeacherLogin.Fragments.VerificationFragment;

/**
 * Pages of TchSelfLeaveActivity: own leaves, verification, approvals and attendance approvals.
 * A state adapter, so a new adapter set after a reload shows fresh pages, not the old ones.
 */
public class TchSelfLeavesPagerAdapter extends FragmentStatePagerAdapter {

    private final int mNumOfTabs;

    public TchSelfLeavesPagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mNumOfTabs = NumOfTabs;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Positions 1 to 3 give verification, approvals and attendance approvals. Every other
        // position gives own leaves, so a count above four repeats them.
        if (position == 1) {
            return new VerificationFragment();
        } else if (position == 2) {
            return new TchApprovalsFragment();
        } else if (position == 3) {
            return new TchAttendanceApprovalsFragment();
        }
        return new TchSelfFragment();
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
