package com.db.nascorp.demo.TeacherLogin.TabsAdapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.db.nascorp.demo.TeacherLogin.Fragments.AttnEmpFragment;
import com.db.nascorp.demo.TeacherLogin.Fragments.TchEmpAttnChangeReqFragment;
import com.db.nascorp.demo.TeacherLogin.Fragments.TchEmpSalarySlipFragment;

/**
 * Pages of TchEmployeeAttnActivity: attendance, change requests and salary slips.
 * A state adapter, so a new adapter set after a reload shows fresh pages, not the old ones.
 */
public class TchEmpAttnPagerAdapter extends FragmentStatePagerAdapter {

    private final int mNumOfTabs;

    public TchEmpAttnPagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mNumOfTabs = NumOfTabs;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Position 1 gives change requests and 2 salary slips. Every other position gives
        // attendance, so a count above three repeats it.
        if (position == 1) {
            return new TchEmpAttnChangeReqFragment();
        } else if (position == 2) {
            return new TchEmpSalarySlipFragment();
        }
        return new AttnEmpFragment();
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
