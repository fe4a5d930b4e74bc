/*
 * Lists EILStockUpdateModel entries as rows of adapter_beat_eil_stock, showing brand, product
 * name, SKU, stock, purchase and selling price and remarks. setList supplies the list and must run
 * before the adapter is attached, because getCount and getView read it without a null check.
 * getView inflates a row only when no recycled view is passed, then fills its text views through
 * AQuery.
 */
package com.zendator.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.androidquery.AQuery;
import com.zendator.R;
import com.zendator.models.dbModels.EILStockUpdateModel;

import java.util.ArrayList;

public class BeatEilCompetitorStockAdapter extends BaseAdapter implements View.OnClickListener {

	private Context mContext;
	private ArrayList<EILStockUpdateModel> mActivityList;
	LayoutInflater inflater;

	public BeatEilCompetitorStockAdapter(Context context) {
		this.mContext = context;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Only swaps the reference; a list already on screen redraws only after the caller invokes
	 * notifyDataSetChanged.
	 */
	public void setList(ArrayList<EILStockUpdateModel> mActivityList) {
		this.mActivityList = mActivityList;
	}

	@Override
	public int getCount() {
		return mActivityList.size() > 0 ? mActivityList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mActivityList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		EILStockUpdateModel mPlanOptionListModel = mActivityList.get(position);
		// Inflates only when the list view has no recycled row to offer; on a reused row every
		// field is overwritten below.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_beat_eil_stock,
					null);
		}
		AQuery aQuery = new AQuery(convertView);
		aQuery.id(R.id.tvBrand).text(mPlanOptionListModel.getBrand());
		aQuery.id(R.id.tvProduct).text(mPlanOptionListModel.getProduct_name());
		aQuery.id(R.id.tvSku).text(mPlanOptionListModel.getSku());
		aQuery.id(R.id.tvStock).text(mPlanOptionListModel.getStock());
		aQuery.id(R.id.tvPurchasePrice).text(mPlanOptionListModel.getPurchase_price());
		aQuery.id(R.id.tvSellingPrice).text(mPlanOptionListModel.getSelling_price());
		aQuery.id(R.id.tvRemark).text(mPlanOptionListModel.getRemarks());


		return convertView;
	}

	@Override
	public void onClick(View v) {

	}

}
