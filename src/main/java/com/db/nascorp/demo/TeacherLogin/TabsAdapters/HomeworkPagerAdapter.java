package com.db.nascorp.demo.TeacherLogin.TabsAdapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.db.nascorp.demo.TeacherLogin.Fragments.InformativesFragment;
import com.db.nascorp.demo.TeacherLogin.Fragments.TchHomeWorkListFragment;

/**
 * Pages of TchHomeWorkActivity: informatives, rejected and pending homework.
 * A state adapter, so a new adapter set after a reload shows fresh pages, not the old ones.
 */
public class HomeworkPagerAdapter extends FragmentStatePagerAdapter {

    private final int mNumOfTabs;

    public HomeworkPagerAdapter(FragmentManager fm, int NumOfTabs) {
        // Only the visible page is resumed; the other pages created stay at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mNumOfTabs = NumOfTabs;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Positions other than 1 and 2 give informatives, so any tab count above three repeats
        // that page.
        if (position == 1) {
            return TchHomeWorkListFragment.newInstance("rejected");
        } else if (position == 2) {
            return TchHomeWorkListFragment.newInstance("pending");
        }
        return new InformativesFragment();
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
