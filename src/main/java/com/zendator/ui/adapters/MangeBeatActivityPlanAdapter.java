/*
 * Read-only expandable list for a managed beat plan. Groups come from
 * BeatActivityExpendListGroupLevel, and children are the ManageBeatModel entries in each group's
 * getmManageBeatActivityPlanList. The group's type picks which text a child row shows
 * (getCustomer, getAcitivity or getAdhCust), and no status label is set. Group and child views are
 * inflated fresh on every call.
 */
package com.zendator.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zendator.R;
import com.zendator.models.BeatActivityExpendListGroupLevel;
import com.zendator.models.dbModels.BeatActivityPlanModel;
import com.zendator.models.response.ManageBeatModel;

import java.util.ArrayList;
import java.util.HashMap;

public class MangeBeatActivityPlanAdapter extends BaseExpandableListAdapter {

    /******************
     * Context of current class
     ***********************/
    private Context mContext;

    private HashMap<String, ArrayList<BeatActivityPlanModel>> listHashMap;

    ArrayList<BeatActivityExpendListGroupLevel> expendListGroupLevels;

    /**
     * No application object is taken here, because child text comes straight from the
     * ManageBeatModel entries with no table lookup.
     */
    public MangeBeatActivityPlanAdapter(ArrayList<BeatActivityExpendListGroupLevel> expendListGroupLevels, Context context) {
        this.mContext = context;
        this.expendListGroupLevels = expendListGroupLevels;
    }

    @Override
    public int getGroupCount() {
        // Either branch returns the size; an empty group list gives no groups.
        return this.expendListGroupLevels.size() > 0 ? this.expendListGroupLevels.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts the entries getChildView indexes (getmManageBeatActivityPlanList).
        return this.expendListGroupLevels.get(groupPosition).getmManageBeatActivityPlanList()
                .size() > 0 ? this.expendListGroupLevels.get(groupPosition)
                .getmManageBeatActivityPlanList().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.expendListGroupLevels.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the single ManageBeatModel child shown at this position.
        return this.expendListGroupLevels.get(groupPosition).getmManageBeatActivityPlanList()
                .get(childPosition);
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
        // convertView is not reused; a new group row is inflated on each call.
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

        ArrayList<ManageBeatModel> mManageBeatActivityPlanList = expendListGroupLevels
                .get(groupPosition).getmManageBeatActivityPlanList();

        View mView= inflater.inflate(R.layout.adapter_editbeatactivity_child, null);
        TextView textView = (TextView) mView.findViewById(R.id.tvHeader);
        TextView textViewTitle = (TextView) mView.findViewById(R.id.tvTitle);
        TextView tVDone = (TextView) mView.findViewById(R.id.tvDone);



        // Beat groups show getCustomer and keep the layout's default title.
        if (expendListGroupLevels.get(groupPosition).getBaCtype().equals(BeatActivityExpendListGroupLevel.BACtype.Beat)) {

            textView.setText(mManageBeatActivityPlanList
                    .get(childPosition).getCustomer());

        } else if (expendListGroupLevels.get(groupPosition).getBaCtype().equals(BeatActivityExpendListGroupLevel.BACtype.Actvity)) {

            textView.setText(mManageBeatActivityPlanList.get(childPosition)
                    .getAcitivity());

            // Only activity rows replace the title with the activity-name label.
            textViewTitle.setText(mContext.getResources().getString(R.string.activity_name));

        } else {

            // Any other group type shows getAdhCust with the default title.
            textView.setText(mManageBeatActivityPlanList
                    .get(childPosition).getAdhCust());

        }



        return mView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
