package com.pelvarel.application;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.pelvarel.database.DBHelper;

/**
 * Base Application of the framework. onCreate runs the subclass's initialize(), and the activities
 * (BaseActivity) report their resume and pause here so the app can tell when it comes back from
 * the background.
 */
public abstract class BaseApplication extends Application {

    /**
     * A pause counts as going to the background only when no activity resumes within this time,
     * so moving from one activity of the app to the next is not taken for a trip to the background.
     */
    private static final long BACKGROUND_DELAY_MS = 1000;

    private boolean mAppInBackground;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mMarkInBackground = new Runnable() {

        @Override
        public void run() {
            mAppInBackground = true;
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // The query lists are static: an application object made anew in the same VM fills them again.
        DBHelper.DB_SQL_CREATE_TABLE_QUERIES.clear();
        DBHelper.DB_SQL_DROP_TABLE_QUERIES.clear();
        DBHelper.DB_SQL_UPGARDE_QUERIES.clear();
        initialize();
    }

    /**
     * Called once from onCreate. Subclasses set up their app-wide objects here.
     */
    protected abstract void initialize();

    public boolean isAppInBackground() {
        return mAppInBackground;
    }

    public void setAppInBackground(boolean appInBackground) {
        mHandler.removeCallbacks(mMarkInBackground);
        mAppInBackground = appInBackground;
    }

    /**
     * An activity of the app came to the front, so the app is in the foreground again.
     */
    public void onActivityResumed() {
        mHandler.removeCallbacks(mMarkInBackground);
        mAppInBackground = false;
    }

    /**
     * An activity of the app left the front. The app is marked as in the background unless another
     * of its activities resumes within BACKGROUND_DELAY_MS.
     */
    public void onActivityPaused() {
        mHandler.removeCallbacks(mMarkInBackground);
        mHandler.postDelayed(mMarkInBackground, BACKGROUND_DELAY_MS);
    }
}
