/*
 * Displays a line chart filled with random sample data. onCreateView turns on zoom, drag, scaling
 * and drag highlighting, starts a 2.5-second x-axis animation, and sets the data built by
 * generateDataLine.
 */
package com.zendator.ui.fragments.customerfrags;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zendator.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;

public class CustomerTransactionFragment extends Fragment {

	LineChart mChart;
	private View mView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_linechart, container, false);
		mChart = mView.findViewById(R.id.chart);

		// Pinch zoom scales both axes together rather than each axis on its own.
		mChart.setPinchZoom(true);

		// set an alternative background color
		mChart.setBackgroundColor(Color.LTGRAY);

		// animate calls also work fine
		mChart.animateX(2500);
		mChart.setDragEnabled(true);
		mChart.setScaleEnabled(true);

		mChart.setDrawGridBackground(false);
		// The highlight follows the finger while it drags across the chart.
		mChart.setHighlightPerDragEnabled(true);

		mChart.setData(generateDataLine(20));

		return mView;
	}

	/**
	 * Builds two twelve-point series. The first takes a random integer from 40 to 104 at each x
	 * position, and the second is the same point minus 30, giving 10 to 74. cnt only appears in
	 * the two legend labels.
	 */
	private LineData generateDataLine(int cnt) {

		ArrayList<Entry> e1 = new ArrayList<Entry>();

		for (int i = 0; i < 12; i++) {
			e1.add(new Entry(i, (int) (Math.random() * 65) + 40));
		}

		LineDataSet d1 = new LineDataSet(e1, "New DataSet " + cnt + ", (1)");
		d1.setLineWidth(2.5f);
		d1.setCircleRadius(4.5f);
		d1.setHighLightColor(Color.rgb(244, 117, 117));
		d1.setDrawValues(false);

		ArrayList<Entry> e2 = new ArrayList<Entry>();

		for (int i = 0; i < 12; i++) {
			e2.add(new Entry(i, e1.get(i).getY() - 30));
		}

		LineDataSet d2 = new LineDataSet(e2, "New DataSet " + cnt + ", (2)");
		d2.setLineWidth(2.5f);
		d2.setCircleRadius(4.5f);
		d2.setHighLightColor(Color.rgb(244, 117, 117));
		d2.setColor(ColorTemplate.VORDIPLOM_COLORS[0]);
		d2.setCircleColor(ColorTemplate.VORDIPLOM_COLORS[0]);
		d2.setDrawValues(false);

		ArrayList<ILineDataSet> sets = new ArrayList<ILineDataSet>();
		sets.add(d1);
		sets.add(d2);

		return new LineData(sets);
	}
}
