/*
 * Expandable list of a beat and activity plan: each group holds a list of BeatActivityPlanModel
 * rows and a type that decides what its children show. Group views show the group name. Child
 * views show either a customer name, looked up through the application's customer table, or an
 * activity name, together with a Done or Pending label taken from the matching status flag. Both
 * kinds of view inflate a fresh layout on every call rather than reusing convertView.
 */
package com.zendator.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvarel.utils.StringUtils;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.models.BeatActivityExpendListGroupLevel;
import com.zendator.models.dbModels.BeatActivityPlanModel;
import com.zendator.utils.Helper;

import java.util.ArrayList;
import java.util.HashMap;

public class ManagesBeatActivityPlanAdapter extends BaseExpandableListAdapter {

    /******************
     * Context of current class
     ***********************/
    private Context mContext;

    private HashMap<String, ArrayList<BeatActivityPlanModel>> listHashMap;

    ArrayList<BeatActivityExpendListGroupLevel> expendListGroupLevels;

    /**
     * Source of the customer and activity lookup tables that getChildView uses to turn stored IDs
     * and codes into names.
     */
    private EverestAppApplication mEverestAppApplication;

    public ManagesBeatActivityPlanAdapter(ArrayList<BeatActivityExpendListGroupLevel> expendListGroupLevels, Context context, EverestAppApplication mEverestAppApplication) {
        this.mContext = context;
        this.expendListGroupLevels = expendListGroupLevels;
        this.mEverestAppApplication=mEverestAppApplication;
    }

    @Override
    public int getGroupCount() {
        // Either branch returns the size; an empty group list gives no groups.
        return this.expendListGroupLevels.size() > 0 ? this.expendListGroupLevels.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts the same getmBeatActivityPlanList that getChild and getChildView index, so child
        // positions stay within that list.
        return this.expendListGroupLevels.get(groupPosition).getmBeatActivityPlanList()
                .size() > 0 ? this.expendListGroupLevels.get(groupPosition)
                .getmBeatActivityPlanList().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.expendListGroupLevels.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the single child shown at this position.
        return this.expendListGroupLevels.get(groupPosition).getmBeatActivityPlanList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are not stable when the data changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        View groupView = convertView;

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is ignored, and a new group layout is inflated on each call.
        groupView = inflater.inflate(R.layout.adapter_editbeatactivity_group,
                null);

        TextView tv = (TextView) groupView.findViewById(R.id.tvHeader);
        tv.setText(expendListGroupLevels.get(groupPosition).getmGroupName());

        return groupView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ArrayList<BeatActivityPlanModel> mManageBeatActivityPlanList = expendListGroupLevels
                .get(groupPosition).getmBeatActivityPlanList();

        View mView= inflater.inflate(R.layout.adapter_editbeatactivity_child, null);
        TextView textView = (TextView) mView.findViewById(R.id.tvHeader);
        TextView textViewTitle = (TextView) mView.findViewById(R.id.tvTitle);
        TextView tVDone = (TextView) mView.findViewById(R.id.tvDone);
        final LinearLayout ll_nav_call = (LinearLayout)mView.findViewById(R.id.ll_nav_call);

        // The ll_nav_call layout is hidden for every row type.
        ll_nav_call.setVisibility(View.GONE);

        // Beat rows show the name that getCustomerNameByID returns for the beat customer field and
        // take their status from isBeat_customer_status. They keep the layout's default title.
        if (expendListGroupLevels.get(groupPosition).getBaCtype().equals(BeatActivityExpendListGroupLevel.BACtype.Beat)) {

            textView.setText(mEverestAppApplication.mCustomerSetAdhocTable.getCustomerNameByID(mManageBeatActivityPlanList
                    .get(childPosition).getBeat_customer_name()));

            if(mManageBeatActivityPlanList.get(childPosition).isBeat_customer_status()){
                tVDone.setText(mContext.getResources().getString(R.string.done));
                tVDone.setTextColor(mContext.getResources().getColor(R.color.done_btn_clr));
            }
           else{
                tVDone.setText(mContext.getResources().getString(R.string.pending));
                // Pending uses a colour parsed from Helper.LIGHTORANGE, while Done uses a colour
                // resource.
                tVDone.setTextColor(Color.parseColor(Helper.LIGHTORANGE));
            }

        } else if (expendListGroupLevels.get(groupPosition).getBaCtype().equals(BeatActivityExpendListGroupLevel.BACtype.Actvity)) {

            // Activity rows show the name as stored (looked up by code when none was found before)
            // and change the title. The other branches keep the layout's default title.
            String activityName = mManageBeatActivityPlanList.get(childPosition).getActivity_name();
            if (StringUtils.isNullOrEmpty(activityName)) {
                activityName = mEverestAppApplication.mActivitySetTable.getActivityNameByActivityCode(mManageBeatActivityPlanList
                        .get(childPosition).getActivity_code());
            }
            textView.setText(activityName);

            textViewTitle.setText(mContext.getResources().getString(R.string.activity_name));

            if(mManageBeatActivityPlanList.get(childPosition).isActivity_status()){
                tVDone.setText(mContext.getResources().getString(R.string.done));
                tVDone.setTextColor(mContext.getResources().getColor(R.color.done_btn_clr));
            }
            else{
                tVDone.setText(mContext.getResources().getString(R.string.pending));
                tVDone.setTextColor(Color.parseColor(Helper.LIGHTORANGE));
            }


        } else {

            // Any other group type reads getCustomer_name and isCustomer_status instead of the
            // beat fields, through the same customer lookup.
            textView.setText(mEverestAppApplication.mCustomerSetAdhocTable.getCustomerNameByID(mManageBeatActivityPlanList
                    .get(childPosition).getCustomer_name()));

            if(mManageBeatActivityPlanList.get(childPosition).isCustomer_status()){
                tVDone.setText(mContext.getResources().getString(R.string.done));
                tVDone.setTextColor(mContext.getResources().getColor(R.color.done_btn_clr));
            }
            else{
                tVDone.setText(mContext.getResources().getString(R.string.pending));
                tVDone.setTextColor(Color.parseColor(Helper.LIGHTORANGE));
            }

        }



        return mView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
