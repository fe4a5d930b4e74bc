/*
 * Supplies the four fixed pages of a sales order form to a ViewPager: header, project details,
 * discount and item details, in that order. getItem builds or reuses a fragment for each position.
 * It hands that fragment a Bundle with the manage flag and, once setDataForManage has supplied a
 * model, the matching slice of that model. instantiateItem points the cached fields at whatever
 * fragment the pager actually uses, so the getters return live pages. The item details page also
 * gets the submit listener on both paths. Manage data reaches a page only when getItem runs for
 * it, so setDataForManage must come before the pages are built, or be followed by
 * notifyDataSetChanged.
 */
package com.zendator.ui.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zendator.interfaces.OnSubmitButtonClick;
import com.zendator.models.salesorder.SalesOrderModel;
import com.zendator.ui.fragments.CreateSalesOrderDiscountFragment;
import com.zendator.ui.fragments.CreateSalesOrderHeaderFragment;
import com.zendator.ui.fragments.CreateSalesOrderItemDetailsFragment;
import com.zendator.ui.fragments.CreateSalesOrderProjectDetailFragment;

public class SalesOrderViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Cached page fragments, null until their position has been built; instantiateItem overwrites
     * them with the instances the pager really shows.
     */
    CreateSalesOrderHeaderFragment headerFragment;
    CreateSalesOrderProjectDetailFragment projectDetailFragment;
    CreateSalesOrderDiscountFragment discountFragment;
    CreateSalesOrderItemDetailsFragment itemDetailsFragment;

    /**
     * Holds the position most recently passed to getItem; because the pager builds neighbouring
     * pages ahead of time, this can differ from the page on screen.
     */
    int currentPosition = 0; //---- Actual Current Position----//
    Context context;
    /**
     * Decides whether getItem attaches manage data; set only in the constructor.
     */
    Boolean isCommingFromManage = false;
    /**
     * Source of the per-page parcelables; stays null until setDataForManage is called.
     */
    SalesOrderModel salesDataManage;

    OnSubmitButtonClick onSubmitButtonClick;

    /**
     * isCommingFromManage must be non-null, since the conditions in getItem unbox it.
     */
    public SalesOrderViewPagerAdapter(FragmentManager manager, Context context, OnSubmitButtonClick onSubmitButtonClick, Boolean isCommingFromManage) {
        super(manager);
        this.context = context;
        this.isCommingFromManage = isCommingFromManage;
        this.onSubmitButtonClick = onSubmitButtonClick;
    }

    /**
     * Reuses the cached fragment for the position unless it is still added, in which case a new
     * one replaces it, and gives it a fresh Bundle every time. Manage
     * data goes into the Bundle only when the flag is set and setDataForManage has supplied a
     * model.
     */
    @Override
    public Fragment getItem(int position) {
        currentPosition = position;
        Bundle bundle = new Bundle();
        bundle.putBoolean("order_comming_from_manage", isCommingFromManage);

        switch (position) {
            case 0:
                // The cached instance is reused only while it is not added to a FragmentManager;
                // an added one is replaced by a new instance before setArguments, and the other
                // three cases follow the same rule.
                if (headerFragment == null || headerFragment.isAdded()) {
                    headerFragment = new CreateSalesOrderHeaderFragment();
                }

                // Example: with the flag true but setDataForManage never called, the Bundle
                // carries only the flag and the header page gets no header model.
                if (isCommingFromManage) {
                    if (salesDataManage != null) {
                        bundle.putParcelable("sales_header_manage", salesDataManage.getSalesHeaderModel());
                    }
                }

                headerFragment.setArguments(bundle);
                return headerFragment;

            case 1:
                if (projectDetailFragment == null || projectDetailFragment.isAdded()) {
                    projectDetailFragment = new CreateSalesOrderProjectDetailFragment();
                }

                if (isCommingFromManage) {
                    if (salesDataManage != null) {
                        bundle.putParcelable("sales_project_details_manage", salesDataManage.getProjectDetailModel());
                    }
                }

                projectDetailFragment.setArguments(bundle);
                return projectDetailFragment;

            case 2:
                if (discountFragment == null || discountFragment.isAdded()) {
                    discountFragment = new CreateSalesOrderDiscountFragment();
                }

                if (isCommingFromManage) {
                    if (salesDataManage != null) {
                        bundle.putParcelable("sales_discount_manage", salesDataManage.getDiscountModel());
                    }
                }

                discountFragment.setArguments(bundle);
                return discountFragment;

            case 3:
                if (itemDetailsFragment == null || itemDetailsFragment.isAdded()) {
                    itemDetailsFragment = new CreateSalesOrderItemDetailsFragment();
                }

                itemDetailsFragment.setArguments(bundle);

                if (isCommingFromManage) {
                    if (salesDataManage != null) {
                        bundle.putParcelableArrayList("sales_item_list_manage", salesDataManage.getItemDetailList());
                    }
                }

                // Only this page receives the submit listener, and it is set on the fragment
                // directly rather than through the Bundle.
                itemDetailsFragment.setSubmitListner(onSubmitButtonClick);
                return itemDetailsFragment;
        }
        // Positions outside 0..3 return null; getCount keeps the pager inside that range.
        return null;
    }

    /**
     * After a rotation the pager gets its pages back from the fragment manager without getItem,
     * so the fields are pointed at the pages it hands out here.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass returns a fragment restored from saved state or one obtained from
        // getItem; each cast below relies on getItem's page order.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        switch (position) {
            case 0:
                headerFragment = (CreateSalesOrderHeaderFragment) fragment;
                break;
            case 1:
                projectDetailFragment = (CreateSalesOrderProjectDetailFragment) fragment;
                break;
            case 2:
                discountFragment = (CreateSalesOrderDiscountFragment) fragment;
                break;
            case 3:
                itemDetailsFragment = (CreateSalesOrderItemDetailsFragment) fragment;
                // The listener is set here as well as in getItem, so an item details page that
                // bypassed getItem still has it.
                itemDetailsFragment.setSubmitListner(onSubmitButtonClick);
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes each notifyDataSetChanged remove and rebuild every page, which lets
        // newly set manage data reach pages that were already built.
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
        // Out-of-range positions fall back to the first page's title.
        return "HEADER";
    }

    /**
     * Each getter returns null until its page has been built, and afterwards the instance last
     * stored by getItem or instantiateItem.
     */
    public CreateSalesOrderHeaderFragment getHeaderFragment() {
        return headerFragment;
    }

    public CreateSalesOrderProjectDetailFragment getProjectDetailsFragment() {
        return projectDetailFragment;
    }

    public CreateSalesOrderDiscountFragment getDiscountFragment() {
        return discountFragment;
    }

    public CreateSalesOrderItemDetailsFragment getItemDetailFragment() {
        return itemDetailsFragment;
    }

    /**
     * Only stores the model; a page sees it the next time getItem runs for that position.
     */
    public void setDataForManage(SalesOrderModel salesDataManage) {
        this.salesDataManage = salesDataManage;
    }
}
