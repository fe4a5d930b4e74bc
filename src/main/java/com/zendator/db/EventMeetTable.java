/*
 * Stores activity attendees (contact, firm, address, phone, email, next action, photos,
 * coordinates) in a local table keyed by a text id, with a server_sync flag per row. insert writes
 * each EventMeetModel in an EventMeetMainModel's result list through getContentValues.
 * getDataAttendeedMainModel takes the first row whose flag is unsynced and copies it into an
 * ActivityAttendeesMainModel request, renaming some fields on the way. deleteEventMeet removes a
 * single row by its id. Each ContentValues built and each row read by getAllDataOfBeat is written
 * to the debug log under the tag "Jordan".
 */
package com.zendator.db;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.zendator.models.dbModels.EventMeetMainModel;
import com.zendator.models.dbModels.EventMeetModel;
import com.zendator.models.requestModels.beatSetModels.ActivityAttendeesDataModel;
import com.zendator.models.requestModels.beatSetModels.ActivityAttendeesMainModel;
import com.pelvarel.database.BaseTable;
import com.pelvarel.model.BaseModel;

import java.util.ArrayList;

public class EventMeetTable extends BaseTable {

    private static final String ACTIVITY_ATTENDEES_TABLE = "activity_attendees_table";
    private static final String ID = "id";
    private static final String ACTIVITY_ID = "activity_id";
    private static final String CONTACT_PERSON_NAME = "contact_person_name";
    private static final String FIRM_NAME = "firm_name";
    private static final String PROFESSION = "profession";
    private static final String ADDRESS = "address";
    private static final String CITY = "city";
    private static final String STATE = "state";
    private static final String MOBILE_NO = "m_number";
    private static final String EMIL_ID = "email_id";
    private static final String NEXT_ACTION = "next_action";
    private static final String REMARKS = "remarks";
    private static final String PHOTO_1 = "photo_1";
    private static final String PHOTO_2 = "photo_2";
    private static final String LATTITUDE = "lat";
    private static final String LONGITUDE = "lng";
    private static final String COUNTRY = "country";
    private static final String PINCODE = "pincode";

    private static final String SERVER_SYNC = "server_sync";


    /**
     * The id column is the primary key; server_sync is stored as an integer and every other column
     * as text, including the latitude and longitude.
     */
    public static final String QUERY_ACTVITY_ATTENDEES_TABLE = "create table " + ACTIVITY_ATTENDEES_TABLE + "(" + ID
            + " text primary key," + ACTIVITY_ID + " text," + CONTACT_PERSON_NAME + " text,"
            + FIRM_NAME + " text," + PROFESSION + " text," + ADDRESS + " text," + CITY + " text,"
            + STATE + " text,"+COUNTRY+" text,"+ MOBILE_NO + " text," + EMIL_ID + " text,"
            + NEXT_ACTION + " text," + REMARKS + " text," + PHOTO_1 + " text,"
            + PHOTO_2 + " text," + LATTITUDE + " text," + LONGITUDE + " text,"+PINCODE+" text,"+SERVER_SYNC + " integer)";

    public EventMeetTable(Application applicationObj) {
        super(applicationObj, ACTIVITY_ATTENDEES_TABLE);
    }


    @Override
    protected ContentValues getContentValues(BaseModel dbModel, boolean isInsert) {

        ContentValues values = new ContentValues();
        // Any model other than EventMeetModel fails this cast with ClassCastException.
        EventMeetModel model = (EventMeetModel) dbModel;

        values.put(ID, model.getId());
        values.put(ACTIVITY_ID, model.getActivity_id());
        values.put(CONTACT_PERSON_NAME, model.getContact_person_name());
        values.put(FIRM_NAME, model.getFirm_name());
        values.put(PROFESSION, model.getProfession());
        values.put(ADDRESS, model.getAddress());
        values.put(CITY, model.getCity());
        values.put(STATE, model.getState());
        values.put(MOBILE_NO, model.getM_number());
        values.put(EMIL_ID, model.getEmail_id());
        values.put(NEXT_ACTION, model.getNext_action());
        values.put(REMARKS, model.getRemarks());
        values.put(PHOTO_1, model.getPhoto_1());
        values.put(PHOTO_2, model.getPhoto_2());
        values.put(LATTITUDE, model.getLat());
        values.put(LONGITUDE, model.getLng());
        // The sync flag is stored as a Boolean; readers convert it back with convertIntToBool.
        values.put(SERVER_SYNC, model.isServer_sync());
        values.put(COUNTRY, model.getCountry());
        values.put(PINCODE, model.getPinCode());

        // The whole row, including contact details, is logged at debug level on every insert.
        Log.d("Jordan", "Data Sending ContentValue==" + values);
        return values;
    }

