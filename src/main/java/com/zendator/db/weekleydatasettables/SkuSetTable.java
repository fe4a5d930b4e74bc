/*
 * Stores pairs of SKU code and description in skuset_table and loads them back. insert writes one
 * row per SkuSetModel in a SkuSetMainModel's result list via getContentValues. getAllDataOfSkuSet
 * wraps every row in a new SkuSetMainModel, and deleteSkuSet removes all rows.
 */
package com.zendator.db.weekleydatasettables;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;

import com.zendator.models.dbModels.weekelydatasetmodel.SkuSetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.SkuSetModel;
import com.pelvarel.database.BaseTable;
import com.pelvarel.model.BaseModel;

import java.util.ArrayList;

public class SkuSetTable extends BaseTable {

	private final static String SKU_SET_TABLE = "skuset_table";
	private final static String SKUDESC = "skudesc";
	private final static String SKU = "sku";
	/**
	 * No key on the sku column, so the same code can be stored more than once and is read back as
	 * separate entries.
	 */
	public final static String QUERY_SKU_SET_TABLE = "create table " + SKU_SET_TABLE + "(" + SKUDESC + " text ," + SKU
			+ " text " + ")";

	public SkuSetTable(Application application) {
		super(application, SKU_SET_TABLE);
	}

	@Override
	protected ContentValues getContentValues(BaseModel model, boolean insert) {
		SkuSetModel dataModel = (SkuSetModel) model;
		ContentValues cv = new ContentValues();
		cv.put(SKUDESC, dataModel.getSku_desc());
		cv.put(SKU, dataModel.getSku());

		return cv;
	}

	@Override
	protected ArrayList<BaseModel> getAllData(String orderBy, String[] columns) {
		return null;
	}

	public SkuSetMainModel getAllDataOfSkuSet() {
		SkuSetMainModel model = new SkuSetMainModel();
		ArrayList<SkuSetModel> arrData = new ArrayList<SkuSetModel>();
		SkuSetModel dataModel;
		// Declared outside the try so the finally block can close it; it stays null if rawQuery
		// throws, hence the null check.
		Cursor c = null;
		try {
			String sql = "SELECT * FROM " + SKU_SET_TABLE + ";";
			c = mWritableDatabase.rawQuery(sql, null);
			if (c.moveToFirst()) {
				do {
					dataModel = new SkuSetModel();
					dataModel.setSku_desc(c.getString(c.getColumnIndex(SKUDESC)));
					dataModel.setSku(c.getString(c.getColumnIndex(SKU)));
					arrData.add(dataModel);
				} while (c.moveToNext());
			}
		} catch (ArrayIndexOutOfBoundsException e) {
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
			SkuSetMainModel model = (SkuSetMainModel) data;
			ArrayList<SkuSetModel> array = model.getResult();
			// Each row is inserted separately without a transaction, so an exception partway
			// leaves the earlier rows in place and returns false.
			for (SkuSetModel dataModel : array) {
				mWritableDatabase.insert(SKU_SET_TABLE, null, getContentValues(dataModel, true));
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}
	
	public boolean deleteSkuSet() {
		// "1" as the where clause deletes every row and yields the real count, so false means the
		// table was already empty.
		return mWritableDatabase.delete(SKU_SET_TABLE, "1", null) > 0;
	}
}
