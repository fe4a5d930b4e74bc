/*
 * Concrete task that checks connectivity before sending a request. doInBackground returns
 * STATE_ERROR when no network is available and otherwise returns the code from requestData. The
 * inherited onPostExecute then dismisses any dialog.
 */
package com.zendator.utils.myasyncTask;

import android.content.Context;

import com.pelvarel.parser.IParser;
import com.pelvarel.utils.ConnectivityUtils;

import java.io.File;
import java.util.HashMap;

public class ServerIntractorAsync extends BaseAsyncTask {
    /**
     * Holds the same context as the base mContext and is used for the connectivity check.
     */
    Context context;

    public ServerIntractorAsync(Context context, String dialogMessage,
                                boolean showDialog, boolean cancelable, String url,
                                HashMap<String, Object> parameters, HashMap<String, File> multipartParams,
                                IGetPostRequest.REQUEST_TYPE requestType, IAsyncCaller target, IParser parser) {
        super(context, dialogMessage, showDialog, cancelable, url, parameters,multipartParams, requestType,
                target);
        this.context=context;
    }

    @Override public Integer doInBackground(Void... params) {
        Integer rc=-1;
        boolean isNetworkEnabled;
        isNetworkEnabled = ConnectivityUtils.isNetworkEnabled(this.context);
        // Returning early skips requestData entirely, so the result is 0 rather than a request
        // code.
        if (!isNetworkEnabled) { return IAsyncCaller.STATE_ERROR; }
        rc = requestData();
        return rc;
    }

    final int requestData() {
        int rc=-1;
        // A switch on a null enum throws NullPointerException, so mRequestType must be set.
        switch (this.mRequestType) {
            case GET :

                break;
        }
        return rc;
    }

    @Override protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
    }

}
