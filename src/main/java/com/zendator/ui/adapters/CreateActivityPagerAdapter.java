package com.zendator.ui.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zendator.R;
import com.zendator.ui.fragments.BeatActivityImageFragment;
import com.zendator.ui.fragments.CreateActivityAttendeesFragment;
import com.zendator.ui.fragments.CreateActivityCompetitorInfoFragment;
import com.zendator.ui.fragments.CreateActivityGeneralFragment;
import com.zendator.ui.fragments.EverestBaseFragment;

import java.util.ArrayList;

/**
 * Pager for the create-activity screen with general, attendees, competitor-info and images tabs.
 * They are built once in the constructor and kept in matching lists of fragments and titles.
 */
public class CreateActivityPagerAdapter extends FragmentPagerAdapter {

    int mNumOfTabs;
    private CreateActivityGeneralFragment mCreateActivityGeneralFragment;
    private CreateActivityAttendeesFragment mCreateActivityAttendeesFragment;
    private CreateActivityCompetitorInfoFragment mCreateActivityCompetitorInfoFragment;

    private BeatActivityImageFragment tab4;

    private ArrayList<String> tabs = new ArrayList<>();

    private ArrayList<EverestBaseFragment> mEverestBaseFragments = new ArrayList<>();


    public CreateActivityPagerAdapter(Context context, FragmentManager fm, int NumOfTabs) {

        super(fm);
        this.mNumOfTabs = NumOfTabs;
        mCreateActivityGeneralFragment = new CreateActivityGeneralFragment();
        mCreateActivityAttendeesFragment = new CreateActivityAttendeesFragment();
        mCreateActivityCompetitorInfoFragment = new CreateActivityCompetitorInfoFragment();
        tab4 = new BeatActivityImageFragment();

        // setRetainInstance keeps these fragment instances when the activity is recreated, so tab
        // input is kept across configuration changes.
        mCreateActivityGeneralFragment.setRetainInstance(true);
        mEverestBaseFragments.add(mCreateActivityGeneralFragment);
        mCreateActivityAttendeesFragment.setRetainInstance(true);
        mEverestBaseFragments.add(mCreateActivityAttendeesFragment);
        mCreateActivityCompetitorInfoFragment.setRetainInstance(true);
        mEverestBaseFragments.add(mCreateActivityCompetitorInfoFragment);
        mEverestBaseFragments.add(tab4);

        // Titles are added in the same order as the fragments, so the title at index i names the
        // fragment at index i.
        tabs.add(context.getString(R.string.titleBeatGeneral));
        tabs.add(context.getString(R.string.titleAttendees));
        tabs.add(context.getString(R.string.competitorInfo));
        tabs.add(context.getString(R.string.titleImages));

    }

    @Override
    public Fragment getItem(int position) {
        return mEverestBaseFragments.get(position);

    }

    @Override
    public int getCount() {
        // The count comes from the caller, but getItem and getPageTitle index four-entry lists. A
        // NumOfTabs above 4 throws IndexOutOfBoundsException when the pager asks for the extra
        // page.
        return mNumOfTabs;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position);
    }
}
