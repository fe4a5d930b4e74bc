/*
 * Keeps rows of three text columns (land1, bland, bezei) in stateset_table and reads them back as
 * a StateSetMainModel, either in full or filtered by the land1 value. insert writes one row per
 * StateSetModel in the wrapper's result list through getContentValues. Both readers copy all three
 * columns into fresh StateSetModel objects and always return a wrapper, whose list is empty when
 * nothing matches or the query fails. deleteStateSetSet clears the table.
 */
package com.zendator.db.weekleydatasettables;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;

import com.zendator.models.dbModels.weekelydatasetmodel.StateSetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.StateSetModel;
import com.pelvarel.database.BaseTable;
import com.pelvarel.model.BaseModel;

import java.util.ArrayList;

public class StateSetTable extends BaseTable {

	private final static String STATE_SET_TABLE = "stateset_table";
	private final static String LAND1 = "land1";
	private final static String BLAND = "bland";
	private final static String BEZEI = "bezei";
	/**
	 * No key or unique constraint, so repeated inserts of the same row are all kept and returned.
	 */
	public final static String QUERY_STATE_SET_TABLE = "create table " + STATE_SET_TABLE + "(" + LAND1 + " text ," + BLAND
			+ " text ,"+BEZEI+" text )";

	public StateSetTable(Application application) {
		super(application, STATE_SET_TABLE);
	}

	@Override
	protected ContentValues getContentValues(BaseModel model, boolean insert) {
		StateSetModel dataModel = (StateSetModel) model;
		ContentValues cv = new ContentValues();
		cv.put(LAND1, dataModel.getLand1());
		cv.put(BLAND, dataModel.getBland());
		cv.put(BEZEI, dataModel.getBezei());

		return cv;
	}

	@Override
	protected ArrayList<BaseModel> getAllData(String orderBy, String[] columns) {
		return null;
	}

	public StateSetMainModel getAllDataOfStateSet() {
		StateSetMainModel model = new StateSetMainModel();
		ArrayList<StateSetModel> arrData = new ArrayList<StateSetModel>();
		StateSetModel dataModel;
		// Starts as null so the finally block can tell whether rawQuery produced a cursor to
		// close.
		Cursor c = null;
		try {
			String sql = "SELECT * FROM " + STATE_SET_TABLE + ";";
			c = mWritableDatabase.rawQuery(sql, null);
			if (c.moveToFirst()) {
				do {
					dataModel = new StateSetModel();
					dataModel.setLand1(c.getString(c.getColumnIndex(LAND1)));
					dataModel.setBland(c.getString(c.getColumnIndex(BLAND)));
					dataModel.setBezei(c.getString(c.getColumnIndex(BEZEI)));
					arrData.add(dataModel);
				} while (c.moveToNext());
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			// Errors while reading are printed and swallowed; rows read before the error are still
			// returned in the wrapper.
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
	
	
	/**
	 * Only rows whose land1 equals the argument are returned. With rows (C1,S1,N1), (C1,S2,N2) and
	 * (C2,S3,N3), the argument "C1" gives the first two, and an unknown code gives an empty list
	 * rather than null.
	 */
	public StateSetMainModel getAllDataOfStateSetByCountry(String countryCode) {
		StateSetMainModel model = new StateSetMainModel();
		ArrayList<StateSetModel> arrData = new ArrayList<StateSetModel>();
		StateSetModel dataModel;
		Cursor c = null;
		try {
			// The code is bound as an argument instead of being concatenated, so quotes in it
			// cannot change the statement.
			String sql = "SELECT * FROM " + STATE_SET_TABLE + " where "+LAND1+" = ?"+";";
			c = mWritableDatabase.rawQuery(sql, new String[] { countryCode });
			if (c.moveToFirst()) {
				do {
					dataModel = new StateSetModel();
					dataModel.setLand1(c.getString(c.getColumnIndex(LAND1)));
					dataModel.setBland(c.getString(c.getColumnIndex(BLAND)));
					dataModel.setBezei(c.getString(c.getColumnIndex(BEZEI)));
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
			StateSetMainModel model = (StateSetMainModel) data;
			ArrayList<StateSetModel> array = model.getResult();
			// Rows go in one by one without a transaction; if an exception interrupts the loop,
			// earlier rows remain and false is returned, while failed inserts that return -1 are
			// not detected.
			for (StateSetModel dataModel : array) {
				mWritableDatabase.insert(STATE_SET_TABLE, null, getContentValues(dataModel, true));
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}
	
	public boolean deleteStateSetSet() {
		// The where clause "1" matches every row, so the result is true only if at least one row
		// was removed.
		return mWritableDatabase.delete(STATE_SET_TABLE, "1", null) > 0;
	}
}
