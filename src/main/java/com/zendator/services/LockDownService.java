package com.zendator.services;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;

/**
 * M-PIN lockout timer. MPinActivity starts it after too many wrong PINs with the extra "time"
 * (lock length in ms). While it counts down, isLockServiceRunning is true and timeRemaining holds
 * the ms still to wait, so a reopened MPinActivity keeps the keypad locked and resumes its
 * on-screen count-down from there. At the end the flag is cleared and the service stops.
 * Both fields are static, so they live only as long as the process.
 */
public class LockDownService extends Service {

    public static boolean isLockServiceRunning = false;
    public static long timeRemaining = 0;

    private CountDownTimer mCountDownTimer;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int time = intent != null ? intent.getIntExtra("time", 0) : 0;
        if (time <= 0) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // A new lock replaces a running one.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        isLockServiceRunning = true;
        timeRemaining = time;
        mCountDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeRemaining = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                timeRemaining = 0;
                isLockServiceRunning = false;
                stopSelf();
            }
        };
        mCountDownTimer.start();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        timeRemaining = 0;
        isLockServiceRunning = false;
        super.onDestroy();
    }
}
