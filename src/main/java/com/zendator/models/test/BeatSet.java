/*
 * Plain holder for one beat entry: its number, its date, a submitted flag and an attached Expense.
 * None of the accessors validate anything.
 */
package com.zendator.models.test;

public class BeatSet
{
    private String beatNumber;
    private String beatDate;
    /**
     * Gson serializes by field name, so this flag appears as isSubmitted in the beat payload;
     * renaming the field changes the JSON key.
     */
    private boolean isSubmitted;
    private Expense expenseSet;



    public String getBeatNumber ()
    {
        return beatNumber;
    }

    public void setBeatNumber (String beatNumber)
    {
        this.beatNumber = beatNumber;
    }

    public String getBeatDate ()
    {
        return beatDate;
    }

    public void setBeatDate (String beatDate)
    {
        this.beatDate = beatDate;
    }

    public boolean isSubmitted ()
    {
        return isSubmitted;
    }

    public void setIsSubmitted (boolean isSubmitted)
    {
        this.isSubmitted = isSubmitted;
    }

    public Expense getExpenseSet ()
    {
        return expenseSet;
    }

    public void setExpenseSet (Expense expenseSet)
    {
        this.expenseSet = expenseSet;
    }


}
