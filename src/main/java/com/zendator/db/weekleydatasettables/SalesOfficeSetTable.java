/*
 * Stores rows of five text columns (division, zone, area, sales office, territory) in
 * sales_area_table and serves filtered views of them. Rows are written from a SalesAreaMainModel
 * or a plain list, and each row is mapped to columns by getContentValues. Each reader builds its
 * SQL from the column constants, binds filter values as "?" arguments and copies a chosen subset
 * of columns into fresh SalesAreaSetModel objects. Every reader closes its cursor in an inner
 * finally and swallows exceptions, returning whatever rows it collected.
 */
package com.zendator.db.weekleydatasettables;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.zendator.models.dbModels.weekelydatasetmodel.SalesAreaMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.SalesAreaSetModel;
import com.pelvarel.database.BaseTable;
import com.pelvarel.model.BaseModel;

import java.util.ArrayList;

public class SalesOfficeSetTable extends BaseTable {

	private final static String SALES_AREA_SET_TABLE = "sales_area_table";
	private final static String DIVISION = "SPART";
	private final static String ZONE = "ZZONE";
	private final static String AREA ="AREA" ;
	private final static String SALES_OFFICE = "VKBUR";
	private final static String TERRITORY = "TERRITORY";
	/**
	 * All columns are untyped-in-practice text with no key, so duplicate rows are kept and every
	 * reader returns them as separate entries.
	 */
	public final static String QUERY_SALES_AREA_SET_TABLE = "create table " + SALES_AREA_SET_TABLE + "(" + DIVISION + " text ," + ZONE
			+ " text,"+AREA+" text,"+SALES_OFFICE+" text,"+TERRITORY+" text " + ")";

	public SalesOfficeSetTable(Application application) {
		super(application, SALES_AREA_SET_TABLE);
	}

	@Override
	protected ContentValues getContentValues(BaseModel model, boolean insert) {
		// Any model that is not a SalesAreaSetModel throws ClassCastException here; the inserts
		// only pass list elements, so the cast holds there.
		SalesAreaSetModel dataModel = (SalesAreaSetModel) model;
		ContentValues cv = new ContentValues();
		cv.put(AREA, dataModel.getArea());
		cv.put(DIVISION, dataModel.getDivision());
		cv.put(SALES_OFFICE, dataModel.getSalesOffice());
		cv.put(TERRITORY, dataModel.getTerritory());
		cv.put(ZONE, dataModel.getZone());

		return cv;
	}

	@Override
	protected ArrayList<BaseModel> getAllData(String orderBy, String[] columns) {
		return null;
	}

