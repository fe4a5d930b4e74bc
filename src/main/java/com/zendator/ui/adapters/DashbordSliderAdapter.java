/*
 * Feeds a two-level ExpandableListView from a list of parent models, each of which may carry a
 * list of child models. Group rows and child rows are inflated from their own layouts and reuse a
 * holder kept in the view's tag. The selection flag and the expanded state are read on every bind,
 * from the models and from the list. The adapter therefore keeps no state of its own beyond the
 * list and the context.
 */
package com.zendator.ui.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zendator.R;
import com.zendator.ui.models.Dashboard.SliderFirstLevelModel;
import com.zendator.ui.models.Dashboard.SliderParentLevelModel;

import java.util.ArrayList;

/**
 * Drawer menu: a group row per SliderParentLevelModel (icon, title, and an open/closed arrow when
 * it has children) and a child row per SliderFirstLevelModel. The selected child shows its
 * "selected" icon and a theme-coloured title.
 */
public class DashbordSliderAdapter extends BaseExpandableListAdapter {

    private final ArrayList<SliderParentLevelModel> mList;
    private final Context mContext;

    public DashbordSliderAdapter(ArrayList<SliderParentLevelModel> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public int getGroupCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose child list is null reports no children, so getChild and getChildView are
        // not called for it.
        ArrayList<SliderFirstLevelModel> children = mList.get(groupPosition).getArrFirstLevelModels();
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mList.get(groupPosition).getArrFirstLevelModels().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, because each is only the position within its group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.slider_group_row, parent, false);
            holder = new GroupHolder();
            holder.mIcon = (ImageView) convertView.findViewById(R.id.slider_group_icon);
            holder.mTitle = (TextView) convertView.findViewById(R.id.slider_group_title);
            holder.mIndicator = (ImageView) convertView.findViewById(R.id.slider_group_indicator);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        SliderParentLevelModel model = mList.get(groupPosition);
        holder.mIcon.setImageResource(model.getImageId());
        holder.mTitle.setText(model.getHeader());
        // Only groups flagged as having children show the arrow, pointing up when the group is
        // open and down when it is closed.
        if (model.isHasChild()) {
            holder.mIndicator.setVisibility(View.VISIBLE);
            holder.mIndicator.setImageResource(isExpanded ? android.R.drawable.arrow_up_float
                    : android.R.drawable.arrow_down_float);
        } else {
            // INVISIBLE rather than GONE keeps the arrow's space, so the row's layout is the same
            // with or without the arrow.
            holder.mIndicator.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.slider_child_row, parent, false);
            holder = new ChildHolder();
            holder.mIcon = (ImageView) convertView.findViewById(R.id.slider_child_icon);
            holder.mTitle = (TextView) convertView.findViewById(R.id.slider_child_title);
            // Captured right after inflation, before any selection colour is applied, so it holds
            // the layout's own colours for restoring later.
            holder.mDefaultColors = holder.mTitle.getTextColors();
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        SliderFirstLevelModel model = mList.get(groupPosition).getArrFirstLevelModels().get(childPosition);
        holder.mTitle.setText(model.getItem());
        // Both branches set the icon and the colour, because a recycled row may have shown a
        // selected item before.
        if (model.isSelected()) {
            holder.mIcon.setImageResource(model.getImageIdSelcted());
            holder.mTitle.setTextColor(ContextCompat.getColor(mContext, R.color.m_theme_color));
        } else {
            holder.mIcon.setImageResource(model.getImageIdNormal());
            // Restores the saved ColorStateList rather than a single colour, so the layout's
            // per-state colours come back too.
            holder.mTitle.setTextColor(holder.mDefaultColors);
        }
        return convertView;
    }

    static class GroupHolder {
        ImageView mIcon;
        TextView mTitle;
        ImageView mIndicator;
    }

    /**
     * Keeps the title's original colours alongside the row's views.
     */
    static class ChildHolder {
        ImageView mIcon;
        TextView mTitle;
        ColorStateList mDefaultColors;
    }
}
