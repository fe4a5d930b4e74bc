/*
 * Shows a two-level list. Group headers are strings, and the children of each header are the
 * string list stored under it in a map; each child row has a delete icon. Tapping the icon in
 * group 0 calls the customer delete listener, and in group 1 the activity listener, passing only
 * the child position; taps in other groups do nothing. When an edit flag is given, isDeletable
 * hides the icon for children whose beat code matches a plan entry with beat customer status set.
 * Listeners and the status list are set through setters after construction and must be in place
 * before rows are tapped.
 */
package com.zendator.ui.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendator.R;
import com.zendator.interfaces.IDeleteActivityMangeList;
import com.zendator.interfaces.IDeleteBeatMangeList;
import com.zendator.interfaces.IDeleteCustomerMangeList;
import com.zendator.models.BeatActivityExpendListGroupLevel;
import com.zendator.models.dbModels.BeatActivityPlanModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ExpandableBeatAdapter extends BaseExpandableListAdapter {

    private Context _context;
    private List<String> _listDataHeader; // header titles
    // child data in format of header title, child title
    private HashMap<String, ArrayList<String>> _listDataChild;
    private IDeleteCustomerMangeList iDeleteCustomerMangeList;
    private IDeleteActivityMangeList iDeleteActivityMangeList;
    private IDeleteBeatMangeList iDeleteBeatMangeList;
    private ArrayList<BeatActivityExpendListGroupLevel> expendListGroupLevels;
    /**
     * Only checked for null. Any non-null value turns on the deletable check.
     */
    private String isedit;

    /**
     * Stores the listener that delete taps in group 1 call. setInterfaceBeat sets the separate
     * beat listener field.
     */
    public void setiDeleteBeatMangeList(IDeleteActivityMangeList iDeleteBeatMangeList) {
        this.iDeleteActivityMangeList = iDeleteBeatMangeList;
    }

    public List<String> get_listDataHeader() {
        return _listDataHeader;
    }

    public void set_listDataHeader(List<String> _listDataHeader) {
        this._listDataHeader = _listDataHeader;
    }

    public void setInterfaceBeat(IDeleteBeatMangeList iDeleteBeatMangeList) {
        this.iDeleteBeatMangeList = iDeleteBeatMangeList;
    }

    public HashMap<String, ArrayList<String>> get_listDataChild() {
        return _listDataChild;
    }

    public void setIDeleteCustomer(IDeleteCustomerMangeList iDeleteCustomerMangeList) {
        this.iDeleteCustomerMangeList = iDeleteCustomerMangeList;
    }

    public void set_listDataChild(HashMap<String, ArrayList<String>> _listDataChild) {
        this._listDataChild = _listDataChild;
    }

    /**
     * Supplies the plan groups that isDeletable searches. Until this is set, isDeletable returns
     * false and every delete icon shows.
     */
    public void setDeleteStatusList(ArrayList<BeatActivityExpendListGroupLevel> expendListGroupLevels) {

        this.expendListGroupLevels = expendListGroupLevels;
    }


    public ExpandableBeatAdapter(String isedit, Context context, List<String> listDataHeader,
                                 HashMap<String, ArrayList<String>> listChildData) {
        this._listDataChild = listChildData;
        this._context = context;
        this._listDataHeader = listDataHeader;
        this.isedit = isedit;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Goes from header position to header title to that title's list in the map, so every
        // header needs an entry in the map.
        return (this._listDataChild.get(_listDataHeader.get(groupPosition)).get(childPosititon));
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final String childText = (String) getChild(groupPosition, childPosition);

        // A recycled row is reused when one is passed in, so every per-row setting below must be
        // applied on each call.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.beat_create_plan_list_item, null);
        }
        TextView tvChildName = (TextView) convertView.findViewById(R.id.tvTitle);
        RelativeLayout rlDeleteIcon = (RelativeLayout) convertView.findViewById(R.id.imgViewDelete);

        // The icon visibility is set on every bind, since row views are recycled.
        if (isedit != null && isDeletable(childText)) {
            rlDeleteIcon.setVisibility(View.GONE);
        } else {
            rlDeleteIcon.setVisibility(View.VISIBLE);
        }
        // Replaced on each bind so that the captured group and child positions belong to the row
        // now shown.
        rlDeleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (groupPosition == 0) {
                    iDeleteCustomerMangeList.onDeleteCutomer(childPosition);
                } else if (groupPosition == 1) {
                    iDeleteActivityMangeList.onDeleteActivity(childPosition);
                }

            }
        });
        tvChildName.setText(childText);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 while either the headers or the map is unset, so the list can be shown before
        // its data arrives.
        if (this._listDataHeader != null) {
            if (this._listDataChild != null) {
                return this._listDataChild.get(this._listDataHeader.get(groupPosition)).size();
            }
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.beat_create_plan_list_header, null);
        }

        TextView lblListHeader = (TextView) convertView
                .findViewById(R.id.lblListHeader);
        // Bold is set on every bind because group views may be recycled.
        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(headerTitle);

        return convertView;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Returns the beat customer status of the matching entry. It returns false when there is no
     * match or no status list.
     */
    private boolean isDeletable(String code) {
        boolean isBeatDeletable = false;
        if (expendListGroupLevels != null) {
            Iterator<BeatActivityExpendListGroupLevel> iterator = expendListGroupLevels.iterator();
            while (iterator.hasNext()) {
                // Within each group the loop stops at the first entry that has a beat code,
                // whether it matched or not, so only that entry is compared. When several groups
                // match, the last one read decides. For one group holding codes A then B, checking
                // B gives false because the loop stops after A.
                for (BeatActivityPlanModel beatActivityPlanModel : iterator.next().getmBeatActivityPlanList()) {
                    if (beatActivityPlanModel.getBeat_code() != null) {
                        if (beatActivityPlanModel.getBeat_code().equals(code)) {
                            isBeatDeletable = beatActivityPlanModel.isBeat_customer_status();
                        }
                        break;
                    }
                }
            }
        }
        return isBeatDeletable;
    }
}
