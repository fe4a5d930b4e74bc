/*
 * Listens for connectivity broadcasts and starts DbSync_CsrfService whenever the network check
 * reports a connection; when it does not, the receiver only logs.
 */
package com.zendator.recievers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.zendator.services.DbSync_CsrfService;
import com.zendator.utils.LogUtils;
import com.pelvarel.utils.ConnectivityUtils;

public class UpdateInternetConnectionReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(final Context context, Intent intent) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);

		boolean isConnected = ConnectivityUtils.isNetworkEnabled(context);

		if(isConnected){
			// Connection available: start syncing
			LogUtils.i("Internet", "connected " + isConnected);

			// Starting the service on every connected broadcast can be repeated: if the service is
			// already running, it gets another onStartCommand rather than a second instance.
			Intent mIntent = new Intent(context, DbSync_CsrfService.class);
			context.startService(mIntent);

		} else {
			// Connection lost
			LogUtils.i("Internet", "not connected " + isConnected);
		}

	}
}
