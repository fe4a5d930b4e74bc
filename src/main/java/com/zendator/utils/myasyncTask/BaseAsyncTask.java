/*
 * Base for background server calls that return an Integer status. The constructor stores the
 * request settings in protected fields that subclasses read in doInBackground. onPreExecute shows
 * a progress dialog only when mShowDialog is set, and onPostExecute dismisses it on the UI thread
 * once the subclass's result is ready.
 */
package com.zendator.utils.myasyncTask;

import android.content.Context;
import android.os.AsyncTask;

import com.zendator.views.CustomProgressDialog;

import java.io.File;
import java.util.HashMap;

public abstract class BaseAsyncTask extends AsyncTask<Void, Void, Integer> {
    protected String mDialogMessage;
    protected boolean mShowDialog;
    protected boolean mIsCancelable;
    protected String mUrl;
    protected String mApiMessage;
    protected HashMap<String, Object> mParams;
    protected IGetPostRequest.REQUEST_TYPE mRequestType;
    protected Context mContext;
    protected IAsyncCaller caller;
    protected CustomProgressDialog mDialog;
    public BaseAsyncTask(Context context, String dialogMsg, boolean isShowDialog, boolean isCancelable, String url, HashMap<String, Object> params, HashMap<String, File> multipartParams, IGetPostRequest.REQUEST_TYPE requestType, IAsyncCaller caller) {
        this.mContext = context;
        this.mDialogMessage = dialogMsg;
        this.mShowDialog = isShowDialog;
        this.mIsCancelable = isCancelable;
        this.mParams = params;
        this.mRequestType = requestType;
        this.caller = caller;
        this.mUrl = url;
    }

    protected void onPreExecute() {
        super.onPreExecute();
        if(this.mShowDialog) {
            this.mDialog = new CustomProgressDialog(this.mContext, this.mDialogMessage,this);
            // Cancel ability is set only on a dialog that was just created, so mIsCancelable has
            // no effect when mShowDialog is false.
            if(this.mIsCancelable) {
                this.mDialog.setCancelable(true);
            }
        }
    }

    /**
     * Made public so subclasses can override it; the Integer returned becomes the result passed to
     * onPostExecute.
     */
    public abstract Integer doInBackground(Void... params);

    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        // mDialog stays null when no dialog was requested, so this check keeps a dialog-less task
        // from failing here.
        if(this.mDialog != null) {
            this.mDialog.dismissDialog();
        }

    }

    public enum STATUS {
        OK,
        ERROR;

        private STATUS() {
        }
    }
}
