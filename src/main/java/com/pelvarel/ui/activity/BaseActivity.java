/*
 * Base activity for screens that reports each resume and pause to a BaseApplication, so the
 * application can tell when the app returns from the background, and calls a subclass hook when it
 * does. It keeps a single progress dialog that is created lazily, reused and dismissed on destroy.
 * It also hides the soft keypad when a tap ends outside a focused text field. Subclasses must
 * implement updateUi.
 */
package com.pelvarel.ui.activity;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.caldroid.R;
import com.pelvarel.application.BaseApplication;
import com.pelvarel.ui.IScreen;
import com.pelvarel.utils.KeypadUtils;
import com.pelvarel.volley.ext.RequestManager;

public abstract class BaseActivity extends AppCompatActivity implements IScreen {

    private ProgressDialog mProgressDialog;
    private String LOG_TAG = getClass().getSimpleName();


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Application applicationContext = getApplication();
        // When the application is not a BaseApplication, nothing is tracked and
        // onAppResumeFromBackground is never called.
        if (applicationContext instanceof BaseApplication) {
            BaseApplication baseApplication = ((BaseApplication) applicationContext);
            // The background flag is read before the application is told of this resume, so the
            // hook sees the state left by the earlier pause.
            if (baseApplication.isAppInBackground()) {
                onAppResumeFromBackground();
            }
            baseApplication.onActivityResumed();
        }
    }

    /**
     * this method is used to set variable for checking app is in background or not
     */
    public final void setAppNotInBackground() {
        // Does nothing when the application is not a BaseApplication.
        Application applicationContext = getApplication();
        if (applicationContext instanceof BaseApplication) {
            ((BaseApplication) applicationContext).setAppInBackground(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Application applicationContext = getApplication();
        if (applicationContext instanceof BaseApplication) {
            ((BaseApplication) applicationContext).onActivityPaused();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps a showing dialog from staying attached to the
        // window of a destroyed activity.
        removeProgressDialog();
        super.onDestroy();
    }



    public void showProgressDialog(String message) {
        // Showing a dialog on a finishing activity can fail, so the call is dropped.
        if (isFinishing())
            return;
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Because back presses and outside taps cannot cancel the dialog, the cancel listener
            // below runs only when code calls cancel() on it.
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true consumes the camera and search keys while the dialog shows;
                    // any other key gets default handling.
                    if (keyCode == KeyEvent.KEYCODE_CAMERA || keyCode == KeyEvent.KEYCODE_SEARCH) {
                        return true;
                    }
                    return false;
                }
            });
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    RequestManager.cancelPendingRequests(getResources().getString(R.string.app_name));
                }
            });

        }
        // On later calls only the message changes; the dialog and its listeners are reused.
        mProgressDialog.setMessage(message);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * Returns true only when a showing dialog was dismissed; the dialog object is kept for the
     * next showProgressDialog.
     */
    public boolean removeProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            return true;
        }
        return false;
    }


    public void setProgressDialog(ProgressDialog mProgressDialog) {
        // A dialog supplied here skips the lazy setup in showProgressDialog, so it keeps its own
        // cancel and key behaviour.
        this.mProgressDialog = mProgressDialog;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            View view = getCurrentFocus();
            // Focus is captured before dispatch and read again after, because the touch itself may
            // move focus.
            boolean ret = super.dispatchTouchEvent(ev);

            View w = getCurrentFocus();
            if (view instanceof EditText && w != null) {
                int scrcoords[] = new int[2];
                w.getLocationOnScreen(scrcoords);
                // rawX is a screen coordinate, so this converts it into the view's parent space to
                // match getLeft/getRight; with the view at screen x 100, left 20 and a raw x of
                // 150, x is 70.
                float x = ev.getRawX() + w.getLeft() - scrcoords[0];
                float y = ev.getRawY() + w.getTop() - scrcoords[1];

                // hide the keypad when a touch ends outside the focused text field
                if (ev.getAction() == MotionEvent.ACTION_UP
                        && (x < w.getLeft() || x >= w.getRight() 	|| y < w.getTop() || y > w.getBottom())) {
                    KeypadUtils.hideSoftKeypad(this);
                }
            }
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    protected void onAppResumeFromBackground() {
        //override this method to perform operations that you want to perform when app resume from background
    }

    @Override
    public abstract void updateUi(boolean resultFlag, int requestCode, Object result);
}
