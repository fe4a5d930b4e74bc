/*
 * Sends each incoming push broadcast to EverestGCMIntentService. getComponentName names that
 * service, and onReceive lets the parent receiver handle the intent first. It then retargets the
 * same intent at the service, starts it through startWakefulService and reports RESULT_OK.
 */
package com.zendator.gcm;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.pelvarel.gcm.GcmBroadcastReceiver;

public class EverestGCMBroadcastReceiver extends GcmBroadcastReceiver {

		@Override
		public ComponentName getComponentName(Context p_context){
			return new ComponentName(p_context.getPackageName(),
					EverestGCMIntentService.class.getName());
		}
		@Override
		public void onReceive(Context context, Intent intent) {
				super.onReceive(context,intent);
				ComponentName comp = new ComponentName(context.getPackageName(),EverestGCMIntentService.class.getName());
				startWakefulService(context, (intent.setComponent(comp)));
				setResultCode(Activity.RESULT_OK);
		}
}
