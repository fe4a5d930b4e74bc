package com.zendator.views;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

/**
 * Spinning progress dialog shown for the whole run of an AsyncTask. It appears as soon as it is
 * built and is not cancelable unless setCancelable(true) is called; cancelling it (Back) cancels
 * the task. The task's onPostExecute closes it with dismissDialog.
 */
public class CustomProgressDialog extends ProgressDialog {

    public CustomProgressDialog(Context context, String message, final AsyncTask<?, ?, ?> task) {
        super(context);
        setMessage(message);
        setIndeterminate(true);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                task.cancel(true);
            }
        });
        show();
    }

    /**
     * Closes the dialog if it is still on screen.
     */
    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }
}
