/*
 * Callback handing an ExpenseCreateDataModel to the implementer for saving.
 */
package com.zendator.interfaces;

import com.zendator.models.response.ExpenseCreateDataModel;

public interface IExpenseSave {
   public void onSaveExpense(ExpenseCreateDataModel model);
}
