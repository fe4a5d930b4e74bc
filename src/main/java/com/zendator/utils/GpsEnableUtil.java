package com.zendator.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.zendator.R;

import java.lang.ref.WeakReference;

/**
 * Sends the user to the system location settings to switch GPS on. From an Activity it first asks
 * in a dialog; only one such dialog is shown at a time, however often it is asked for. From any
 * other context the settings screen opens directly.
 */
public class GpsEnableUtil {

    private static WeakReference<AlertDialog> sShowingDialog;
    private static WeakReference<Activity> sDialogActivity;

    public GpsEnableUtil() {
    }

    public void askToEnableGps(final Context context) {
        if (!(context instanceof Activity)) {
            context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        }
        Activity activity = (Activity) context;
        AlertDialog showing = sShowingDialog != null ? sShowingDialog.get() : null;
        Activity owner = sDialogActivity != null ? sDialogActivity.get() : null;
        boolean ownerGone = owner == null || owner.isFinishing() || owner.isDestroyed();
        if (activity.isFinishing() || (showing != null && showing.isShowing() && !ownerGone)) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.ui_gps_off_title)
                .setMessage(R.string.ui_gps_off_message)
                .setPositiveButton(R.string.ui_gps_open_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        sShowingDialog = null;
                    }
                })
                .show();
        sShowingDialog = new WeakReference<AlertDialog>(dialog);
        sDialogActivity = new WeakReference<Activity>(activity);
    }
}