	/**
	 * This is the only reader that fills all five fields, territory included; the filtered readers
	 * leave some fields unset.
	 */
	public SalesAreaMainModel getAllDataOfSkuSet() {
		SalesAreaMainModel model = new SalesAreaMainModel();
		ArrayList<SalesAreaSetModel> arrData = new ArrayList<SalesAreaSetModel>();
		SalesAreaSetModel dataModel;
		try {
			String sql = "SELECT * FROM " + SALES_AREA_SET_TABLE + ";";
			// If rawQuery itself throws, no cursor exists, and control goes straight to the outer
			// catch, which returns an empty result.
			Cursor c = mWritableDatabase.rawQuery(sql, null);
			try {
				if (c.moveToFirst()) {
					do {
						dataModel = new SalesAreaSetModel();
						dataModel.setDivision(c.getString(c.getColumnIndex(DIVISION)));
						dataModel.setTerritory(c.getString(c.getColumnIndex(TERRITORY)));
						dataModel.setArea(c.getString(c.getColumnIndex(AREA)));
						dataModel.setZone(c.getString(c.getColumnIndex(ZONE)));
						dataModel.setSalesOffice(c.getString(c.getColumnIndex(SALES_OFFICE)));
						arrData.add(dataModel);
					} while (c.moveToNext());
				}
			} finally {
				// Closing in this inner finally releases the cursor even when a getString call
				// throws, before the outer catch prints the error.
				c.close();
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		model.setResult(arrData);
		return model;
	}

	/**
	 * Unwraps the main model and writes its rows in the same way as the list overload below; a
	 * null result list makes the loop throw, which is caught and returns false.
	 */
	public boolean insert(BaseModel data) {
		try {
			SalesAreaMainModel model = (SalesAreaMainModel) data;
			ArrayList<SalesAreaSetModel> array = model.getResult();
			for (SalesAreaSetModel dataModel : array) {
				mWritableDatabase.insert(SALES_AREA_SET_TABLE, null, getContentValues(dataModel, true));
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}
	
	public boolean insert(ArrayList<SalesAreaSetModel> array) {
		try {
			// No transaction: if an exception stops the loop, rows already inserted stay in the
			// table. The row ids from insert are not checked, so true only means no exception
			// escaped.
			for (SalesAreaSetModel dataModel : array) {
				mWritableDatabase.insert(SALES_AREA_SET_TABLE, null, getContentValues(dataModel, true));
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	public boolean deleteSkuSet() {
		// The where clause "1" matches all rows, so the method returns true only if at least one
		// row existed.
		return mWritableDatabase.delete(SALES_AREA_SET_TABLE, "1", null) > 0;
	}
	
	/**
	 * Returns one model per row whose ZONE equals the argument; only division, area and sales
	 * office are copied, so zone and territory stay unset in the results.
	 */
	public  ArrayList<SalesAreaSetModel> getAllDataOnZone(String zone) {
		ArrayList<SalesAreaSetModel> arrData = new ArrayList<SalesAreaSetModel>();
		SalesAreaSetModel dataModel;
		try {
			String sql = "SELECT * FROM " + SALES_AREA_SET_TABLE + " where "+ZONE+" = ?;";
			Cursor c = mWritableDatabase.rawQuery(sql, new String[] { zone });
			try {
				if (c.moveToFirst()) {
					do {
						dataModel = new SalesAreaSetModel();
						dataModel.setDivision(c.getString(c.getColumnIndex(DIVISION)));
						dataModel.setArea(c.getString(c.getColumnIndex(AREA)));
						dataModel.setSalesOffice(c.getString(c.getColumnIndex(SALES_OFFICE)));
						arrData.add(dataModel);
					} while (c.moveToNext());
				}
			} finally {
				c.close();
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrData;
	}
	
	
	/**
	 * Despite the filter-free query, this returns one entry per row rather than one per zone, so a
	 * zone shared by three rows appears three times.
	 */
	public  ArrayList<SalesAreaSetModel> getAllZone() {
		ArrayList<SalesAreaSetModel> arrData = new ArrayList<SalesAreaSetModel>();
		SalesAreaSetModel dataModel;
		try {
			String sql = "SELECT * FROM " + SALES_AREA_SET_TABLE +";";
			Cursor c = mWritableDatabase.rawQuery(sql, null);
			try {
				if (c.moveToFirst()) {
					do {
						dataModel = new SalesAreaSetModel();
						dataModel.setDivision(c.getString(c.getColumnIndex(DIVISION)));
						dataModel.setZone(c.getString(c.getColumnIndex(ZONE)));
						dataModel.setSalesOffice(c.getString(c.getColumnIndex(SALES_OFFICE)));
						arrData.add(dataModel);
					} while (c.moveToNext());
				}
			} finally {
				c.close();
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrData;
	}
	
	
	/**
	 * Copies division, zone and sales office for rows matching the division; area and territory
	 * are not filled.
	 */
	public ArrayList<SalesAreaSetModel> getAllDataOnDivision(String division) {
		 ArrayList<SalesAreaSetModel> arrData = new ArrayList<SalesAreaSetModel>();
		SalesAreaSetModel dataModel;
		try {
			String sql = "SELECT * FROM " + SALES_AREA_SET_TABLE + " where "+DIVISION+" = ?;";
			Cursor c = mWritableDatabase.rawQuery(sql, new String[] { division });
			try {
				if (c.moveToFirst()) {
					do {
						dataModel = new SalesAreaSetModel();
						dataModel.setDivision(c.getString(c.getColumnIndex(DIVISION)));
						dataModel.setZone(c.getString(c.getColumnIndex(ZONE)));
						dataModel.setSalesOffice(c.getString(c.getColumnIndex(SALES_OFFICE)));
						arrData.add(dataModel);
					} while (c.moveToNext());
				}
			} finally {
				c.close();
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrData;
	}
	
	/**
	 * All three conditions must hold. With rows (D1,Z1,A1,O1), (D1,Z1,A2,O2) and (D2,Z1,A1,O3),
	 * the call ("D1","Z1","A1") returns only O1.
	 */
	public ArrayList<SalesAreaSetModel> getAllDataSalesOffice(String division,String zone,String area) {
		ArrayList<SalesAreaSetModel> arrData = new ArrayList<SalesAreaSetModel>();
		SalesAreaSetModel dataModel;
		try {
			String sql = "SELECT * FROM " + SALES_AREA_SET_TABLE + " where "+DIVISION+" = ? and "+ZONE+" = ? and "+AREA+" = ?;";
			// Logs the statement with its "?" placeholders, not the bound values.
			Log.d("DEVLOG", "query "+sql);
			Cursor c = mWritableDatabase.rawQuery(sql, new String[] { division, zone, area });
			try {
				if (c.moveToFirst()) {
					do {
						dataModel = new SalesAreaSetModel();
						dataModel.setDivision(c.getString(c.getColumnIndex(DIVISION)));
						dataModel.setZone(c.getString(c.getColumnIndex(ZONE)));
						dataModel.setArea(c.getString(c.getColumnIndex(AREA)));
						dataModel.setSalesOffice(c.getString(c.getColumnIndex(SALES_OFFICE)));
						arrData.add(dataModel);
					} while (c.moveToNext());
				}
			} finally {
				c.close();
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrData;
	}
	
	
	/**
	 * Same as the three-argument version without the division condition; with the rows above,
	 * ("Z1","A1") returns both O1 and O3.
	 */
	public ArrayList<SalesAreaSetModel> getAllDataSalesOffice(String zone,String area) {
		ArrayList<SalesAreaSetModel> arrData = new ArrayList<SalesAreaSetModel>();
		SalesAreaSetModel dataModel;
		try {
			String sql = "SELECT * FROM " + SALES_AREA_SET_TABLE + " where "+ZONE+" = ? and "+AREA+" = ?;";
			Log.d("DEVLOG", "query "+sql);
			Cursor c = mWritableDatabase.rawQuery(sql, new String[] { zone, area });
			try {
				if (c.moveToFirst()) {
					do {
						dataModel = new SalesAreaSetModel();
						dataModel.setDivision(c.getString(c.getColumnIndex(DIVISION)));
						dataModel.setZone(c.getString(c.getColumnIndex(ZONE)));
						dataModel.setArea(c.getString(c.getColumnIndex(AREA)));
						dataModel.setSalesOffice(c.getString(c.getColumnIndex(SALES_OFFICE)));
						arrData.add(dataModel);
					} while (c.moveToNext());
				}
			} finally {
				c.close();
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrData;
	}

	
	
}
