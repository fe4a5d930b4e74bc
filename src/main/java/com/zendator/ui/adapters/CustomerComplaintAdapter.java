/*
 * Lists customer complaints, one CustomerComplaint per recycled complaint_list_item row. Each row
 * shows the complaint's number, sales office, inspector, head, status, visit date, creation date,
 * description and credit note amount. setStatusColor first restores the layout's default status
 * colour, saved on the view's tag at inflation, then overrides it for known statuses. The visit
 * date goes through getDate, which reorders an eight-digit yyyyMMdd value, and the creation date
 * through getCreatedDate, which formats the millis found between parentheses.
 */
package com.zendator.ui.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendator.R;
import com.zendator.models.customer.CustomerComplaint;
import com.zendator.utils.Helper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CustomerComplaintAdapter extends BaseAdapter {


    ArrayList<CustomerComplaint> list;
    Context context;

    public CustomerComplaintAdapter(ArrayList<CustomerComplaint> list, Context context) {
        this.list = list;
        this.context = context;
        Log.i("Complaint","in adapter constructor");
    }
    @Override
    public int getCount() {
        // The list must be non-null, since size is called directly.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // indexOf returns the first equal element's index, so two equal complaints at different
        // positions share an id.
        return list.indexOf(getItem(position));
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Log.i("Complaint","in getview");
        final LayoutInflater inflater =  (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;

        if(convertView == null){
            // Inflating with a null root means the layout's root layout parameters are not applied
            // from a parent.
            convertView = inflater.inflate(R.layout.complaint_list_item, null);
            holder = new ViewHolder();

            holder.Complaintno =((TextView)convertView.findViewById(R.id.complaintid));
            holder.so =((TextView)convertView.findViewById(R.id.salesoffice));
            holder.qi =((TextView)convertView.findViewById(R.id.qi));
            holder.qh =((TextView)convertView.findViewById(R.id.qh));
            holder.status =((TextView)convertView.findViewById(R.id.status_tv));
            // The inflated default text colours are saved once per row view. setStatusColor
            // restores them on each bind so a recycled row does not keep another status's colour.
            holder.status.setTag(holder.status.getTextColors());

            holder.scheduledate =((TextView)convertView.findViewById(R.id.schedule_tv));
            holder.erdat =((TextView)convertView.findViewById(R.id.created_date_tv));
            holder.desc =((TextView)convertView.findViewById(R.id.complaintdesc_tv));
            holder.created_note_Amt =((TextView)convertView.findViewById(R.id.created_note_amt));

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        CustomerComplaint complaint= (CustomerComplaint) getItem(position);

        // String concatenation turns a null getter value into the text "null" instead of throwing.
        holder.Complaintno.setText(""+complaint.getQmnum());
        holder.so.setText(""+complaint.getVkbur());
        holder.qi.setText(""+complaint.getQinspector());
        holder.qh.setText(""+complaint.getQhead());
        holder.status.setText(""+complaint.getStatus());

        // setStatusColor calls equalsIgnoreCase on the status, so a null status throws here.
        setStatusColor(holder.status,complaint.getStatus());
        holder.scheduledate.setText(""+getDate( complaint.getVisitDate()));
        holder.erdat.setText(""+getCreatedDate(complaint.getErdat()));
        holder.desc.setText(""+complaint.getQmtxt());
        // Any exception while reading or showing the credit note amount is only logged, and the
        // field keeps whatever text it had.
        try {
            if(complaint.getCNAMT() == null)
                holder.created_note_Amt.setText("");
            else
                holder.created_note_Amt.setText(""+complaint.getCNAMT());
        }catch (Exception e){
            e.printStackTrace();
        }

        // The white background is set on every bind, so a recycled row always shows it.
        convertView.setBackgroundColor(Color.WHITE);

        return convertView;
    }

    /**
     * Each status is compared ignoring case. At most one branch can match, and any other status
     * gets the layout's default text colour.
     */
    private void setStatusColor(TextView status_tv,String status)
    {
        // Restoring the saved colours first means an unmatched status falls back to the defaults
        // rather than keeping the last colour.
        status_tv.setTextColor((ColorStateList) status_tv.getTag());
        if(status.equalsIgnoreCase("Complaint Registered"))
             status_tv.setTextColor(Color.parseColor(Helper.LIGHTORANGE));

        if(status.equalsIgnoreCase("Approved by Zonal Head"))
            status_tv.setTextColor(Color.parseColor(Helper.DARKORANGE));

        if(status.equalsIgnoreCase("Approved by Head Office"))
            status_tv.setTextColor(Color.parseColor(Helper.DARKORANGE));

        if(status.equalsIgnoreCase("Approved by Business Head "))
            status_tv.setTextColor(Color.parseColor(Helper.BLUE));

        if(status.equalsIgnoreCase("Claim Rejected"))
            status_tv.setTextColor(Color.parseColor(Helper.DARKRED));

        if(status.equalsIgnoreCase("Inspection Completed"))
            status_tv.setTextColor(Color.parseColor(Helper.DARKGREEN));
    }

    // Reorders a yyyyMMdd value into dd-MM-yyyy
    public String getDate(String nodeDate) {
        if(nodeDate!= null && !nodeDate.isEmpty()) {
            // An input laid out as YYYYMMDD becomes DD-MM-YYYY, from substring(6), substring(4,6)
            // and substring(0,4). A non-empty value shorter than six characters makes substring
            // throw.
            nodeDate=nodeDate.substring(6)+"-"+nodeDate.substring(4,6)+"-"+nodeDate.substring(0,4);
            return nodeDate;
        }
        else return "";
    }

    // Extracts the millis between the parentheses and formats it as dd-MM-yyyy
    public String getCreatedDate(String nodeDate) {
        if(nodeDate!= null && !nodeDate.isEmpty()) {
            // Splitting "/Date(1000)/" on either parenthesis gives "/Date", "1000" and "/", so
            // s0[1] holds the millis. Input with no parenthesis leaves a single element, and s0[1]
            // throws.
            String[] s0 = nodeDate.split("\\(|\\)");
            Log.i("ComplaintAdapter","Date: "+nodeDate+"s0 :"+s0[0]+" s1 :"+s0[1]);
            Date date = new Date(Long.parseLong(s0[1]));
            // The pattern is fixed here and does not come from constants, and the output uses the
            // device's default time zone.
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
            return format.format(date);
        }
        else return "";
    }

    private class ViewHolder {
        TextView  Complaintno,so,qi,qh,scheduledate,erdat,desc,status,created_note_Amt;
    }
}
