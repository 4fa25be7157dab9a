package com.db.nascorp.demo.TeacherLogin.TabsAdapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.db.nascorp.demo.TeacherLogin.Fragments.TchLessonPlanFragment;

/**
 * Pages of TchLessonPlanActivity: pending, completed and future lessons.
 * A state adapter, so a new adapter set after a reload shows fresh pages, not the old ones.
 */
public class LessonPlanPagerAdapter extends FragmentStatePagerAdapter {

    private final int mNumOfTabs;

    public LessonPlanPagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mNumOfTabs = NumOfTabs;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The position itself is handed to the fragment, so the tab order must match the
        // fragment's index: 0, 1, 2.
        return TchLessonPlanFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
