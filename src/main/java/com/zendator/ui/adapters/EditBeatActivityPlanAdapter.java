/*
 * Feeds an ExpandableListView with BeatActivityExpendListGroupLevel groups, each carrying a header
 * name, a type and a list of BeatActivityPlanModel children. Counts and items are read straight
 * from that list on each call. getChildView picks which name and which done flag to show from the
 * group's type: beat, activity, or any other type shown as a customer row. Every group and child
 * view is freshly inflated, so no text or colour from an earlier row carries over.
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

import java.util.ArrayList;
import java.util.HashMap;

public class EditBeatActivityPlanAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private HashMap<String, ArrayList<BeatActivityPlanModel>> listHashMap;
    /**
     * Groups in display order: position n in this list is group n on screen.
     */
    ArrayList<BeatActivityExpendListGroupLevel> expendListGroupLevels;

    public EditBeatActivityPlanAdapter(ArrayList<BeatActivityExpendListGroupLevel> expendListGroupLevels, Context mContext) {
        this.mContext = mContext;
        this.expendListGroupLevels = expendListGroupLevels;
    }

    @Override
    public int getGroupCount() {
        // Equals the list size. An empty list gives 0 groups.
        return expendListGroupLevels.size() > 0 ? expendListGroupLevels.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts that group's plan list. An empty list shows the group header with no children.
        return expendListGroupLevels.get(groupPosition).getmBeatActivityPlanList().size() > 0 ? expendListGroupLevels.get(groupPosition).getmBeatActivityPlanList().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return expendListGroupLevels.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the single plan entry shown at this position.
        return expendListGroupLevels.get(groupPosition).getmBeatActivityPlanList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in each group, so they are unique only within a group. This fits
        // hasStableIds returning false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        LayoutInflater infalInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new view is inflated on every call, and the passed convertView is not reused.
        convertView = infalInflater.inflate(R.layout.adapter_editbeatactivity_group, null);
        TextView tvHead = (TextView) convertView.findViewById(R.id.tvHeader);
        tvHead.setText(expendListGroupLevels.get(groupPosition).getmGroupName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        LayoutInflater infalInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ArrayList<BeatActivityPlanModel> beatActivityPlanModels = expendListGroupLevels.get(groupPosition).getmBeatActivityPlanList();
        convertView = infalInflater.inflate(R.layout.adapter_editbeatactivity_child, null);
        TextView tvheader = (TextView) convertView.findViewById(R.id.tvHeader);
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
        TextView tvDone = (TextView) convertView.findViewById(R.id.tvDone);
        // Beat groups show the beat customer name and use isBeat_customer_status for the done
        // flag.
        if (expendListGroupLevels.get(groupPosition).getBaCtype().equals(BeatActivityExpendListGroupLevel.BACtype.Beat)) {
            tvheader.setText(beatActivityPlanModels.get(childPosition).getBeat_customer_name());
            if (beatActivityPlanModels.get(childPosition).isBeat_customer_status()) {
                tvDone.setText(mContext.getResources().getString(R.string.done));
                // The done colour is set only on this branch. Pending rows keep the layout's
                // default colour because the view is new each time.
                tvDone.setTextColor(mContext.getResources().getColor(R.color.done_btn_clr));
            } else {
                tvDone.setText(mContext.getResources().getString(R.string.pending));
            }
        } else if (expendListGroupLevels.get(groupPosition).getBaCtype().equals(BeatActivityExpendListGroupLevel.BACtype.Actvity)) {
            tvheader.setText(beatActivityPlanModels.get(childPosition).getActivity_name());
            // The label is filled but then hidden, so activity rows show only the name and the
            // status.
            tvTitle.setText(mContext.getResources().getString(R.string.activity_name));
            tvTitle.setVisibility(View.GONE);
            if (beatActivityPlanModels.get(childPosition).isActivity_status()) {
                tvDone.setText(mContext.getResources().getString(R.string.done));
                tvDone.setTextColor(mContext.getResources().getColor(R.color.done_btn_clr));
            } else {
                tvDone.setText(mContext.getResources().getString(R.string.pending));
            }

        } else {
            // Any type other than Beat or Actvity is shown as a customer row, using the customer
            // name and isCustomer_status.
            tvheader.setText(beatActivityPlanModels.get(childPosition).getCustomer_name());
            if (beatActivityPlanModels.get(childPosition).isCustomer_status()) {
                tvDone.setText(mContext.getResources().getString(R.string.done));
                tvDone.setTextColor(mContext.getResources().getColor(R.color.done_btn_clr));
            } else {
                tvDone.setText(mContext.getResources().getString(R.string.pending));
            }
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