    private ArrayList<EventMeetModel> getAllDataOfBeat() {

        ArrayList<EventMeetModel> info = new ArrayList<EventMeetModel>();

        try {
            String sql = "SELECT * FROM " + ACTIVITY_ATTENDEES_TABLE + ";";

            // Reads every row with no filter. The cursor is walked from the first row to the last,
            // building one EventMeetModel per row.
            Cursor cursor = mWritableDatabase.rawQuery(sql, null);
            if (cursor.moveToFirst()) {
                do {
                    EventMeetModel model = new EventMeetModel();
                    model.setId(cursor.getString(cursor.getColumnIndex(ID)));
                    model.setActivity_id(cursor.getString(cursor.getColumnIndex(ACTIVITY_ID)));
                    model.setContact_person_name(cursor.getString(cursor.getColumnIndex(CONTACT_PERSON_NAME)));
                    model.setFirm_name(cursor.getString(cursor.getColumnIndex(FIRM_NAME)));
                    model.setProfession(cursor.getString(cursor.getColumnIndex(PROFESSION)));
                    model.setAddress(cursor.getString(cursor.getColumnIndex(ADDRESS)));
                    model.setCity(cursor.getString(cursor.getColumnIndex(CITY)));
                    model.setState(cursor.getString(cursor.getColumnIndex(STATE)));
                    model.setM_number(cursor.getString(cursor.getColumnIndex(MOBILE_NO)));
                    model.setEmail_id(cursor.getString(cursor.getColumnIndex(EMIL_ID)));
                    model.setNext_action(cursor.getString(cursor.getColumnIndex(NEXT_ACTION)));

                    model.setPhoto_1(cursor.getString(cursor.getColumnIndex(PHOTO_1)));
                    model.setPhoto_2(cursor.getString(cursor.getColumnIndex(PHOTO_2)));
                    model.setRemarks(cursor.getString(cursor.getColumnIndex(REMARKS)));
                    model.setLat(cursor.getString(cursor.getColumnIndex(LATTITUDE)));

                    model.setLng(cursor.getString(cursor.getColumnIndex(LONGITUDE)));
                    // A missing column makes getColumnIndex return -1 and the getter throw; the
                    // catch then returns the models built so far.
                    model.setServer_sync(convertIntToBool(cursor.getInt(cursor.getColumnIndex(SERVER_SYNC))));
                    model.setCountry(cursor.getString(cursor.getColumnIndex(COUNTRY)));
                    model.setPinCode(cursor.getString(cursor.getColumnIndex(PINCODE)));
                    Log.d("Jordan", "Dat Inserted==" + model);

                    info.add(model);
                } while (cursor.moveToNext());
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return info;
    }

    @Override
    protected ArrayList<BaseModel> getAllData(String selectedValue, String[] msg) {
        return null;
    }


    public boolean insert(BaseModel activiyList) {

        try {
            // A wrong model type or a null result list throws, and the catch returns false.
            EventMeetMainModel model = (EventMeetMainModel) activiyList;
            ArrayList<EventMeetModel> list = model.getResult();
            Log.d("Jordan", "====" + list);
            for (EventMeetModel eventMeetModel : list) {

                // A duplicate id makes SQLiteDatabase.insert log the conflict and return -1
                // without throwing, so the other attendees are still written. For example, three
                // attendees, one with an existing id, produce two new rows and a result of true.
                mWritableDatabase.insert(ACTIVITY_ATTENDEES_TABLE, null, getContentValues(eventMeetModel, true));
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        // True means no exception occurred; the row ids returned by insert are not inspected.
        return true;
    }

    public boolean deleteEventMeet(String id) {
        // Returns true when the row existed; since id is the primary key, at most one row is
        // deleted.
        return mWritableDatabase.delete(ACTIVITY_ATTENDEES_TABLE, ID + "=?", new String[]{String.valueOf(id)}) > 0;
    }

    public ActivityAttendeesMainModel getDataAttendeedMainModel() {

        ActivityAttendeesMainModel info = null;
        Cursor cursor = null;

        try {
            // Selects attendees whose server_sync equals the value convertBoolToInt returns for
            // false, meaning rows still waiting to be sent.
            String sql = "SELECT * FROM " + ACTIVITY_ATTENDEES_TABLE + " where " + SERVER_SYNC + " = " + convertBoolToInt(false) + ";";

            cursor = mWritableDatabase.rawQuery(sql, null);
            // Only the first pending attendee is packed into the request; with none pending, the
            // method returns null.
            if (cursor.moveToFirst()) {
                info = new ActivityAttendeesMainModel();
                ActivityAttendeesDataModel attendeesData = new ActivityAttendeesDataModel();

                attendeesData.setAttendId(cursor.getString(cursor.getColumnIndex(ID)));
                attendeesData.setActId(cursor.getString(cursor.getColumnIndex(ACTIVITY_ID)));
                attendeesData.setPersonName(cursor.getString(cursor.getColumnIndex(CONTACT_PERSON_NAME)));
                attendeesData.setFirmName(cursor.getString(cursor.getColumnIndex(FIRM_NAME)));
                attendeesData.setProfession(cursor.getString(cursor.getColumnIndex(PROFESSION)));
                attendeesData.setAddress(cursor.getString(cursor.getColumnIndex(ADDRESS)));
                // The state column fills the regio field of the request.
                attendeesData.setRegio(cursor.getString(cursor.getColumnIndex(STATE)));
                // The city column fills the ort01 field of the request.
                attendeesData.setOrt01(cursor.getString(cursor.getColumnIndex(CITY)));
                attendeesData.setMobileNo(cursor.getString(cursor.getColumnIndex(MOBILE_NO)));
                attendeesData.setEmailId(cursor.getString(cursor.getColumnIndex(EMIL_ID)));
                attendeesData.setAction(cursor.getString(cursor.getColumnIndex(NEXT_ACTION)));
                attendeesData.setRemarks(cursor.getString(cursor.getColumnIndex(REMARKS)));
                attendeesData.setLatitude(cursor.getString(cursor.getColumnIndex(LATTITUDE)));
                attendeesData.setLongitud(cursor.getString(cursor.getColumnIndex(LONGITUDE)));

                // The photo columns and the sync flag are not carried into the request; country
                // and pincode are copied as stored.
                attendeesData.setCountry(cursor.getString(cursor.getColumnIndex(COUNTRY)));
                attendeesData.setPinCode(cursor.getString(cursor.getColumnIndex(PINCODE)));
                info.setD(attendeesData);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }


        // Null here means either no pending row or a failure while reading; both end up in the
        // same return.
        return info;
    }

}
