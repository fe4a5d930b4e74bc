/*
 * Shows one-day beat plans for approval: each row lists the plan's beats, activities and
 * customers, the planner's name, the visit date and a Pending/Approved/Rejected status. Users with
 * the default role see only the status text. Other roles see a top section where pending plans
 * from someone else get approve and reject buttons. Pressing either button stores the row position
 * in a shared field and opens a remark dialog; its OK button passes the plan, the choice, the
 * position and the remark to the IManageBeatStatus callback.
 */
package com.zendator.ui.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.zendator.R;
import com.zendator.constants.AppConstants;
import com.zendator.interfaces.IManageBeatStatus;
import com.zendator.models.LoginModel;
import com.zendator.models.response.manageBeat.ObjectOfOneDayPlan;
import com.zendator.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class AdapterManageBeat extends BaseAdapter
{
	private Context mContext;
	private ArrayList<ObjectOfOneDayPlan> planList;
	private LoginModel mLoginModel;
	/**
	 * Shared across rows and overwritten by every getView call, so it holds the most recently
	 * bound plan.
	 */
	private ObjectOfOneDayPlan localObj;
	private Dialog mDialog;
	private int mCurrentPosition;
	/**
	 * Position of the row whose approve or reject button was last pressed; the dialog's OK handler
	 * reads it to choose the plan.
	 */
	private int mCurrentPosition1;
	/**
	 * Must be set through setIManageBeatStatus before a dialog's OK is pressed, since the handler
	 * calls it without a check.
	 */
	private IManageBeatStatus mIManageBeatStatus;
	
	/**
	 * Sorts the caller's list in place, ascending by visit date, then reverses it. The caller's
	 * list order changes too, and every plan needs a non-null visit date for the comparison.
	 */
	public AdapterManageBeat(Context con,LoginModel mLoginModel,ArrayList<ObjectOfOneDayPlan> planList)	
	{
		this.mContext = con;
		this.mLoginModel = mLoginModel;
		this.planList = planList;
		
		// Latest visit date first
		Collections.sort(this.planList, new Comparator<ObjectOfOneDayPlan>() {


		    @Override
		    public int compare(ObjectOfOneDayPlan plan1,ObjectOfOneDayPlan plan2) {

		        return plan1.getVisitDate().compareTo(plan2.getVisitDate());

		    }

		});
		Collections.reverse(this.planList);
	}
	
	public void setIManageBeatStatus(IManageBeatStatus mIManageBeatStatus){
		this.mIManageBeatStatus = mIManageBeatStatus;
	}
	
	@Override
	public int getCount() {
		// Always equal to size(); the list cannot be null here, because the constructor has
		// already sorted it.
		return planList.size() > 0 ? planList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return planList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		localObj = planList.get(position);
		mCurrentPosition = position;
		
		View row = null;
		// A recycled row is reused; otherwise a new one is inflated without a parent.
		if (convertView == null) {

			row = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				    	.inflate(R.layout.adapter_manage_beat, null);
		}
		else
		{
			row = convertView;
		}

				     LinearLayout beat_container = (LinearLayout) row
				     .findViewById(R.id.beat_container);
				    LinearLayout activity_container = (LinearLayout) row
				     .findViewById(R.id.activity_container);
				    LinearLayout customer_container = (LinearLayout) row
				     .findViewById(R.id.customer_container);
				     // Clearing first is required: the containers of a recycled row still hold the
				     // previous plan's views, and adding without clearing would stack both plans'
				     // entries.
				     beat_container.removeAllViews();
				     activity_container.removeAllViews();
				     customer_container.removeAllViews();

				     // Beat, activity and customer views are rebuilt on every bind.
				     TextView chk_tv_beat = new TextView(mContext);
				     // Drops the trailing character; for example, "Beat1,Beat2," becomes
				     // "Beat1,Beat2".
				     chk_tv_beat.setText(removeLastChar(localObj.getBeats()));
				     chk_tv_beat.setTextSize(12);
				     beat_container.addView(chk_tv_beat);

				     TextView chk_tv_activity = new TextView(mContext);
				     chk_tv_activity.setText(removeLastChar(localObj.getActivities()));
				     chk_tv_activity.setTextSize(12);
				     activity_container.addView(chk_tv_activity);

				     // One TextView per comma-separated name. Empty pieces still get a blank view,
				     // so "A,,B" gives three views, while String.split drops trailing empties, so
				     // "A,B," gives two.
				     String[] arr = localObj.getCustomers().split(",");
				     for (int i = 0; i < arr.length; i++) {
				      TextView chk_tv_cust = new TextView(mContext);
				      if (arr[i] != null && !arr[i].isEmpty()) {
				       chk_tv_cust.setText(arr[i]);
				      }
				      chk_tv_cust.setTextSize(12);
				      customer_container.addView(chk_tv_cust);
				     }
		AQuery aq = new AQuery(row);
		
		aq.id(R.id.username).text(localObj.getName());
		aq.id(R.id.username).textSize(14.0f);
		
		aq.id(R.id.tvDate).text(DateTimeUtil.getDateForShowinManageBeat(localObj.getVisitDate()));
		aq.id(R.id.tvDate).textSize(14.0f);
		
		String status = localObj.getStatus();
		
		// The role comparison ignores case. Rows for the default role show only tvDone; other
		// roles see top_layout with tvDoneZonal and the accept/reject buttons.
		if(mLoginModel.getUserRole().equalsIgnoreCase(AppConstants.DEFAULT_USER_ROLE))
		{
			aq.id(R.id.tvDone).getView().setVisibility(View.VISIBLE);
			aq.id(R.id.top_layout).getView().setVisibility(View.GONE);
		}
		else
		{
			aq.id(R.id.tvDone).getView().setVisibility(View.GONE);
			aq.id(R.id.top_layout).getView().setVisibility(View.VISIBLE);
			
			// A pending plan shows approve/reject only when its name differs from the logged-in
			// user's auth name, so a user cannot act on their own plan.
			if(status.equalsIgnoreCase("P"))
			{
				if(!localObj.getName().equalsIgnoreCase(mLoginModel.getAuthName())){
					aq.id(R.id.tvDoneZonal).getView().setVisibility(View.GONE);
					aq.id(R.id.acceptRejectLayout).getView().setVisibility(View.VISIBLE);
				}
				else{
					aq.id(R.id.tvDoneZonal).getView().setVisibility(View.VISIBLE);
					aq.id(R.id.acceptRejectLayout).getView().setVisibility(View.GONE);
				}
				aq.id(R.id.tvDoneZonal).text(mContext.getResources().getString(R.string.pending));
				aq.id(R.id.tvDoneZonal).textSize(14.0f);
				aq.id(R.id.tvDoneZonal).textColor(mContext.getResources().getColor(R.color.top_title_text_color));
			}
			else if(status.equalsIgnoreCase("A"))
			{
				aq.id(R.id.acceptRejectLayout).getView().setVisibility(View.GONE);
				aq.id(R.id.tvDoneZonal).getView().setVisibility(View.VISIBLE);
				aq.id(R.id.tvDoneZonal).text(mContext.getResources().getString(R.string.approved));
				aq.id(R.id.tvDoneZonal).textSize(14.0f);
				aq.id(R.id.tvDoneZonal).textColor(mContext.getResources().getColor(R.color.tv_green_color));
			}
			else if(status.equalsIgnoreCase("R"))
			{
				aq.id(R.id.acceptRejectLayout).getView().setVisibility(View.GONE);
				aq.id(R.id.tvDoneZonal).getView().setVisibility(View.VISIBLE);
				aq.id(R.id.tvDoneZonal).text(mContext.getResources().getString(R.string.rejected));
				aq.id(R.id.tvDoneZonal).textSize(14.0f);
				aq.id(R.id.tvDoneZonal).textColor(mContext.getResources().getColor(R.color.tv_red_color));
			}
			else
				aq.id(R.id.tvDoneZonal).text(status);
		}
		
		// tvDone is filled for every role, even when hidden, using the same status mapping as
		// tvDoneZonal; an unknown status code is shown as is.
		if(status.equalsIgnoreCase("P"))
		{
			aq.id(R.id.tvDone).text(mContext.getResources().getString(R.string.pending));
			aq.id(R.id.tvDone).textSize(14.0f);
			aq.id(R.id.tvDone).textColor(mContext.getResources().getColor(R.color.top_title_text_color));
		}
		else if(status.equalsIgnoreCase("A"))
		{
			aq.id(R.id.tvDone).text(mContext.getResources().getString(R.string.approved));
			aq.id(R.id.tvDone).textSize(14.0f);
			aq.id(R.id.tvDone).textColor(mContext.getResources().getColor(R.color.tv_green_color));
		}
		else if(status.equalsIgnoreCase("R"))
		{
			aq.id(R.id.tvDone).text(mContext.getResources().getString(R.string.rejected));
			aq.id(R.id.tvDone).textSize(14.0f);
			aq.id(R.id.tvDone).textColor(mContext.getResources().getColor(R.color.tv_red_color));
		}
		else
			aq.id(R.id.tvDone).text(status);
		
		// Listeners are replaced on every bind and capture this bind's final position, so a
		// recycled row reports its current position.
		aq.id(R.id.btnApprove).getView().setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				ObjectOfOneDayPlan	objSelected = localObj;
				mCurrentPosition1 = position;
				showDialog(true);	
			}
		});
		
		aq.id(R.id.btnReject).getView().setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				mCurrentPosition1 = position;
				showDialog(false);	
			}
		});
		return row;
	}
	
	private void showDialog(final boolean approve)
	{
		// A new dialog is built on each press; the context must be an Activity for the display
		// metrics below.
		mDialog=new Dialog(mContext);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setContentView(R.layout.dialog_remark);
		
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int height = displayMetrics.heightPixels;
		int width = displayMetrics.widthPixels;
		// Sized to half the screen in each direction; for example, 1080 by 1920 pixels gives 540
		// by 960.
		mDialog.getWindow().setLayout(width/2, height/2);
		mDialog.show();
		
		final EditText editText = (EditText)mDialog.findViewById(R.id.edittxtRemark);
		
		mDialog.findViewById(R.id.btnOk).setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				
				// Both branches make the same callback and differ only in the approve flag; the
				// remark is whatever text the field holds, possibly empty.
				if(approve)
					mIManageBeatStatus.onApprove(planList.get(mCurrentPosition1), true, mCurrentPosition1, editText.getText().toString());
				 else
					 mIManageBeatStatus.onApprove(planList.get(mCurrentPosition1), false, mCurrentPosition1, editText.getText().toString());
						
				mDialog.dismiss();
			}
		});
		mDialog.findViewById(R.id.btnCancel).setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) {
				mDialog.dismiss();	
			}
		});
	}
	
	/**
	 * Returns s without its last character. For null or an empty string the substring call throws;
	 * the exception is caught and s is returned unchanged.
	 */
	private String removeLastChar(String s) {
		  try{
		  return s.substring(0, s.length() - 1);
		 }catch(Exception e){ e.printStackTrace(); }
		  return s;
		 }
}
