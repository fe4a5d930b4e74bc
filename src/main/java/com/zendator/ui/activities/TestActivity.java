/*
 * Shows a test report screen. onCreate builds nine TakeOffModel rows in code, names only the first
 * and alternates the row colour between white and light grey, then shows them through a
 * TestAdapter on the report list view. prepareListData separately fills a header list and a
 * header-to-children map of movie titles for an expandable list.
 */
package com.zendator.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.zendator.R;
import com.zendator.models.report.takeoffreport.TakeOffModel;
import com.zendator.ui.adapters.TestAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TestActivity extends Activity {

    ExpandableListView expListView;
    ExpandableListAdapter listAdapter;
    HashMap<String, List<String>> listDataChild;
    List<String> listDataHeader;

    /**
     * Rows handed to TestAdapter, in display order.
     */
    ArrayList<TakeOffModel> list = new ArrayList<>();
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_report);

        listView=(ListView)findViewById(R.id.report_test_lv);

        // Only this first row gets a name; the rest carry only a row colour, alternating white and
        // light grey starting with white, so rows at even indices are white.
        TakeOffModel model=new TakeOffModel();
        model.setName1("Harbor Traders");
        model.setRowColour("#ffffff");
        TakeOffModel model1=new TakeOffModel();

        model1.setRowColour("#dbdbdb");
       TakeOffModel model2=new TakeOffModel();
        model2.setRowColour("#ffffff");

        TakeOffModel model3=new TakeOffModel();
        model3.setRowColour("#dbdbdb");
        TakeOffModel model4=new TakeOffModel();
        model4.setRowColour("#ffffff");

        TakeOffModel model5=new TakeOffModel();
        model5.setRowColour("#dbdbdb");
        TakeOffModel model6=new TakeOffModel();
        model6.setRowColour("#ffffff");

        TakeOffModel model7=new TakeOffModel();
        model7.setRowColour("#dbdbdb");
        TakeOffModel model8=new TakeOffModel();
        model8.setRowColour("#ffffff");

        list.add(model);
        list.add(model1);
        list.add(model2);
        list.add(model3);
        list.add(model4);
        list.add(model5);
        list.add(model6);
        list.add(model7);
        list.add(model8);

        listView.setAdapter(new TestAdapter(this,list));

    }

    /**
     * Builds three header strings and maps each to its child list.
     */
    private void prepareListData() {
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();

        // Adding header data
        listDataHeader.add("Top 250");
        listDataHeader.add("Now Showing");
        listDataHeader.add("Coming Soon..");

        // Adding child data
        List<String> top250 = new ArrayList<String>();
        top250.add("The Shawshank Redemption");
        top250.add("The Godfather");
        top250.add("The Godfather: Part II");
        top250.add("Pulp Fiction");
        top250.add("The Good, the Bad and the Ugly");
        top250.add("The Dark Knight");
        top250.add("12 Angry Men");

        List<String> nowShowing = new ArrayList<String>();
        nowShowing.add("The Conjuring");
        nowShowing.add("Despicable Me 2");
        nowShowing.add("Turbo");
        nowShowing.add("Grown Ups 2");
        nowShowing.add("Red 2");
        nowShowing.add("The Wolverine");

        List<String> comingSoon = new ArrayList<String>();
        comingSoon.add("2 Guns");
        comingSoon.add("The Smurfs 2");
        comingSoon.add("The Spectacular Now");
        comingSoon.add("The Canyons");
        comingSoon.add("Europa Report");

        // The map keys are taken from listDataHeader itself, so each header's children are found
        // under exactly the same string that is shown as the header.
        listDataChild.put(listDataHeader.get(0), top250); // Header, Child data
        listDataChild.put(listDataHeader.get(1), nowShowing);
        listDataChild.put(listDataHeader.get(2), comingSoon);
    }
}
