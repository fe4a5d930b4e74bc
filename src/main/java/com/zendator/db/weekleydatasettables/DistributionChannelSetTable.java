/*
 * Keeps distribution channel rows, each a vtweg code and its vtext, in the distributionset_table
 * through BaseTable. insert writes every DistributionChannelModel held in a
 * DistributionChannelSetMainModel, getAllDataSet reads all rows back into a new main model, and
 * deleteSet empties the table. All three use the inherited mWritableDatabase handle.
 */
package com.zendator.db.weekleydatasettables;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;

import com.zendator.models.dbModels.weekelydatasetmodel.DistributionChannelModel;
import com.zendator.models.dbModels.weekelydatasetmodel.DistributionChannelSetMainModel;
import com.pelvarel.database.BaseTable;
import com.pelvarel.model.BaseModel;

import java.util.ArrayList;
import java.util.Iterator;

public class DistributionChannelSetTable extends BaseTable {


    private static final String DISTRIBUTION_SET_TABLE = "distributionset_table";

    private static final String Vtweg = "vtweg";

    private static final String Vtext = "vtext";

    /**
     * Builds "create table distributionset_table(vtweg text ,vtext text )"; there is no key, so
     * one vtweg can appear more than once.
     */
    public static final String QUERY_DISTRIBUTION_SET_TABLE = "create table " + DISTRIBUTION_SET_TABLE + "("
            + Vtweg + " text " + "," + Vtext + " text " + ")";


    public DistributionChannelSetTable(Application app) {
        super(app, DISTRIBUTION_SET_TABLE);
    }

    @Override
    protected ContentValues getContentValues(BaseModel pModel, boolean pIsUpdate) {
        // The caller must pass a DistributionChannelModel; pIsUpdate is not read, so inserts and
        // updates map the same two columns.
        DistributionChannelModel cp = (DistributionChannelModel) pModel;

        ContentValues contentValues = new ContentValues();
        contentValues.put(Vtweg, cp.getVtweg());
        contentValues.put(Vtext, cp.getVtext());


        return contentValues;
    }

    @Override
    protected ArrayList<BaseModel> getAllData(String where, String[] whereArgs) {

        return null;
    }


    public DistributionChannelSetMainModel getAllDataSet() {

        DistributionChannelSetMainModel stModel = new DistributionChannelSetMainModel();
        ArrayList<DistributionChannelModel> stModelList = new ArrayList<DistributionChannelModel>();

        Cursor cur = null;
        try {

            cur = mWritableDatabase.rawQuery("SELECT * FROM " + DISTRIBUTION_SET_TABLE+";"
                    , null);

            // An empty table makes moveToFirst false, leaving an empty list in the result instead
            // of null.
            if (cur.moveToFirst()) {
                do {
                    DistributionChannelModel countrySetModel = new DistributionChannelModel();

                         // Columns are looked up by name, so setting vtext before vtweg does not
                         // depend on the order of columns in the table.
                         countrySetModel.setVtext(cur.getString(cur.getColumnIndex(Vtext)));
                         countrySetModel.setVtweg(cur.getString(cur.getColumnIndex(Vtweg)));


                    stModelList.add(countrySetModel);

                } while (cur.moveToNext());
            }

        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        // Runs after the cursor is closed, so a failed row read still returns the rows gathered
        // before it.
        stModel.setResult(stModelList);

        return stModel;
    }

    public boolean insert(BaseModel pModel) {

        try {
            DistributionChannelSetMainModel districtSetMainModel = (DistributionChannelSetMainModel) pModel;

            // Each channel is inserted separately, so an exception part way through keeps the rows
            // already written and makes the method return false.
            Iterator<DistributionChannelModel> stItr = districtSetMainModel.getResult().iterator();

            while (stItr.hasNext()){
                DistributionChannelModel districtSetModel = stItr.next();
                mWritableDatabase.insert(DISTRIBUTION_SET_TABLE, null, getContentValues(districtSetModel, true));
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;

    }

    public boolean deleteSet() {
        int doneDelete = 0;
        // The "1" where clause removes every row and returns the count, so an already empty table
        // gives false.
        doneDelete = mWritableDatabase.delete(DISTRIBUTION_SET_TABLE, "1", null);

        return doneDelete > 0;
    }
}
