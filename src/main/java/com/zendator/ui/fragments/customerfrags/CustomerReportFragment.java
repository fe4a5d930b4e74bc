/*
 * Draws a horizontal bar chart of five fixed entries, each with a name as its label and a numeric
 * string as its value. onCreateView configures the axes and builds the entries. It then passes
 * them through generateBarData and sets a formatter that turns each x index back into its name.
 * generateBarData fills the label list and the bar data sets from the same entries.
 */
package com.zendator.ui.fragments.customerfrags;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zendator.R;
import com.zendator.models.report.EdsTdsModel;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;

public class CustomerReportFragment extends Fragment {

	HorizontalBarChart mChart;
	private View mView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_horizontal_barchart, container,false);
		mChart = mView.findViewById(R.id.chart1);
		mChart.setPinchZoom(true);
		mChart.setDrawGridBackground(false);

		xAxis = mChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setDrawAxisLine(true);
		xAxis.setDrawGridLines(false);
		// A granularity of 1 keeps x labels on whole indices, which the formatter below needs in
		// order to look labels up by position.
		xAxis.setGranularity(1f);

		YAxis leftAxis = mChart.getAxisLeft();
		leftAxis.setDrawAxisLine(true);
		leftAxis.setDrawGridLines(true);
		// Both value axes start at zero, so every bar begins at the origin.
		leftAxis.setAxisMinimum(0f);

		YAxis rightAxis = mChart.getAxisRight();
		rightAxis.setDrawAxisLine(true);
		rightAxis.setDrawGridLines(false);
		rightAxis.setAxisMinimum(0f);

		mChart.setFitBars(true); // make the x-axis fit exactly all bars
		mChart.animateY(2500);

		ArrayList<EdsTdsModel> msList = new ArrayList<>();
		EdsTdsModel em1=new EdsTdsModel();
		em1.setMAT_GRP("Alpha Traders");
		em1.setCUSTNAME("80");
		EdsTdsModel em2=new EdsTdsModel();
		em2.setMAT_GRP("Beta Works");
		em2.setCUSTNAME("40");
		EdsTdsModel em3=new EdsTdsModel();
		em3.setMAT_GRP("Gamma Industries");
		em3.setCUSTNAME("90");
		EdsTdsModel em=new EdsTdsModel();
		em.setMAT_GRP("Delta Corp");
		em.setCUSTNAME("11");
		EdsTdsModel em5=new EdsTdsModel();
		em5.setMAT_GRP("Omega Build");
		em5.setCUSTNAME("133");
		msList.add(em1);
		msList.add(em2);
		msList.add(em3);
		msList.add(em);
		msList.add(em5);

		// Builds one data set over all five entries, e.g. index 3 becomes BarEntry(3, 11),
		// labelled "Delta Corp".
		BarData data = generateBarData(1, msList, msList.size());
		mChart.setData(data);
		mChart.animateX(2500);

		// enable touch gestures
		mChart.setDragEnabled(true);
		mChart.setScaleEnabled(true);
		mChart.setDrawGridBackground(false);
		mChart.setHighlightPerDragEnabled(true);

		xAxis.setValueFormatter(new IAxisValueFormatter() {
			@Override
			public String getFormattedValue(float value, AxisBase axis) {
				// Reads the xAxisLabel field when drawing, so it uses the list that
				// generateBarData built last. The cast truncates the value, and an index outside
				// the list throws.
				return  xAxisLabel.get((int)value);

			}
		});


		return mView;
	}
	private XAxis xAxis;

	private ArrayList<String> xAxisLabel = new ArrayList<>();
	/**
	 * Rebuilds xAxisLabel from MAT_GRP in list order. It then makes dataSets sets of count entries
	 * each, where entry j has x = j and y = CUSTNAME parsed as an integer. count must not exceed
	 * the list size, and a non-numeric CUSTNAME throws NumberFormatException.
	 */
	protected BarData generateBarData(int dataSets, ArrayList<EdsTdsModel> msList, int count) {

		xAxisLabel = new ArrayList<>();
		for(int i = 0; i < msList.size(); i ++) {
			Log.d("GRAPH", " label " + msList.get(i).getMAT_GRP());
			xAxisLabel.add(msList.get(i).getMAT_GRP());
		}

		ArrayList<IBarDataSet> sets = new ArrayList<>();

		for(int i = 0; i < dataSets; i++) {

			ArrayList<BarEntry> entries = new ArrayList<>();

			for(int j = 0; j < count; j++) {
				entries.add(new BarEntry(j, Integer.parseInt(msList.get(j).getCUSTNAME())));
			}

			BarDataSet ds = new BarDataSet(entries, "Vendor");
			ds.setColors(ColorTemplate.MATERIAL_COLORS);
			sets.add(ds);
		}

		return new BarData(sets);
	}

}
