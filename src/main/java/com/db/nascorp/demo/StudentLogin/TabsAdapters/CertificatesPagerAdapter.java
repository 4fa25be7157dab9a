/*
 * Supplies the certificate fragments to a ViewPager by position: 1 is achievement, 2 is other, and
 * 0 or any other position is fee. The page count is whatever the caller passes, so a count above 3
 * would repeat the fee page.
 */
package com.db.nascorp.demo.StudentLogin.TabsAdapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.db.nascorp.demo.StudentLogin.Fragments.AchievementCertificateFragment;
import com.db.nascorp.demo.StudentLogin.Fragments.FeeCertificateFragment;
import com.db.nascorp.demo.StudentLogin.Fragments.OtherCertificateFragment;

/**
 * Pages of the certificates screen: fee, achievement and other certificates.
 */
public class CertificatesPagerAdapter extends FragmentPagerAdapter {

    private final int mNumOfTabs;

    public CertificatesPagerAdapter(FragmentManager fm, int NumOfTabs) {
        // Only the visible page reaches RESUMED; the other pages stay at STARTED at most.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mNumOfTabs = NumOfTabs;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == 1) {
            return new AchievementCertificateFragment();
        } else if (position == 2) {
            return new OtherCertificateFragment();
        }
        return new FeeCertificateFragment();
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
