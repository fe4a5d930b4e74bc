/*
 * Binds a list of sales-order records to list rows, showing order fields, formatted amounts, and a
 * status or action area that depends on both the order's status code and the role passed to the
 * constructor. getView fills each recycled row through a ViewHolder. While binding, it also writes
 * a simplified status back into the model with setmCustomStatus. Two list references are kept:
 * mListItems is what the adapter displays, and filteredData is the full list that ItemFilter
 * searches; publishResults swaps a filtered copy into mListItems. Accept and reject taps go to the
 * listener with the tapped button's tag and the row position.
 */
package com.zendator.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendator.R;
import com.zendator.interfaces.AcceptRejectClickListner;
import com.zendator.models.salesorder.manageorder.ManageOrderListModel;
import com.zendator.utils.Helper;
import com.zendator.utils.Utils;
import com.pelvarel.utils.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ManageOrderListAdapter extends BaseAdapter implements Filterable {
    /**
     * Must be an Activity, because getView casts it to Activity to get a layout inflater; any
     * other Context fails with a ClassCastException on the first inflate.
     */
    Context mContext;
    /**
     * Rows currently displayed. After a filter pass this holds the filtered list, so positions
     * used by getView, getItem and the click listener index into this list, not into the full one.
     */
    ArrayList<ManageOrderListModel> mListItems;
    /**
     * Source list that ItemFilter searches. It keeps the full set after filtering, so a later
     * shorter or empty query can bring back rows that the previous query removed.
     */
    private ArrayList<ManageOrderListModel> filteredData;

    /**
     * Receives every accept and reject tap; it is called without a null check, so it must be
     * non-null whenever a button can be tapped.
     */
    AcceptRejectClickListner mAcceptRejectListner;


    /**
     * Compared case-insensitively in getView to choose which status codes show buttons; it must be
     * non-null because equalsIgnoreCase is called on it for every bound row.
     */
    String mUserRole;
    /**
     * One filter instance is returned by every getFilter call, so all callers share it and its
     * results always land in this adapter.
     */
    private ItemFilter mFilter = new ItemFilter();

    /**
     * Reverses the caller's list in place, so the caller's own list changes order too and its last
     * element becomes row 0. Unlike setOrderList, this does not assign row colours, so each model
     * must already hold a colour string that Color.parseColor accepts before the first getView. A
     * null list gives zero rows but leaves filteredData null, which the filter cannot search.
     */
    public ManageOrderListAdapter(Context context, ArrayList<ManageOrderListModel> arrayList,
                                  String userRole, AcceptRejectClickListner acceptRejectClickListner) {
        mContext = context;
        mListItems = arrayList;
        if (arrayList != null)
            Collections.reverse(mListItems);
        mUserRole = userRole;
        // Same object as mListItems, so until the first filter result the displayed and searched
        // lists are one list, already reversed.
        filteredData = arrayList;
        mAcceptRejectListner = acceptRejectClickListner;
    }

    /**
     * Builds or recycles one row view, fills the plain fields and amounts, then picks the status
     * area by role and then by status code, and finally wires the two buttons to the listener.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        final ViewHolder viewHolder;
        // Only a freshly inflated row gets a ViewHolder; the view lookups run once and the holder
        // is stored as the row's tag for later reuse.
        if (convertView == null) {
            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            row = inflater.inflate(R.layout.manage_order_row, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.mSoNo = (TextView) row.findViewById(R.id.mSoNo);
            viewHolder.mCustomerId = (TextView) row.findViewById(R.id.mCustomerId);
            viewHolder.mName = (TextView) row.findViewById(R.id.mName);
            viewHolder.mOffice = (TextView) row.findViewById(R.id.mOffice);
            viewHolder.mWeight = (TextView) row.findViewById(R.id.mWeight);
            viewHolder.mValue = (TextView) row.findViewById(R.id.mValue);
            viewHolder.mBalance = (TextView) row.findViewById(R.id.mBalance);
            viewHolder.mBalanceAfterSo = (TextView) row.findViewById(R.id.mBalanceAfterSo);
            viewHolder.mStatus = (TextView) row.findViewById(R.id.mStatus);
            viewHolder.mAcceptBtn = (TextView) row.findViewById(R.id.mAcceptBtn);
            viewHolder.mRejectBtn = (TextView) row.findViewById(R.id.mRejectBtn);
            viewHolder.acceptRejectLL = (LinearLayout) row.findViewById(R.id.accpt_rejct_layout);
            viewHolder.mRcStatus = (TextView) row.findViewById(R.id.mRcStatus);
            viewHolder.mFrightStatus = (TextView) row.findViewById(R.id.mFrightStatus);

            row.setTag(viewHolder);
        } else {
            // A recycled row carries the holder stored when it was inflated, so no view lookups
            // are repeated.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // With a null list getCount is zero, so this only guards a direct call; when it fails, the
        // row keeps its recycled contents and still gets click listeners below.
        if (mListItems != null) {
            ManageOrderListModel listModel = mListItems.get(position);
            // Colour comes from setRowColor, which sets index 0 to #dbdbdb and index 1 to #ffffff
            // in the list it coloured; after filtering, that index may differ from the displayed
            // position.
            row.setBackgroundColor(Color.parseColor(listModel.getColour()));
            // The pattern always prints two decimals and drops a leading zero: 1234.5 becomes
            // 1234.50, 0.5 becomes .50 and 0 becomes .00.
            DecimalFormat df = new DecimalFormat("#.00");
            // Order number, customer, name, office and weight are shown as raw strings; empty text
            // is set explicitly so a recycled row never shows another order's values.
            if (!StringUtils.isNullOrEmpty(listModel.getVbeln())) {
                viewHolder.mSoNo.setText(listModel.getVbeln());
            } else {
                viewHolder.mSoNo.setText("");
            }
            if (!StringUtils.isNullOrEmpty(listModel.getKunnr())) {
                viewHolder.mCustomerId.setText(listModel.getKunnr());
            } else {
                viewHolder.mCustomerId.setText("");
            }

            if (!StringUtils.isNullOrEmpty(listModel.getName1())) {
                viewHolder.mName.setText(listModel.getName1());
            } else {
                viewHolder.mName.setText("");
            }

            // The freight label shows only for the exact, case-sensitive value NO. Any other
            // value, null or empty hides it with GONE so it takes no space in the row.
            if (!StringUtils.isNullOrEmpty(listModel.getFREIGHT())) {
                if (listModel.getFREIGHT().equals("NO")) {
                    viewHolder.mFrightStatus.setVisibility(View.VISIBLE);
                    viewHolder.mFrightStatus.setText("Freight Pending");
                    viewHolder.mFrightStatus.setTextColor(Color.parseColor(Helper.DARKRED));

                } else {
                    viewHolder.mFrightStatus.setText("");
                    viewHolder.mFrightStatus.setVisibility(View.GONE);
                }

            } else {
                viewHolder.mFrightStatus.setText("");
                viewHolder.mFrightStatus.setVisibility(View.GONE);
            }
            if (!StringUtils.isNullOrEmpty(listModel.getVkbur())) {
                viewHolder.mOffice.setText(listModel.getVkbur());
            } else {
                viewHolder.mOffice.setText("");
            }
            if (!StringUtils.isNullOrEmpty(listModel.getWeight())) {
                viewHolder.mWeight.setText(listModel.getWeight());
            } else {
                viewHolder.mWeight.setText("");
            }

            // The value must parse as a number, or Double.parseDouble throws NumberFormatException
            // and the bind fails. The sign is dropped, so -250.456 becomes 250.456 and prints as
            // 250.46.
            if (!StringUtils.isNullOrEmpty(listModel.getValue())) {
                Double dAmount = Double.parseDouble(listModel.getValue());
                if (dAmount < 0) {
                    dAmount = Math.abs(dAmount);
                }

                viewHolder.mValue.setText(df.format(dAmount));
            } else {
                viewHolder.mValue.setText("");
            }

            // The formatted balance goes through Utils.getCRAndDR, and the style is chosen from
            // its output: text containing DR is red and normal weight, anything else dark green
            // and bold. Both colour and typeface are set in each branch because a recycled row may
            // carry the other style.
            if (!StringUtils.isNullOrEmpty(listModel.getBalance())) {
                double dAmount = Double.parseDouble(listModel.getBalance());

                viewHolder.mBalanceAfterSo.setText(Utils.getCRAndDR(df.format
                        (dAmount)));
                if (viewHolder.mBalanceAfterSo.getText().toString().contains("DR")) {
                    viewHolder.mBalanceAfterSo.setTextColor(Color.RED);
                    viewHolder.mBalanceAfterSo.setTypeface(null, Typeface.NORMAL);
                } else {
                    viewHolder.mBalanceAfterSo.setTextColor(Color
                            .parseColor(Helper.DARKGREEN));
                    viewHolder.mBalanceAfterSo.setTypeface(null, Typeface.BOLD);

                }


            } else {
                viewHolder.mBalanceAfterSo.setText("");
            }
            // Same handling as above, but getSoBalance is shown in mBalance, while getBalance was
            // shown in mBalanceAfterSo.
            if (!StringUtils.isNullOrEmpty(listModel.getSoBalance())) {
                double dAmount = Double.parseDouble(listModel.getSoBalance());

                viewHolder.mBalance.setText(Utils.getCRAndDR
                        (df.format(dAmount)));
                if (viewHolder.mBalance.getText().toString().contains("DR")) {
                    viewHolder.mBalance.setTextColor(Color.RED);
                    viewHolder.mBalance.setTypeface(null, Typeface.NORMAL);
                } else {
                    viewHolder.mBalance.setTextColor(Color
                            .parseColor(Helper.DARKGREEN));
                    viewHolder.mBalance.setTypeface(null, Typeface.BOLD);
                }
            } else {
                viewHolder.mBalance.setText("");
            }

            // Any non-empty condition status shows the badge; R in any case prints R, and every
            // other value prints C, both on the same circle background.
            if (!StringUtils.isNullOrEmpty(listModel.getCondStatus())) {
                viewHolder.mRcStatus.setVisibility(View.VISIBLE);
                if (listModel.getCondStatus().equalsIgnoreCase("R")) {
                    viewHolder.mRcStatus.setText("R");
                    viewHolder.mRcStatus.setBackgroundResource(R.drawable.r_circle);
                } else {
                    viewHolder.mRcStatus.setText("C");
                    viewHolder.mRcStatus.setBackgroundResource(R.drawable.r_circle);
                }
            } else {
                viewHolder.mRcStatus.setVisibility(View.GONE);
            }


            // Logs the order number and raw status on every bind, which repeats on each scroll and
            // refresh.
            Log.d("ORDER_DEBUG", "order: " + listModel.getVbeln() + " Status: " + listModel.getStatus());


            // Sales Representative and State Head get buttons only for EP; every other listed code
            // shows a read-only label. Each case that sets a simplified status writes A, P or R
            // into the model, so that value exists only for rows that have been bound at least
            // once.
            if ((mUserRole.equalsIgnoreCase("Sales Representative"))
                    || (mUserRole.equalsIgnoreCase("State Head"))) {
                if (!StringUtils.isNullOrEmpty(listModel.getStatus())) {
                    switch (listModel.getStatus()) {
                        // Read-only cases all follow one pattern: show the layout and label, hide
                        // both buttons, then set the label text and colour.
                        case "P":
                            viewHolder.acceptRejectLL.setVisibility(View.VISIBLE);
                            viewHolder.mStatus.setVisibility(View.VISIBLE);
                            viewHolder.mAcceptBtn.setVisibility(View.GONE);
                            viewHolder.mRejectBtn.setVisibility(View.GONE);
                            viewHolder.mStatus.setText("Pending");
                            mListItems.get(position).setmCustomStatus("P");
                            viewHolder.mStatus.setTextColor(Color.BLACK);
                            break;

                        case "A":
                            viewHolder.acceptRejectLL.setVisibility(View.VISIBLE);
                            viewHolder.mStatus.setVisibility(View.VISIBLE);
                            viewHolder.mAcceptBtn.setVisibility(View.GONE);
                            viewHolder.mRejectBtn.setVisibility(View.GONE);
                            viewHolder.mStatus.setText("Approved");
                            mListItems.get(position).setmCustomStatus("A");
                            viewHolder.mStatus.setTextColor(Color.parseColor(Helper.DARKGREEN));
                            break;
                        case "R":
                            viewHolder.acceptRejectLL.setVisibility(View.VISIBLE);
                            viewHolder.mStatus.setVisibility(View.VISIBLE);
                            viewHolder.mAcceptBtn.setVisibility(View.GONE);
                            viewHolder.mRejectBtn.setVisibility(View.GONE);
                            viewHolder.mStatus.setText("Rejected");
                            mListItems.get(position).setmCustomStatus("R");
                            viewHolder.mStatus.setTextColor(Color.BLACK);
                            break;

                        // The button tags Accept and Reject are the strings later sent to the
                        // listener, and the model's simplified status becomes P.
                        case "EP":
                            viewHolder.acceptRejectLL.setVisibility(View.VISIBLE);
                            viewHolder.mStatus.setVisibility(View.GONE);
                            viewHolder.mAcceptBtn.setVisibility(View.VISIBLE);
                            viewHolder.mAcceptBtn.setText("Accept");
                            viewHolder.mAcceptBtn.setTag("Accept");
                            viewHolder.mRejectBtn.setVisibility(View.VISIBLE);
                            viewHolder.mRejectBtn.setText("Reject");
                            viewHolder.mRejectBtn.setTag("Reject");
                            mListItems.get(position).setmCustomStatus("P");

                            break;


                        // OT leaves the simplified status untouched, so the model keeps any
                        // earlier value. The label uses the model's status text and falls back to
                        // Validity Expired when that is empty.
                        case "OT":
                            viewHolder.acceptRejectLL.setVisibility(View.VISIBLE);
                            viewHolder.mStatus.setVisibility(View.VISIBLE);
                            viewHolder.mAcceptBtn.setVisibility(View.GONE);
                            viewHolder.mRejectBtn.setVisibility(View.GONE);
                            if (!StringUtils.isNullOrEmpty(mListItems.get(position).getStatusText())) {
                                viewHolder.mStatus.setText(mListItems.get(position).getStatusText());
                            } else {
                                viewHolder.mStatus.setText("Validity Expired");
                            }
                            viewHolder.mStatus.setTextColor(Color.BLACK);
                            break;


                        case "ZP":
                            viewHolder.acceptRejectLL.setVisibility(View.VISIBLE);
                            viewHolder.mStatus.setVisibility(View.VISIBLE);
                            viewHolder.mAcceptBtn.setVisibility(View.GONE);
                            viewHolder.mRejectBtn.setVisibility(View.GONE);
                            viewHolder.mStatus.setText("Z/Pending");
                            mListItems.get(position).setmCustomStatus("P");
                            viewHolder.mStatus.setTextColor(Color.BLACK);
                            break;
                        case "SP":
                            viewHolder.acceptRejectLL.setVisibility(View.VISIBLE);
                            viewHolder.mStatus.setVisibility(View.VISIBLE);
                            viewHolder.mAcceptBtn.setVisibility(View.GONE);
                            viewHolder.mRejectBtn.setVisibility(View.GONE);
                            viewHolder.mStatus.setText("S/Pending");
                            mListItems.get(position).setmCustomStatus("P");
                            viewHolder.mStatus.setTextColor(Color.BLACK);
                            break;
                        case "BP":
                            viewHolder.acceptRejectLL.setVisibility(View.VISIBLE);
                            viewHolder.mStatus.setVisibility(View.VISIBLE);
                            viewHolder.mAcceptBtn.setVisibility(View.GONE);
                            viewHolder.mRejectBtn.setVisibility(View.GONE);
                            viewHolder.mStatus.setText("B/Pending");
                            mListItems.get(position).setmCustomStatus("P");
                            viewHolder.mStatus.setTextColor(Color.BLACK);
                            break;
                        case "ZR":
                            viewHolder.acceptRejectLL.setVisibility(View.VISIBLE);
                            viewHolder.mStatus.setVisibility(View.VISIBLE);
                            viewHolder.mAcceptBtn.setVisibility(View.GONE);
                            viewHolder.mRejectBtn.setVisibility(View.GONE);
                            viewHolder.mStatus.setText("Z/Rejected");
                            mListItems.get(position).setmCustomStatus("R");
                            viewHolder.mStatus.setTextColor(Color.BLACK);
                            break;
                        case "SR":
                            viewHolder.acceptRejectLL.setVisibility(View.VISIBLE);
                            viewHolder.mStatus.setVisibility(View.VISIBLE);
                            viewHolder.mAcceptBtn.setVisibility(View.GONE);
                            viewHolder.mRejectBtn.setVisibility(View.GONE);
                            viewHolder.mStatus.setText("S/Rejected");
                            mListItems.get(position).setmCustomStatus("R");
                            viewHolder.mStatus.setTextColor(Color.BLACK);
                            break;
                        case "BR":
                            viewHolder.acceptRejectLL.setVisibility(View.VISIBLE);
                            viewHolder.mStatus.setVisibility(View.VISIBLE);
                            viewHolder.mAcceptBtn.setVisibility(View.GONE);
                            viewHolder.mRejectBtn.setVisibility(View.GONE);
                            viewHolder.mStatus.setText("B/Rejected");
                            mListItems.get(position).setmCustomStatus("R");
                            viewHolder.mStatus.setTextColor(Color.BLACK);
                            break;
                        // Unknown codes hide the whole action layout and set no simplified status.
                        default:
                            viewHolder.acceptRejectLL.setVisibility(View.GONE);


                            break;


                    }
                } else {
                    viewHolder.acceptRejectLL.setVisibility(View.GONE);
                }
            } else if ((mUserRole.equalsIgnoreCase("Sales Head"))) {
                if (!StringUtils.isNullOrEmpty(listModel.getStatus())) {
                    switch (listModel.getStatus()) {


                        case "A":
                            viewHolder.acceptRejectLL.setVisibility(View.VISIBLE);
                            viewHolder.mStatus.setVisibility(View.VISIBLE);
                            viewHolder.mAcceptBtn.setVisibility(View.GONE);
                            viewHolder.mRejectBtn.setVisibility(View.GONE);
                            // Only this role's A case hides the condition badge, overriding the
                            // visibility set above for the same row.
                            viewHolder.mRcStatus.setVisibility(View.GONE);
                            viewHolder.mStatus.setText("Approved");
                            mListItems.get(position).setmCustomStatus("A");
                            viewHolder.mStatus.setTextColor(Color.parseColor(Helper.DARKGREEN));
                            break;
                        case "OT":
                            viewHolder.acceptRejectLL.setVisibility(View.VISIBLE);
                            viewHolder.mStatus.setVisibility(View.VISIBLE);
                            viewHolder.mAcceptBtn.setVisibility(View.GONE);
                            viewHolder.mRejectBtn.setVisibility(View.GONE);
                            if (!StringUtils.isNullOrEmpty(mListItems.get(position).getStatusText())) {
                                viewHolder.mStatus.setText(mListItems.get(position).getStatusText());
                            } else {
                                viewHolder.mStatus.setText("Validity Expired");
                            }
                            viewHolder.mStatus.setTextColor(Color.BLACK);
                            break;
                        case "BP":
                            viewHolder.acceptRejectLL.setVisibility(View.VISIBLE);
                            viewHolder.mStatus.setVisibility(View.VISIBLE);
                            viewHolder.mAcceptBtn.setVisibility(View.GONE);
                            viewHolder.mRejectBtn.setVisibility(View.GONE);
                            viewHolder.mStatus.setText("B/Pending");
                            mListItems.get(position).setmCustomStatus("P");
                            viewHolder.mStatus.setTextColor(Color.BLACK);
                            break;
                        case "BR":
                            viewHolder.acceptRejectLL.setVisibility(View.VISIBLE);
                            viewHolder.mStatus.setVisibility(View.VISIBLE);
                            viewHolder.mAcceptBtn.setVisibility(View.GONE);
                            viewHolder.mRejectBtn.setVisibility(View.GONE);
                            viewHolder.mStatus.setText("B/Rejected");
                            mListItems.get(position).setmCustomStatus("R");
                            viewHolder.mStatus.setTextColor(Color.BLACK);
                            break;
                        case "EP":
                            viewHolder.acceptRejectLL.setVisibility(View.VISIBLE);
                            viewHolder.mStatus.setVisibility(View.GONE);
                            viewHolder.mAcceptBtn.setVisibility(View.VISIBLE);
                            viewHolder.mAcceptBtn.setText("Accept");
                            viewHolder.mAcceptBtn.setTag("Accept");
                            viewHolder.mRejectBtn.setVisibility(View.VISIBLE);
                            viewHolder.mRejectBtn.setText("Reject");
                            viewHolder.mRejectBtn.setTag("Reject");
                            mListItems.get(position).setmCustomStatus("P");
                            break;

                        // The accept button here reads and is tagged Approve rather than Accept,
                        // so the listener receives Approve for this stage.
                        case "SP":
                            viewHolder.acceptRejectLL.setVisibility(View.VISIBLE);
                            viewHolder.mStatus.setVisibility(View.GONE);
                            viewHolder.mAcceptBtn.setVisibility(View.VISIBLE);
                            viewHolder.mRejectBtn.setVisibility(View.VISIBLE);
                            viewHolder.mAcceptBtn.setText("Approve");
                            viewHolder.mAcceptBtn.setTag("Approve");
                            viewHolder.mRejectBtn.setText("Reject");
                            viewHolder.mRejectBtn.setTag("Reject");
                            mListItems.get(position).setmCustomStatus("P");
                            break;
                        case "ZP":
                            viewHolder.acceptRejectLL.setVisibility(View.VISIBLE);
                            viewHolder.mStatus.setVisibility(View.VISIBLE);
                            viewHolder.mAcceptBtn.setVisibility(View.GONE);
                            viewHolder.mRejectBtn.setVisibility(View.GONE);
                            viewHolder.mStatus.setText("Z/Pending");
                            mListItems.get(position).setmCustomStatus("P");
                            viewHolder.mStatus.setTextColor(Color.BLACK);
                            break;

                        default:
                            viewHolder.acceptRejectLL.setVisibility(View.GONE);


                            break;


                    }
                } else {
                    viewHolder.acceptRejectLL.setVisibility(View.GONE);
                }
            } else if ((mUserRole.equalsIgnoreCase("BU Head"))) {
                if (!StringUtils.isNullOrEmpty(listModel.getStatus())) {
                    switch (listModel.getStatus()) {

                        case "A":
                            viewHolder.acceptRejectLL.setVisibility(View.VISIBLE);
                            viewHolder.mStatus.setVisibility(View.VISIBLE);
                            viewHolder.mAcceptBtn.setVisibility(View.GONE);
                            viewHolder.mRejectBtn.setVisibility(View.GONE);
                            viewHolder.mStatus.setText("Approved");
                            mListItems.get(position).setmCustomStatus("A");
                            viewHolder.mStatus.setTextColor(Color.parseColor(Helper.DARKGREEN));
                            break;


                        case "ZP":
                            viewHolder.acceptRejectLL.setVisibility(View.VISIBLE);
                            viewHolder.mStatus.setVisibility(View.VISIBLE);
                            viewHolder.mAcceptBtn.setVisibility(View.GONE);
                            viewHolder.mRejectBtn.setVisibility(View.GONE);
                            viewHolder.mStatus.setText("Z/Pending");
                            mListItems.get(position).setmCustomStatus("P");
                            viewHolder.mStatus.setTextColor(Color.BLACK);
                            break;
                        case "SP":
                            viewHolder.acceptRejectLL.setVisibility(View.VISIBLE);
                            viewHolder.mStatus.setVisibility(View.VISIBLE);
                            viewHolder.mAcceptBtn.setVisibility(View.GONE);
                            viewHolder.mRejectBtn.setVisibility(View.GONE);
                            viewHolder.mStatus.setText("S/Pending");
                            mListItems.get(position).setmCustomStatus("P");
                            viewHolder.mStatus.setTextColor(Color.BLACK);
                            break;
                        // BP is the stage this role acts on, tagged Approve like SP for Sales
                        // Head.
                        case "BP":
                            viewHolder.acceptRejectLL.setVisibility(View.VISIBLE);
                            viewHolder.mStatus.setVisibility(View.GONE);
                            viewHolder.mAcceptBtn.setVisibility(View.VISIBLE);
                            viewHolder.mRejectBtn.setVisibility(View.VISIBLE);
                            viewHolder.mAcceptBtn.setText("Approve");
                            viewHolder.mAcceptBtn.setTag("Approve");
                            viewHolder.mRejectBtn.setText("Reject");
                            viewHolder.mRejectBtn.setTag("Reject");
                            mListItems.get(position).setmCustomStatus("P");
                            break;
                        case "BR":
                            viewHolder.acceptRejectLL.setVisibility(View.VISIBLE);
                            viewHolder.mStatus.setVisibility(View.VISIBLE);
                            viewHolder.mAcceptBtn.setVisibility(View.GONE);
                            viewHolder.mRejectBtn.setVisibility(View.GONE);
                            viewHolder.mStatus.setText("B/Rejected");
                            mListItems.get(position).setmCustomStatus("R");
                            viewHolder.mStatus.setTextColor(Color.BLACK);
                            break;
                        case "EP":
                            viewHolder.acceptRejectLL.setVisibility(View.VISIBLE);
                            viewHolder.mStatus.setVisibility(View.GONE);
                            viewHolder.mRejectBtn.setVisibility(View.VISIBLE);
                            viewHolder.mAcceptBtn.setVisibility(View.VISIBLE);
                            viewHolder.mAcceptBtn.setText("Accept");
                            viewHolder.mAcceptBtn.setTag("Accept");
                            viewHolder.mRejectBtn.setText("Reject");
                            viewHolder.mRejectBtn.setTag("Reject");
                            mListItems.get(position).setmCustomStatus("P");
                            break;

                        case "OT":
                            viewHolder.acceptRejectLL.setVisibility(View.VISIBLE);
                            viewHolder.mStatus.setVisibility(View.VISIBLE);
                            viewHolder.mAcceptBtn.setVisibility(View.GONE);
                            viewHolder.mRejectBtn.setVisibility(View.GONE);
                            if (!StringUtils.isNullOrEmpty(mListItems.get(position).getStatusText())) {
                                viewHolder.mStatus.setText(mListItems.get(position).getStatusText());
                            } else {
                                viewHolder.mStatus.setText("Validity Expired");
                            }
                            viewHolder.mStatus.setTextColor(Color.BLACK);
                            break;


                        default:
                            viewHolder.acceptRejectLL.setVisibility(View.GONE);


                            break;


                    }
                } else {
                    viewHolder.acceptRejectLL.setVisibility(View.GONE);
                }
            } else if ((mUserRole.equalsIgnoreCase("Zonal Head"))) {
                if (!StringUtils.isNullOrEmpty(listModel.getStatus())) {
                    switch (listModel.getStatus()) {

                        case "A":
                            viewHolder.acceptRejectLL.setVisibility(View.VISIBLE);
                            viewHolder.mStatus.setVisibility(View.VISIBLE);
                            viewHolder.mAcceptBtn.setVisibility(View.GONE);
                            viewHolder.mRejectBtn.setVisibility(View.GONE);
                            viewHolder.mStatus.setText("Approved");
                            mListItems.get(position).setmCustomStatus("A");
                            viewHolder.mStatus.setTextColor(Color.parseColor(Helper.DARKGREEN));
                            break;


                        // ZP is the stage this role acts on, tagged Approve like the SP and BP
                        // stages of the other head roles.
                        case "ZP":
                            viewHolder.acceptRejectLL.setVisibility(View.VISIBLE);
                            viewHolder.mStatus.setVisibility(View.GONE);
                            viewHolder.mAcceptBtn.setVisibility(View.VISIBLE);
                            viewHolder.mRejectBtn.setVisibility(View.VISIBLE);
                            viewHolder.mAcceptBtn.setText("Approve");
                            viewHolder.mAcceptBtn.setTag("Approve");
                            viewHolder.mRejectBtn.setText("Reject");
                            viewHolder.mRejectBtn.setTag("Reject");
                            mListItems.get(position).setmCustomStatus("P");
                            break;
                        case "SP":
                            viewHolder.acceptRejectLL.setVisibility(View.VISIBLE);
                            viewHolder.mStatus.setVisibility(View.VISIBLE);
                            viewHolder.mAcceptBtn.setVisibility(View.GONE);
                            viewHolder.mRejectBtn.setVisibility(View.GONE);
                            viewHolder.mStatus.setText("S/Pending");
                            mListItems.get(position).setmCustomStatus("P");
                            viewHolder.mStatus.setTextColor(Color.BLACK);
                            break;
                        case "SR":
                            viewHolder.acceptRejectLL.setVisibility(View.VISIBLE);
                            viewHolder.mStatus.setVisibility(View.VISIBLE);
                            viewHolder.mAcceptBtn.setVisibility(View.GONE);
                            viewHolder.mRejectBtn.setVisibility(View.GONE);
                            viewHolder.mStatus.setText("S/Rejected");
                            mListItems.get(position).setmCustomStatus("R");
                            viewHolder.mStatus.setTextColor(Color.BLACK);
                            break;
                        case "BP":
                            viewHolder.acceptRejectLL.setVisibility(View.VISIBLE);
                            viewHolder.mStatus.setVisibility(View.VISIBLE);
                            viewHolder.mAcceptBtn.setVisibility(View.GONE);
                            viewHolder.mRejectBtn.setVisibility(View.GONE);
                            viewHolder.mStatus.setText("B/Pending");
                            mListItems.get(position).setmCustomStatus("P");
                            viewHolder.mStatus.setTextColor(Color.BLACK);
                            break;
                        case "BR":
                            viewHolder.acceptRejectLL.setVisibility(View.VISIBLE);
                            viewHolder.mStatus.setVisibility(View.VISIBLE);
                            viewHolder.mAcceptBtn.setVisibility(View.GONE);
                            viewHolder.mRejectBtn.setVisibility(View.GONE);
                            viewHolder.mStatus.setText("B/Rejected");
                            mListItems.get(position).setmCustomStatus("R");
                            viewHolder.mStatus.setTextColor(Color.BLACK);
                            break;
                        case "EP":
                            viewHolder.acceptRejectLL.setVisibility(View.VISIBLE);
                            viewHolder.mStatus.setVisibility(View.GONE);
                            viewHolder.mAcceptBtn.setVisibility(View.VISIBLE);
                            viewHolder.mAcceptBtn.setText("Accept");
                            viewHolder.mAcceptBtn.setTag("Accept");
                            viewHolder.mRejectBtn.setVisibility(View.VISIBLE);
                            viewHolder.mRejectBtn.setText("Reject");
                            viewHolder.mRejectBtn.setTag("Reject");
                            mListItems.get(position).setmCustomStatus("P");
                            break;

                        case "OT":
                            viewHolder.acceptRejectLL.setVisibility(View.VISIBLE);
                            viewHolder.mStatus.setVisibility(View.VISIBLE);
                            viewHolder.mAcceptBtn.setVisibility(View.GONE);
                            viewHolder.mRejectBtn.setVisibility(View.GONE);
                            if (!StringUtils.isNullOrEmpty(mListItems.get(position).getStatusText())) {
                                viewHolder.mStatus.setText(mListItems.get(position).getStatusText());
                            } else {
                                viewHolder.mStatus.setText("Validity Expired");
                            }
                            viewHolder.mStatus.setTextColor(Color.BLACK);
                            break;


                        default:
                            viewHolder.acceptRejectLL.setVisibility(View.GONE);


                            break;


                    }
                } else {
                    viewHolder.acceptRejectLL.setVisibility(View.GONE);
                }
            } else {
                viewHolder.acceptRejectLL.setVisibility(View.GONE);
            }
        }

        // Listeners are set on every bind so the captured position is the one this row shows now;
        // a recycled row would otherwise report the position it was first bound to. The tag sent
        // is whatever setTag last stored on the button.
        viewHolder.mAcceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAcceptRejectListner.onAcceptRejectClick((String) v.getTag(),
                        position, true);
            }
        });
        // The reject button sends its own tag, Reject, with the same position and the same third
        // argument true; only the tag differs between the two buttons.
        viewHolder.mRejectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAcceptRejectListner.onAcceptRejectClick((String) v.getTag(),
                        position, true);
            }
        });
        return row;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    @Override
    public int getCount() {
        return mListItems == null ? 0 : mListItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mListItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Under the standard Filter flow, performFiltering runs on a worker thread and publishResults
     * on the UI thread, so only publishResults changes mListItems.
     */
    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            String filterString = constraint.toString();
            FilterResults results = new FilterResults();

            final List<ManageOrderListModel> list = filteredData;

            int count = list.size();
            // A new list is built instead of editing filteredData, so the source stays complete
            // for the next query.
            final ArrayList<ManageOrderListModel> nlist = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                // The || checks short-circuit, so getVbeln is read only when kunnr does not match,
                // and getName1 only when neither earlier field matched.
                if (list.get(i).getKunnr().toLowerCase()
                        .contains(filterString.toLowerCase())
                        || list.get(i).getVbeln().toLowerCase()
                        .contains(filterString.toLowerCase())
                        || list.get(i).getName1().toLowerCase()
                        .contains(filterString.toLowerCase())) {
                    nlist.add(list.get(i));
                }
            }
            results.values = nlist;
            results.count = nlist.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            mListItems = (ArrayList<ManageOrderListModel>) results.values;
            Log.d("check", "constraint " + constraint);
            Log.d("check", "results.values " + results.values);

            // Redraws the rows from the new list; without this call the widget keeps the old count
            // and rows.
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces both lists with the given one and recolours it, but does not reverse it as the
     * constructor does and does not call notifyDataSetChanged, so the caller must trigger a
     * redraw. Passing null sets mListItems to null but keeps the old filteredData, so getCount
     * returns zero while a later filter still searches the old list.
     */
    public void setOrderList(ArrayList<ManageOrderListModel> listItems) {
        mListItems = listItems;
        if (mListItems != null) {
            filteredData = mListItems;
            setRowColor(listItems);

        }
    }

    /**
     * Returns the displayed list, which is the filtered copy once a filter has published, not the
     * full source.
     */
    public ArrayList<ManageOrderListModel> getOrderList() {
        return mListItems;
    }

    /**
     * Writes colours straight into the models by index: even rows get #dbdbdb and odd rows
     * #ffffff, so rows 0, 1 and 2 get grey, white and grey. A null list throws on isEmpty;
     * setOrderList only calls this with a non-null list.
     */
    public void setRowColor(ArrayList<ManageOrderListModel> listItems) {
        if (!listItems.isEmpty()) {
            for (int i = 0; i < listItems.size(); i++) {
                if (i % 2 == 0) {
                    listItems.get(i).setColour("#dbdbdb");
                } else {
                    listItems.get(i).setColour("#ffffff");
                }
            }
        }
    }

    /**
     * Caches the row's child views found once at inflate time, so getView updates these instead of
     * searching the view tree on each bind.
     */
    public static class ViewHolder {
        TextView mSoNo;
        TextView mCustomerId;
        TextView mName;
        TextView mOffice;
        TextView mWeight;
        TextView mValue;
        TextView mBalance;
        TextView mBalanceAfterSo;
        TextView mStatus;
        TextView mAcceptBtn;
        TextView mRejectBtn;
        LinearLayout acceptRejectLL;
        TextView mRcStatus;
        TextView mFrightStatus;
    }
}
