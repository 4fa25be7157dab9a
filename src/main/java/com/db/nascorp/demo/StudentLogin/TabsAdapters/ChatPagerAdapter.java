/*
 * Gives the chat ViewPager its fragments: position 1 is the outbox and every other position is the
 * inbox. The page count comes from the caller.
 */
package com.db.nascorp.demo.StudentLogin.TabsAdapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.db.nascorp.demo.StudentLogin.Fragments.InboxChatFragment;
import com.db.nascorp.demo.StudentLogin.Fragments.OutboxChatFragment;

/**
 * Pages of the student chat screen: inbox and outbox.
 */
public class ChatPagerAdapter extends FragmentPagerAdapter {

    private final int mNumOfTabs;

    public ChatPagerAdapter(FragmentManager fm, int NumOfTabs) {
        // Only the current page is resumed; neighbouring pages are held at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mNumOfTabs = NumOfTabs;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position, so
        // each page is created once while the manager keeps it.
        if (position == 1) {
            return new OutboxChatFragment();
        }
        return new InboxChatFragment();
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
