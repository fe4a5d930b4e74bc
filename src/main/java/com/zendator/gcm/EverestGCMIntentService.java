/*
 * Supplies two hooks that the parent push service calls: getIntentForPush builds the PendingIntent
 * a notification opens, and sendNotification logs the message before the parent handles it.
 */
package com.zendator.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.pelvarel.gcm.GcmIntentService;
import com.zendator.ui.activities.MainActivity;

/**
 * Push handler: shows each pushed message as a notification whose tap opens the app.
 */
public class EverestGCMIntentService extends GcmIntentService{
	/**
	 * Overwritten on each getIntentForPush call; only the returned PendingIntent matters to the
	 * caller.
	 */
	NotificationManager manager;
	NotificationCompat.Builder notification;
	Intent resultIntent;
	TaskStackBuilder stackBuilder;
	PendingIntent pIntent;

	/**
	 * The three ids are not read, so every push opens MainActivity; request code 0 with
	 * FLAG_UPDATE_CURRENT reuses one PendingIntent across pushes.
	 */
	@Override
	protected PendingIntent getIntentForPush(String p_catId, String p_pushId, String p_contentId){
		resultIntent = new Intent(this, MainActivity.class);
		stackBuilder = TaskStackBuilder.create(this);
		stackBuilder.addNextIntent(resultIntent);
		pIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
		return pIntent;
	}

	@Override
	protected void sendNotification(String p_pushId, String p_msg){
		Log.d("Notification", p_msg);
		super.sendNotification(p_pushId, p_msg);
	}
}
