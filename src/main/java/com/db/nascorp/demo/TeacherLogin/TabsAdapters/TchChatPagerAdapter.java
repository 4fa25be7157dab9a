package com.db.nascorp.demo.TeacherLogin.TabsAdapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.db.nascorp.demo.TeacherLogin.Fragments.TchInboxChatFragment;
import com.db.nascorp.demo.TeacherLogin.Fragments.TchOutboxChatFragment;

/**
 * Pages of TchChatActivity: inbox and outbox.
 * A state adapter, so a new adapter set after a reload shows fresh pages, not the old ones.
 */
public class TchChatPagerAdapter extends FragmentStatePagerAdapter {

    private final int mNumOfTabs;

    public TchChatPagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mNumOfTabs = NumOfTabs;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Only position 1 is the outbox; position 0, and any other count, gives the inbox.
        if (position == 1) {
            return new TchOutboxChatFragment();
        }
        return new TchInboxChatFragment();
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
