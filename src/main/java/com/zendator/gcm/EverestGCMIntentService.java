package com.zendator.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.pelvarel.gcm.GcmIntentService;

/**
 * Push handler that builds no tap intent and shows no notification.
 */
public class EverestGCMIntentService extends GcmIntentService{
	NotificationManager manager;
	NotificationCompat.Builder notification;
	Intent resultIntent;
	TaskStackBuilder stackBuilder;
	PendingIntent pIntent;

	@Override
	protected PendingIntent getIntentForPush(String p_catId, String p_pushId, String p_contentId){
		// Always null, whatever ids are passed in.
		PendingIntent contentIntent = null;
		return contentIntent;
	}

	@Override
	protected void sendNotification(String p_pushId, String p_msg){
		// The message is only logged; no notification is posted.
		Log.d("Notification", p_msg);
	}
}
