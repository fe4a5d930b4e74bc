/*
 * Keeps a list of type and description string pairs in the SQLite table sales_set_table and
 * rebuilds it on demand. insert unpacks a SalesOrderTypeSetMainModel's result list and writes one
 * row per SalesOrderSetModel through getContentValues. getAllDataSet reads every row back into a
 * new wrapper, and deleteSet empties the table. All of them use the inherited mWritableDatabase,
 * so the table must already exist.
 */
package com.zendator.db.weekleydatasettables;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;

import com.zendator.models.dbModels.weekelydatasetmodel.SalesOrderSetModel;
import com.zendator.models.dbModels.weekelydatasetmodel.SalesOrderTypeSetMainModel;
import com.pelvarel.database.BaseTable;
import com.pelvarel.model.BaseModel;

import java.util.ArrayList;

public class SOTypeSetTable extends BaseTable {

	private final static String SALES_SET_TABLE = "sales_set_table";
	private final static String SDTYPE = "sdtype";
	private final static String SDDESC = "sddesc";
	/**
	 * No key or unique constraint, so inserting the same pair twice stores two rows and
	 * getAllDataSet returns both.
	 */
	public final static String QUERY_SALES_SET_TABLE = "create table " + SALES_SET_TABLE + "(" + SDTYPE + " text ," + SDDESC
			+ " text " + ")";

	public SOTypeSetTable(Application application) {
		super(application, SALES_SET_TABLE);
	}

	@Override
	protected ContentValues getContentValues(BaseModel model, boolean insert) {
		SalesOrderSetModel dataModel = (SalesOrderSetModel) model;
		ContentValues cv = new ContentValues();
		cv.put(SDTYPE, dataModel.getSdtype());
		cv.put(SDDESC, dataModel.getSddesc());

		return cv;
	}

	@Override
	protected ArrayList<BaseModel> getAllData(String orderBy, String[] columns) {
		return null;
	}

	public SalesOrderTypeSetMainModel getAllDataSet() {
		SalesOrderTypeSetMainModel model = new SalesOrderTypeSetMainModel();
		ArrayList<SalesOrderSetModel> arrData = new ArrayList<SalesOrderSetModel>();
		SalesOrderSetModel dataModel;
		Cursor c = null;
		try {
			String sql = "SELECT * FROM " + SALES_SET_TABLE + ";";
			c = mWritableDatabase.rawQuery(sql, null);
			if (c.moveToFirst()) {
				do {
					dataModel = new SalesOrderSetModel();
					dataModel.setSddesc(c.getString(c.getColumnIndex(SDDESC)));
					dataModel.setSdtype(c.getString(c.getColumnIndex(SDTYPE)));
					arrData.add(dataModel);
				} while (c.moveToNext());
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			// A failure partway through is printed and swallowed, and the rows read so far are
			// still returned, so an error looks like a shorter list.
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
		model.setResult(arrData);
		return model;
	}

	public boolean insert(BaseModel data) {
		try {
			SalesOrderTypeSetMainModel model = (SalesOrderTypeSetMainModel) data;
			ArrayList<SalesOrderSetModel> array = model.getResult();
			// Rows are written one at a time with no transaction, and the returned row ids are not
			// checked; if an exception stops the loop, earlier rows remain and false is returned.
			for (SalesOrderSetModel dataModel : array) {
				mWritableDatabase.insert(SALES_SET_TABLE, null, getContentValues(dataModel, true));
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	public boolean deleteSet() {
		// Passing "1" as the where clause matches every row, so the count is the number removed
		// and an already empty table gives false.
		return mWritableDatabase.delete(SALES_SET_TABLE, "1", null) > 0;
	}
}
