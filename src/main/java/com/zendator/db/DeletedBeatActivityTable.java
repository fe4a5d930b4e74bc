/*
 * Keeps a table of deleted beat activity plans: four text columns (cal_id, b_a_c_id, beat_plan_id,
 * type) accessed through the inherited mWritableDatabase. DeletedBeatActivityModel objects are
 * turned into rows by getContentValues. getData reads back one row at a time, and rows are removed
 * either by beat plan id or by calendar id. The table has no key, so the same beat plan id can be
 * stored more than once, and each delete removes every row that matches.
 */
package com.zendator.db;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;

import com.zendator.models.dbModels.DeletedBeatActivityModel;
import com.pelvarel.database.BaseTable;
import com.pelvarel.model.BaseModel;

import java.util.ArrayList;

public class DeletedBeatActivityTable extends BaseTable {

    private static final String BEAT_ACTIVITY_PLAN_Deleted_TABLE="beat_activity_deleted_plan";
    private static final String CALEDER_MAIN_ID="cal_id";
    private static final String B_A_C_ID="b_a_c_id";
    private static final String B_A_C_TYPE="type";
    private static final String Beat_Plan_Id="beat_plan_id";

    /**
     * Every column is TEXT and none is a primary key, so duplicate rows are accepted.
     */
    public static final String QUERY_BEAT_ACTIVITY_PLAN_DELETE_TABLE="create table " + BEAT_ACTIVITY_PLAN_Deleted_TABLE + "(" + CALEDER_MAIN_ID + " TEXT,"
            + B_A_C_ID + " TEXT," + Beat_Plan_Id + " TEXT," + B_A_C_TYPE + " TEXT)";

    public DeletedBeatActivityTable(Application application){
        super(application,BEAT_ACTIVITY_PLAN_Deleted_TABLE);
    }

    @Override
    protected ArrayList<BaseModel> getAllData(String activityId,String[] actType){
        return null;
    }

    @Override
    protected ContentValues getContentValues(BaseModel dbModel, boolean isInsert) {

        ContentValues values = new ContentValues();
        // Any model other than DeletedBeatActivityModel fails this cast with a ClassCastException.
        DeletedBeatActivityModel model = (DeletedBeatActivityModel) dbModel;

        values.put(CALEDER_MAIN_ID , model.getCal_id());
        values.put(B_A_C_ID , model.getB_a_c_id());
        values.put(B_A_C_TYPE , model.getB_a_c_type());
        values.put(Beat_Plan_Id , model.getBeat_plan_id());

        return values;
    }


    // get the data from database

    public DeletedBeatActivityModel getData(){

        DeletedBeatActivityModel deletedBeatActivityModel = null;
        Cursor cursor = null;

        try{
            String sql = "SELECT * FROM " + BEAT_ACTIVITY_PLAN_Deleted_TABLE + ";";

            cursor = mWritableDatabase.rawQuery(sql,null);

            // Only the first row the query returns is mapped; on an empty table the method returns
            // null.
            if(cursor.moveToFirst()){

                deletedBeatActivityModel = new DeletedBeatActivityModel();
                deletedBeatActivityModel.setCal_id(cursor.getString(cursor.getColumnIndex(CALEDER_MAIN_ID)));
                deletedBeatActivityModel.setB_a_c_id(cursor.getString(cursor.getColumnIndex(B_A_C_ID)));
                deletedBeatActivityModel.setB_a_c_type(cursor.getString(cursor.getColumnIndex(B_A_C_TYPE)));
                deletedBeatActivityModel.setBeat_plan_id(cursor.getString(cursor.getColumnIndex(Beat_Plan_Id)));
            }


        }catch(ArrayIndexOutOfBoundsException e){
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            // The cursor is closed on both the normal and the exception path; the null check
            // covers a failure before rawQuery returned.
            if(cursor != null){
                cursor.close();
            }
        }


        return deletedBeatActivityModel;
    }

    //delete deleted beat activity
    public boolean deleteBeatPlan(String beat_plan_id) {
        // Returns true when at least one row matched; for example, two rows with beat_plan_id "B1"
        // give a count of 2 and true. A null id becomes the text "null" through String.valueOf.
        return mWritableDatabase.delete(BEAT_ACTIVITY_PLAN_Deleted_TABLE, Beat_Plan_Id + "=?", new String[]{String.valueOf(beat_plan_id)}) > 0;
    }
    // insert the data
    public boolean insert(String beatPlanId) {

        try {

            DeletedBeatActivityModel model=new DeletedBeatActivityModel();
            // Only the beat plan id is set, so the other columns get whatever the model's getters
            // return for a fresh object.
            model.setBeat_plan_id(beatPlanId);
            mWritableDatabase.insert(BEAT_ACTIVITY_PLAN_Deleted_TABLE, null, getContentValues(model, true));

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        // True means no exception was thrown; the row id returned by insert is not checked.
        return true;
    }


    // delete deleted beat activity
    public boolean delete(String mainId) {
        // Same as deleteBeatPlan, but matches on cal_id instead, removing every row with that
        // calendar id.
        return mWritableDatabase.delete(BEAT_ACTIVITY_PLAN_Deleted_TABLE, CALEDER_MAIN_ID + "=?", new String[]{String.valueOf(mainId)}) > 0;
    }
}
