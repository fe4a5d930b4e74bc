/*
 * Shows event attendees in a list. getView takes the EventMeetModel at the row's position and
 * writes its mobile number, contact person, firm, profession, address, city, state, country, PIN
 * code, email and remarks into the row's text views through AQuery. The backing list comes only
 * from setList, which must run before the adapter is attached, because getCount and getView read
 * it directly.
 */
package com.zendator.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.androidquery.AQuery;
import com.zendator.R;
import com.zendator.models.dbModels.EventMeetModel;

import java.util.ArrayList;

public class ActivityAttendeesAdapter extends BaseAdapter implements
        OnClickListener {
    private ArrayList<EventMeetModel> mActivityList;
    private Context mContext;
    LayoutInflater inflater;

    public ActivityAttendeesAdapter(Context context) {
        this.mContext = context;
        this.inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Keeps the caller's list by reference, not a copy, so edits to it are seen by the next count
     * and bind.
     */
    public void setList(ArrayList<EventMeetModel> mActivityList) {
        this.mActivityList = mActivityList;
    }

    @Override
    public int getCount() {
        int count = 0;
        // Equivalent to size(), since a size cannot be negative.
        count = mActivityList.size() > 0 ? mActivityList.size() : 0;
        return count;
    }

    @Override
    public Object getItem(int position) {
        return mActivityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final EventMeetModel eventMeetModel = mActivityList.get(position);
        View gridRowView = convertView;
        // A recycled row is reused as is; every field is overwritten below, so the previous
        // attendee's text is replaced.
        if (gridRowView == null) {
            gridRowView = inflater.inflate(
                    R.layout.adapter_activity_attendeees, null);
        }
        AQuery aq = new AQuery(gridRowView);
        aq.id(R.id.tvMobNum).text(eventMeetModel.getM_number());
        aq.id(R.id.tvcontactPerson).text(
                eventMeetModel.getContact_person_name());
        aq.id(R.id.tvFirmName).text(eventMeetModel.getFirm_name());
        aq.id(R.id.tvProfession).text(eventMeetModel.getProfession());
        aq.id(R.id.tvAddress).text(eventMeetModel.getAddress());
        aq.id(R.id.tvCity).text(eventMeetModel.getCity());
        aq.id(R.id.tvState).text(eventMeetModel.getState());
        aq.id(R.id.tvCountry).text(eventMeetModel.getCountry());
        aq.id(R.id.tvPincode).text(eventMeetModel.getPinCode());
        aq.id(R.id.tvEmailId).text(eventMeetModel.getEmail_id());
        aq.id(R.id.tvRemark).text(eventMeetModel.getRemarks());

        return gridRowView;
    }

    @Override
    public void onClick(View v) {
    }

}
