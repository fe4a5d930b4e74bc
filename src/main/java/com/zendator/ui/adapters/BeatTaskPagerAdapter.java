package com.zendator.ui.adapters;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zendator.R;
import com.zendator.models.dbModels.BeatActivityPlanModel;
import com.zendator.ui.fragments.BeatImageFragment;
import com.zendator.ui.fragments.BeatTaskCheccklistFragment;
import com.zendator.ui.fragments.BeatTaskEilCompetitorStockFragment;
import com.zendator.ui.fragments.BeatTaskGeneralFragment;
import com.zendator.ui.fragments.BeatTaskImageFragment;
import com.zendator.ui.fragments.EverestBaseFragment;

import java.util.ArrayList;

/**
 * Pager for the beat task tabs: general, EIL/competitor stock, checklist and the two photo tabs.
 */
public class BeatTaskPagerAdapter extends FragmentPagerAdapter {

	private ArrayList<EverestBaseFragment> mEverestBaseFragments = new ArrayList<EverestBaseFragment>();
	private ArrayList<String> tabs = new ArrayList<String>();

    int mNumOfTabs;

    private BeatActivityPlanModel beatActivityPlanModel;


	/**
	 * getCount reports NumOfTabs, so it must be at most 5; getItem and getPageTitle index lists of
	 * five entries.
	 */
	public BeatTaskPagerAdapter(BeatActivityPlanModel beatActivityPlanModel, Context context, FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
        this.beatActivityPlanModel = beatActivityPlanModel;

        /*set enteries equal to no of tabs with same order*/
        final BeatTaskGeneralFragment beatTaskGeneralFragment = new BeatTaskGeneralFragment();
        final BeatTaskEilCompetitorStockFragment beatTaskHistoryFragment = new BeatTaskEilCompetitorStockFragment();
        final BeatTaskCheccklistFragment beatTaskCheccklistFragment = new BeatTaskCheccklistFragment();
        final BeatImageFragment beatImageFragment = new BeatImageFragment();
        final BeatTaskImageFragment beatTaskImageFragment = new BeatTaskImageFragment();

        // One Bundle holding the plan under "beatedititem" is shared by the general, checklist and
        // photo upload fragments. The stock and image fragments get no arguments.
        Bundle bundle= new Bundle();
        bundle.putParcelable("beatedititem", beatActivityPlanModel);
        beatTaskGeneralFragment.setArguments(bundle);
        beatTaskCheccklistFragment.setArguments(bundle);
        beatTaskImageFragment.setArguments(bundle);

        beatTaskGeneralFragment.setRetainInstance(true);
        // The fragment order here must match the title order in tabs, since position i selects
        // from both lists.
        mEverestBaseFragments.add(beatTaskGeneralFragment);
        beatTaskHistoryFragment.setRetainInstance(true);
        mEverestBaseFragments.add(beatTaskHistoryFragment);
        beatTaskCheccklistFragment.setRetainInstance(true);
        mEverestBaseFragments.add(beatTaskCheccklistFragment);
        mEverestBaseFragments.add(beatImageFragment);
        mEverestBaseFragments.add(beatTaskImageFragment);

        /*set enteries equal to no of tabs with same order*/
        tabs.add(context.getString(R.string.titleBeatGeneral));
        tabs.add(context.getString(R.string.titleEilCompetitor));
        tabs.add(context.getString(R.string.titleCheckList));
        tabs.add(context.getString(R.string.titleImages));
        tabs.add(context.getString(R.string.titlePhotos));

    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position. After
        // that, the attached instance is reused.
        return mEverestBaseFragments.get(position);
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position);
    }
}
