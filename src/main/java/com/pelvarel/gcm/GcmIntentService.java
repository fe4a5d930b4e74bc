package com.pelvarel.gcm;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.legacy.content.WakefulBroadcastReceiver;

/**
 * Handles one push delivered through GcmBroadcastReceiver: reads its extras, asks the subclass for
 * the PendingIntent to open (getIntentForPush), posts the notification (sendNotification) and
 * releases the receiver's wake lock.
 */
public abstract class GcmIntentService extends IntentService {

    public static final String EXTRA_CATEGORY_ID = "catId";
    public static final String EXTRA_PUSH_ID = "pushId";
    public static final String EXTRA_CONTENT_ID = "contentId";
    public static final String EXTRA_MESSAGE = "message";

    private static final String CHANNEL_ID = "push";

    /**
     * The tap target of the push being handled, from getIntentForPush.
     */
    private PendingIntent mContentIntent;

    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            if (intent.getExtras() != null && !intent.getExtras().isEmpty()) {
                String catId = intent.getStringExtra(EXTRA_CATEGORY_ID);
                String pushId = intent.getStringExtra(EXTRA_PUSH_ID);
                String contentId = intent.getStringExtra(EXTRA_CONTENT_ID);
                String message = intent.getStringExtra(EXTRA_MESSAGE);
                mContentIntent = getIntentForPush(catId, pushId, contentId);
                sendNotification(pushId, message);
            }
        } finally {
            WakefulBroadcastReceiver.completeWakefulIntent(intent);
        }
    }

    /**
     * What a tap on the notification opens; may be null (the tap then only dismisses it).
     */
    protected abstract PendingIntent getIntentForPush(String catId, String pushId, String contentId);

    /**
     * Posts the message as a notification titled with the app name; a later push with the same
     * pushId replaces it.
     */
    protected void sendNotification(String pushId, String msg) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        CharSequence appName = getApplicationInfo().loadLabel(getPackageManager());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, appName,
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        int icon = getApplicationInfo().icon != 0 ? getApplicationInfo().icon : android.R.drawable.stat_notify_chat;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(appName)
                .setContentText(msg)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                .setContentIntent(mContentIntent)
                .setAutoCancel(true);
        manager.notify(pushId != null ? pushId.hashCode() : 0, builder.build());
    }
}
