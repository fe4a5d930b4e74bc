/*
 * Shows team members in a ListView, one row each with name, last update time and a shortened area,
 * and colours each row by the member's role string. Rows for the "EMPL" role hide the action
 * button. For other roles, tapping it stores the member's role in a static field of
 * TeamMemberActivity. getTime and getArea format the raw time and area strings, and
 * getItemViewType groups roles into the EMPL, STATE and ZONE constants.
 */
package com.zendator.ui.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendator.R;
import com.zendator.interfaces.ICustomerSelects;
import com.zendator.models.location.TeamMemberModel;
import com.zendator.ui.activities.TeamMemberActivity;
import com.zendator.utils.Helper;
import com.pelvarel.utils.StringUtils;

import java.util.ArrayList;

public class TeamListAdapter extends BaseAdapter {

    /**
     * getView casts this to Activity for its layout inflater.
     */
    Context mContext;
    ArrayList<TeamMemberModel> mList;
    /**
     * The only values getItemViewType returns.
     */
    public static final int STATE = 2, EMPL = 1, ZONE = 3;
    LinearLayout container;
    private ICustomerSelects iCustomerSelect;
    private ProgressDialog progressDialog;

    public ArrayList<TeamMemberModel> getmList() {
        return mList;
    }

    public void setmList(ArrayList<TeamMemberModel> mList) {
        this.mList = mList;
    }

    public TeamListAdapter(Context context, ArrayList<TeamMemberModel> mList) {
        this.mContext = context;
        this.mList = mList;
    }

    public void setICustomerSelect(ICustomerSelects iCustomerSelect) {
        this.iCustomerSelect = iCustomerSelect;
    }

    public static class ViewHolder {
        TextView name, mDate, area;

        RelativeLayout teamBt;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.team_list_item, parent, false);
            holder = new ViewHolder();
            holder.mDate = (TextView) convertView.findViewById(R.id.lastupdated);
            holder.name = (TextView) convertView.findViewById(R.id.membername);
            holder.area = (TextView) convertView.findViewById(R.id.area);
            holder.teamBt = (RelativeLayout) convertView.findViewById(R.id.camera_bt);

            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();

        }
        // A recycled row may have been styled earlier, so the date typeface is reset on each bind.
        holder.mDate.setTypeface(null, Typeface.NORMAL);
        if (mList != null) {
            final TeamMemberModel item = mList.get(position);
            if (item != null) {
                System.out.println("IN Item =====" + item.getRole());
                // getRole must be non-null here and in the colour and view-type code below, since
                // equalsIgnoreCase is called on it. Matching ignores case, so "empl" also hides
                // the button.
                if (item.getRole().equalsIgnoreCase("EMPL")) {
                    holder.teamBt.setVisibility(View.GONE);
                } else {
                    holder.teamBt.setVisibility(View.VISIBLE);
                }

                // A new listener is set on every bind, so a recycled button acts on the member now
                // shown. The role is stored only when the member has a user id, and the activity
                // reads it from the static field.
                holder.teamBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getIUsrid() != null) {
                            TeamMemberActivity.role = item.getRole();
                        }
                    }
                });

                if (!StringUtils.isNullOrEmpty(item.getLastDate())) {
                    // When LastDate is present, LastTime must be non-null and at least seven
                    // characters long, or getTime throws.
                    holder.mDate.setText(Helper.getDate(item.getLastDate()) + "  " + getTime(item.getLastTime()));
                } else {
                    holder.mDate.setText("");
                }

                if (!StringUtils.isNullOrEmpty(item.getName())) {
                    holder.name.setText(item.getName());
                } else {
                    holder.name.setText("");
                }

                if (!StringUtils.isNullOrEmpty(item.getArea())) {
                    holder.area.setText(getArea(item.getArea()));
                    holder.area.setGravity(Gravity.LEFT);
                    Log.e("TeamAdapter", "SO: " + getArea(item.getArea()));
                } else {
                    holder.area.setText("");
                }
            }

            if (item.getRole().equalsIgnoreCase("EMPL")) {
                convertView.setBackgroundColor(Color.parseColor(Helper.LIGHTORANGE));
            } else if (item.getRole().equalsIgnoreCase("ZONE")) {
                convertView.setBackgroundColor(Color.parseColor(Helper.BLUE));
            } else if (item.getRole().equalsIgnoreCase("STAT")) {
                convertView.setBackgroundColor(Color.parseColor(Helper.COOLGREEN));
            } else if (item.getRole().equalsIgnoreCase("BUSS") || item.getRole().equalsIgnoreCase("SALE")) {
                convertView.setBackgroundColor(Color.parseColor(Helper.DARKORANGE));
            }
        }
        return convertView;

    }

    public void setItemList(ArrayList<TeamMemberModel> mList) {

        this.mList = mList;
    }

    public ArrayList<TeamMemberModel> getItemList() {
        return mList;
    }

    /**
     * Builds "HH:MM" from fixed positions: characters 2–3 give the hours and characters 5–6 the
     * minutes. Example: "PT14H05M" gives "14" and "05", so "14:05". When the letter branch is
     * taken, the minutes become character 5 followed by "0".
     */
    public String getTime(String time) {
        String time1 = time.substring(5, 7);
        String time2 = "";
        // Each pass overwrites time2, so only the check on character 6 decides which branch sets
        // the result.
        for (int i = 0; i < time1.length(); i++) {
            if (Character.isLetter(time1.charAt(i))) {
                String time3 = time.substring(5, 6) + "0";

                time2 = time.substring(2, 4) + ":" + time3;
            } else {
                time2 = time.substring(2, 4) + ":" + time1;

            }
        }
        return time2;
    }

    /**
     * Keeps at most the first three comma-separated parts, joined with ", ". Example: "a,b,c,d"
     * splits into four parts and gives "a, b, c". A string with one or two parts is returned
     * unchanged, and any spaces in the original parts are kept.
     */
    public String getArea(String area) {
        String finalarea = "";


        String areaString[] = area.split(",");

        if (areaString.length > 2) {
            for (int i = 0; i < 3; i++) {
                if (i == 2) {
                    finalarea += areaString[i];
                } else {
                    finalarea += areaString[i] + ", ";
                }

            }
        } else {
            finalarea = area;
        }

        return finalarea;
    }

    /**
     * "Zone" or "Zonal Head" gives ZONE, and "State", "State Head" or "STAT" gives STATE. Any
     * other role, including "EMPL", gives EMPL. Matching ignores case.
     */
    @Override
    public int getItemViewType(int position) {
        TeamMemberModel model = mList.get(position);
        Log.d("VESKOR", "get role " + model.getRole());
        if (model.getRole().equalsIgnoreCase("Zone") || model.getRole().equalsIgnoreCase("Zonal Head")) {
            return ZONE;
        } else if (model.getRole().equalsIgnoreCase("State") || model.getRole().equalsIgnoreCase("State Head") ||
                model.getRole().equalsIgnoreCase("STAT") || model.getRole().equalsIgnoreCase("Zonal Head")) {
            return STATE;
        } else {
            return EMPL;
        }
    }
}
