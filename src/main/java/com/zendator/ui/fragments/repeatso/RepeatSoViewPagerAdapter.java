/*
 * Supplies the four steps of the repeat sales order screen (header, project details, discount,
 * item details) to a ViewPager and keeps a reference to each live fragment for the activity's
 * getters. getItem builds a fragment and gives it a bundle holding the order from setDataForManage
 * under a key specific to that page. instantiateItem refreshes the cached references with whatever
 * instance the fragment manager returns, including restored ones. Returning POSITION_NONE makes
 * notifyDataSetChanged rebuild every page, which is how a newly set order can reach fresh
 * fragments.
 */
package com.zendator.ui.fragments.repeatso;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zendator.interfaces.OnSubmitButtonClick;
import com.zendator.models.salesorder.SalesOrderNewModelResponse;

public class RepeatSoViewPagerAdapter extends FragmentStatePagerAdapter {
    RepeatSoHeaderFragment headerFragment;
    RepeatSoProjectDetailfragment projectDetailFragment;
    RepeatSoDiscountFragment discountFragment;
    RepeatSoItemDetailFragment itemDetailsFragment;
    /**
     * Holds the last position passed to getItem, which can be a preloaded neighbour rather than
     * the visible page.
     */
    int currentPosition = 0;
    Context context;
    OnSubmitButtonClick onSubmitButtonClick;
    SalesOrderNewModelResponse salesDataManage;

    public RepeatSoViewPagerAdapter(FragmentManager fm, Context context, OnSubmitButtonClick onSubmitButtonClick) {
        super(fm);
        this.context = context;
        this.onSubmitButtonClick = onSubmitButtonClick;
    }

    @Override
    public Fragment getItem(int position) {
        currentPosition = position;
        Bundle bundle = new Bundle();
        switch (position) {
            case 0:
                // A cached fragment is reused only while it is not added; an added one is replaced
                // so the new arguments go to an unattached instance.
                if (headerFragment == null || headerFragment.isAdded())
                    headerFragment = new RepeatSoHeaderFragment();
                // Each key must match the one its fragment reads; for example, position 1 uses
                // "sales_project_details_manage", read by
                // RepeatSoProjectDetailfragment.onCreateView.
                if (salesDataManage != null)
                    bundle.putParcelable("sales_header_manage", salesDataManage);

                headerFragment.setArguments(bundle);
                return headerFragment;
            case 1:
                if (projectDetailFragment == null || projectDetailFragment.isAdded())
                    projectDetailFragment = new RepeatSoProjectDetailfragment();
                if (salesDataManage != null)
                    bundle.putParcelable("sales_project_details_manage", salesDataManage);
                projectDetailFragment.setArguments(bundle);
                return projectDetailFragment;

            case 2:
                if (discountFragment == null || discountFragment.isAdded())
                    discountFragment = new RepeatSoDiscountFragment();
                if (salesDataManage != null)
                    bundle.putParcelable("sales_discount_manage", salesDataManage);

                discountFragment.setArguments(bundle);
                return discountFragment;
            case 3:
                if (itemDetailsFragment == null || itemDetailsFragment.isAdded())
                    itemDetailsFragment = new RepeatSoItemDetailFragment();
                // Here the bundle is attached before the order is put in; the fragment keeps the
                // same Bundle object, so the later entry still reaches it.
                itemDetailsFragment.setArguments(bundle);
                if (salesDataManage != null)
                    bundle.putParcelable("sales_item_list_manage", salesDataManage);
                // The submit listener is set here and again in instantiateItem, so an item
                // fragment restored without getItem still gets it.
                itemDetailsFragment.setSubmitListner(onSubmitButtonClick);
                return itemDetailsFragment;

        }
        // Reached only for positions outside 0 to 3, which getCount keeps the pager from
        // requesting.
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass returns an existing fragment from the manager when one is restored and
        // calls getItem otherwise, so the cache always points at the instance actually shown.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        switch (position) {
            case 0:
                headerFragment = (RepeatSoHeaderFragment) fragment;
                break;
            case 1:
                projectDetailFragment = (RepeatSoProjectDetailfragment) fragment;
                break;
            case 2:
                discountFragment = (RepeatSoDiscountFragment) fragment;
                break;
            case 3:
                itemDetailsFragment = (RepeatSoItemDetailFragment) fragment;
                itemDetailsFragment.setSubmitListner(onSubmitButtonClick);
                break;
        }
        return fragment;
    }

    /**
     * These getters return null until the matching page has been instantiated.
     */
    public RepeatSoHeaderFragment getHeaderFragment() {
        return headerFragment;
    }

    public RepeatSoProjectDetailfragment getProjectDetailsFragment() {
        return projectDetailFragment;
    }

    public RepeatSoDiscountFragment getDiscountFragment() {
        return discountFragment;
    }

    public RepeatSoItemDetailFragment getItemDetailFragment() {
        return itemDetailsFragment;
    }

    /**
     * Takes effect only for fragments created afterwards; existing pages keep their old arguments
     * until a notifyDataSetChanged rebuilds them.
     */
    public  void setDataForManage(SalesOrderNewModelResponse salesDataManage){
        this.salesDataManage = salesDataManage;
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public int getItemPosition(Object object) {
        // Treating every page as gone forces destroy and recreate on each notifyDataSetChanged,
        // discarding unsaved page state.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        switch (position) {
            case 0:
                return "HEADER";
            case 1:
                return "PROJECT DETAILS";
            case 2:
                return "DISCOUNT";
            case 3:
                return "ITEM DETAILS";

        }
        // Fallback title for any position outside 0 to 3.
        return "HEADER";

    }

}
