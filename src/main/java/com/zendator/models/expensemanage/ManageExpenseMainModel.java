/*
 * Carries a list of ExpenseCreateModel entries with a date range, an amount, a visited place, a
 * status and a creator, and can be written to an Android Parcel and rebuilt from one.
 * writeToParcel and the Parcel constructor handle the same fields in the same order: a presence
 * byte, the list when present, then from_date, to_date, amount, visited_place, status and
 * created_by. CREATOR is how the platform turns a Parcel back into an instance.
 */
package com.zendator.models.expensemanage;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendator.models.response.ExpenseCreateModel;
import com.pelvarel.model.BaseModel;

import java.util.ArrayList;

public class ManageExpenseMainModel extends BaseModel implements Parcelable {

    private ArrayList<ExpenseCreateModel> mExpensesModel;

    /**
     * Declared explicitly because the Parcel constructor would otherwise remove the implicit
     * no-argument constructor; instances made here start with a null list, null strings and an
     * amount of 0.0.
     */
    public ManageExpenseMainModel() {

    }

    public ArrayList<ExpenseCreateModel> getmExpensesModel() {
        return mExpensesModel;
    }

    public void setmExpensesModel(ArrayList<ExpenseCreateModel> mExpensesModel) {
        this.mExpensesModel = mExpensesModel;
    }

    public String getFrom_date() {
        return from_date;
    }

    public void setFrom_date(String from_date) {
        this.from_date = from_date;
    }

    public String getTo_date() {
        return to_date;
    }

    public void setTo_date(String to_date) {
        this.to_date = to_date;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getVisited_place() {
        return visited_place;
    }

    public void setVisited_place(String visited_place) {
        this.visited_place = visited_place;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    private String from_date;
    private String to_date;
    private double amount;
    private String visited_place;
    private String status;
    private String created_by;

    /**
     * Reads in exactly the order writeToParcel writes; swapping two reads shifts later values into
     * the wrong fields, for example putting to_date into from_date. Any flag byte other than 0x01
     * yields a null list.
     */
    protected ManageExpenseMainModel(Parcel in) {
        if (in.readByte() == 0x01) {
            mExpensesModel = new ArrayList<>();
            in.readList(mExpensesModel, ExpenseCreateModel.class.getClassLoader());
        } else {
            mExpensesModel = null;
        }
        from_date = in.readString();
        to_date = in.readString();
        amount = in.readDouble();
        visited_place = in.readString();
        status = in.readString();
        created_by = in.readString();
    }

    /**
     * Platform hook that rebuilds instances through the Parcel constructor and sizes arrays for
     * batches.
     */
    public static final Creator<ManageExpenseMainModel> CREATOR = new Creator<ManageExpenseMainModel>() {
        @Override
        public ManageExpenseMainModel createFromParcel(Parcel in) {
            return new ManageExpenseMainModel(in);
        }

        @Override
        public ManageExpenseMainModel[] newArray(int size) {
            return new ManageExpenseMainModel[size];
        }
    };
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A presence byte precedes the list, so a null list writes only 0x00 and reads back as
        // null, while an empty list writes 0x01 plus the list and reads back empty.
        if (mExpensesModel == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(mExpensesModel);
        }
        dest.writeString(from_date);
        dest.writeString(to_date);
        dest.writeDouble(amount);
        dest.writeString(visited_place);
        dest.writeString(status);
        dest.writeString(created_by);
    }
}
