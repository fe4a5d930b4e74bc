/*
 * Draws each cell of a Caldroid month grid from custom_cell and marks dates that have beat,
 * activity or customer entries in the CalenderListModel with icons. getView takes the date for the
 * position from datetimeList, sets the marker row and greys days outside the shown month. It then
 * applies disabled styling (before minDateTime, after maxDateTime or in disableDates) and selected
 * styling (in selectedDates), with selection taking precedence. The circle marking today is hidden
 * or shown along the way, and the cell's padding is restored at the end because changing the
 * background resets it.
 */
package com.zendator.ui.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendator.R;
import com.zendator.models.CalenderListModel;
import com.zendator.models.dbModels.CalenderMainModel;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidGridAdapter;

import hirondelle.date4j.DateTime;

import java.util.Map;

public class CaldroidSampleCustomAdapter extends CaldroidGridAdapter {

    /**
     * Supplies the per-date entries; getView scans this whole list for every cell it draws.
     */
    CalenderListModel mCalenderListModel;

    public CaldroidSampleCustomAdapter(Context context, int month, int year, Map<String, Object> caldroidData,
                                       Map<String, Object> extraData, CalenderListModel mCalenderListModel) {

        super(context, month, year, caldroidData, extraData);
        this.mCalenderListModel = mCalenderListModel;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // For reuse
        View view = convertView;
        if (convertView == null) {
            view = inflater.inflate(R.layout.custom_cell, null);
        }

        // Padding is read before any background change so it can be restored after
        // setBackgroundResource.
        int topPadding = view.getPaddingTop();
        int leftPadding = view.getPaddingLeft();
        int bottomPadding = view.getPaddingBottom();
        int rightPadding = view.getPaddingRight();

        TextView tv1 = (TextView) view.findViewById(R.id.tv1);
        ImageView mImaBeat = (ImageView) view.findViewById(R.id.imageBeat);
        ImageView mImageActvity = (ImageView) view.findViewById(R.id.imageActvity);
        ImageView mImageCustomer = (ImageView) view.findViewById(R.id.imageCustomer);
        LinearLayout mLinearImages = (LinearLayout) view.findViewById(R.id.linearImages);
        RelativeLayout rlCircle = (RelativeLayout) view.findViewById(R.id.rlCircle);

        tv1.setTextColor(Color.BLACK);

        // Get date for the view
        DateTime dateTime = this.datetimeList.get(position);
        // Non-today cells lose the today circle here; today's circle is turned on later, either in
        // the disabled branch or when the cell is neither disabled nor selected.
        if (!dateTime.equals(getToday())) {
            rlCircle.setVisibility(View.GONE);
        }

        Resources resources = context.getResources();
        // INVISIBLE rather than GONE keeps the marker row's space in the cell layout; the row
        // stays hidden unless a matching entry below shows it.
        mLinearImages.setVisibility(View.INVISIBLE);
        // Show the beat / activity / customer markers of the first entry for this date
        for (CalenderMainModel mCalenderMainModel : mCalenderListModel.getArrCalenderMainModels()) {
            if (mCalenderMainModel.getDate_date().equals(dateTime)) {

                // A matching entry with no flag set leaves the row hidden; otherwise each of the
                // three icons gets its marker or blank_circle, so a recycled cell never keeps an
                // old icon.
                if(mCalenderMainModel.isHasBeat() || mCalenderMainModel.isHasActivity()|| mCalenderMainModel.isHAsCustomer()) {
                    mLinearImages.setVisibility(View.VISIBLE);
                    if (mCalenderMainModel.isHasBeat()) {
                        mImaBeat.setImageResource(R.mipmap.beat_cal);
                    } else {
                        mImaBeat.setImageResource(R.mipmap.blank_circle);
                    }
                    if (mCalenderMainModel.isHasActivity()) {
                        mImageActvity.setImageResource(R.mipmap.activity_cal);
                    } else {
                        mImageActvity.setImageResource(R.mipmap.blank_circle);
                    }
                    if (mCalenderMainModel.isHAsCustomer()) {
                        mImageCustomer.setImageResource(R.mipmap.customer_cal);
                    } else {
                        mImageCustomer.setImageResource(R.mipmap.blank_circle);
                    }
                }
                break;
            }else{
                mLinearImages.setVisibility(View.INVISIBLE);
            }
        }

        // Set color of the dates in previous / next month
        if (dateTime.getMonth()!=month) {
            tv1.setTextColor(resources.getColor(R.color.caldroid_darker_gray));
        }

        boolean shouldResetDiabledView = false;
        boolean shouldResetSelectedView = false;
        boolean shouldDisable = false;

        // Customize for disabled dates and date outside min/max dates
        if ((minDateTime != null && dateTime.lt(minDateTime)) || (maxDateTime != null && dateTime.gt(maxDateTime))
                || (disableDates != null && disableDates.indexOf(dateTime) != -1)) {

            shouldDisable = true;
            tv1.setTextColor(CaldroidFragment.disabledTextColor);

            // When CaldroidFragment's disabled drawable is -1, the local disable_cell drawable is
            // used instead.
            if (CaldroidFragment.disabledBackgroundDrawable == -1) {
                view.setBackgroundResource(R.drawable.disable_cell);
            } else {
                view.setBackgroundResource(CaldroidFragment.disabledBackgroundDrawable);
            }

            if (dateTime.equals(getToday())) {
                rlCircle.setVisibility(View.VISIBLE);
            }

        } else {
            shouldResetDiabledView = true;
        }

        // Customize for selected dates
        if (selectedDates != null && selectedDates.indexOf(dateTime) != -1) {
            shouldDisable = false;

            view.setBackgroundColor(resources.getColor(R.color.caldroid_sky_blue));

            tv1.setTextColor(Color.BLACK);

        } else {
            shouldResetSelectedView = true;
        }

        // Only a cell that is neither disabled nor selected has its background cleared, which
        // removes styling left over from the row's previous date.
        if (shouldResetDiabledView && shouldResetSelectedView) {
            // A recycled cell may still carry a disabled or selected background.
            view.setBackgroundResource(0);

            if (!shouldDisable) {
                if (dateTime.equals(getToday())) {
                    rlCircle.setVisibility(View.VISIBLE);

                } else {
                    rlCircle.setVisibility(View.GONE);
                }
            }
        }

        // Somehow after setBackgroundResource, the padding collapse.
        // This is to recover the padding
        view.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);

        // Set text
        tv1.setText("" + dateTime.getDay());

        // Set custom color if required
        setCustomResources(dateTime, view, tv1);



        return view;
    }
}
