/*
 * Feeds a list of stock update records into list rows. Each getView call binds one record's brand,
 * product, SKU, stock, purchase price and selling price into six text views of a row layout, and
 * reuses the recycled row when one is passed in. setList supplies the records and must be called
 * with a non-null list before the list view asks for a count.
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
import com.zendator.models.dbModels.EILStockUpdateModel;

import java.util.ArrayList;

public class AcivityCompetitorInfoAdapter extends BaseAdapter implements
		OnClickListener {

	private Context mContext;
	LayoutInflater inflater;
	private ArrayList<EILStockUpdateModel> mActivityList;

	public AcivityCompetitorInfoAdapter(Context context) {
		mContext = context;
		this.inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setList(ArrayList<EILStockUpdateModel> mActivityList) {
		this.mActivityList = mActivityList;
	}

	public int getCount() {
		int count = 0;
		// The ternary always yields size(), since a size is never below zero.
		count = mActivityList.size() > 0 ? mActivityList.size() : 0;
		return count;
	}

	public Object getItem(int position) {
		return mActivityList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		final EILStockUpdateModel stockUpdateModel = mActivityList
				.get(position);
		View gridRowView = convertView;
		if (gridRowView == null) {
			gridRowView = inflater.inflate(
					R.layout.adapter_activity_competitor_info, null);
		}

		// AQuery wraps the row; each id(...) call selects a child by resource id, and text(...)
		// sets its text.
		AQuery aq = new AQuery(gridRowView);

		aq.id(R.id.tvBrand).text(stockUpdateModel.getBrand_name());

		aq.id(R.id.tvProduct).text(stockUpdateModel.getProduct_name());

		aq.id(R.id.tvSku).text(stockUpdateModel.getSku_desc());

		aq.id(R.id.tvStock).text(stockUpdateModel.getStock());

		aq.id(R.id.tvPurchasePrice).text(
				stockUpdateModel.getPurchase_price());

		aq.id(R.id.tvSellingPrice).text(
				stockUpdateModel.getSelling_price());

		return gridRowView;
	}

	@Override
	public void onClick(View v) {

	}
}
