/*
 * Splash screen that waits three seconds and then routes the user: to the PIN screen when a stored
 * login exists and its saved login time passes DateTimeUtil's check, otherwise to login. Stored
 * objects come from the ComplexPreferences obtained in onCreate. Before leaving, the saved login
 * and admin models are set on the application object. Because checkPermission returns true,
 * onResume schedules navigation on every call.
 */
package com.zendator.ui.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;

import com.zendator.R;
import com.zendator.models.LoginModel;
import com.zendator.models.test.BeatSet;
import com.zendator.models.test.Expense;
import com.zendator.models.test.beat;
import com.zendator.utils.ComplexPreferences;
import com.zendator.utils.DateTimeUtil;
import com.pelvarel.utils.ToastUtils;

import java.util.ArrayList;

public class MainActivity extends EverestBaseActivity {
    ComplexPreferences mComplexPreferences;
    /**
     * Set once permissions are treated as granted; onResume then schedules navigation without
     * checking again.
     */
    private boolean readyToStart = false;
    public static final int PERMISSION_REQUEST_CODE = 1;


    @Override
    protected void onResume() {
        super.onResume();


        if (readyToStart == true) {
            // The 3000 ms delay keeps the splash layout visible before nextActivity runs on the
            // main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    nextActivity();
                }
            }, 3000);
        } else
            //check  for permission again
            if (!checkPermission()) {
                ToastUtils.showToast(MainActivity.this, "Please Enable Permission First ...");
                requestPermission();
            } else {
                readyToStart = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nextActivity();
                    }
                }, 3000);
            }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.spalsh_layout);
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            //request time for current api > 23 for run time permission
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                if (!checkPermission()) {
                    requestPermission();
                } else {
                    readyToStart = true;
                    Log.e("splashdbg", " permission check passed");
                }
            }

            // Must be assigned before nextActivity runs, since nextActivity reads every stored
            // object through it.
            mComplexPreferences = getEverestApplication().getComplexPreference();

            test();
            getSupportActionBar().hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
        permission management for new runtime permission API>23
     */

    public boolean checkPermission() {
        // Returns true without asking the system, so onCreate and onResume never reach
        // requestPermission.
        return true;
    }

    /**
     * Asks for location, phone state and external storage in a single request; the outcome arrives
     * in onRequestPermissionsResult under PERMISSION_REQUEST_CODE.
     */
    public void requestPermission() {
        String permissions[] = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        requestPermissions(permissions, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:

                // Counts as granted only when more than three results came back and each one is
                // granted, so an empty result array is not granted. The outcome is only logged.
                boolean granted = grantResults.length > 3;
                for (int result : grantResults) {
                    granted &= result == PackageManager.PERMISSION_GRANTED;
                }
                if (granted) {
                    Log.e("splashdbg", "permission granted ");

                } else {
                    Log.e("splashdbg", "permission error ");

                }
                break;
        }
    }


    private void nextActivity() {
        try {
            Intent intent = new Intent(this, LoginActivity.class);
            LoginModel loginModel = mComplexPreferences.getObject("login", LoginModel.class);
            LoginModel eadminModel = mComplexPreferences.getObject("EADMINPREFRENCE", LoginModel.class);
            // ath is DateTimeUtil's verdict on the current time against the stored login time;
            // together with a non-null saved login, it selects the PIN screen.
            boolean ath = DateTimeUtil.getDiffInTimeStamp(DateTimeUtil.getCurrentTimeStamp(), mComplexPreferences.getObject("login_time", String.class));
            String appCidn = mComplexPreferences.getObject("appcid", String.class);

            if (loginModel != null && ath) {
                getEverestApplication().setmLoginResponse(loginModel);
                try {
                    // A failure setting the admin model is caught on its own, so the PIN screen is
                    // still chosen.
                    getEverestApplication().setmEadminResponse(eadminModel);
                } catch (Exception e) {

                    e.printStackTrace();
                }

                intent = new Intent(this, MPinActivity.class);
            }

            startActivity(intent);
            finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Builds a sample beat with two BeatSet entries, of which only the second carries an expense,
     * and returns its payload.
     */
    public String test() {

        beat b = new beat();
        BeatSet bs = new BeatSet();
        BeatSet bs2 = new BeatSet();
        Expense expense = new Expense();
        try {
            expense.setFoodCost("100");
            expense.setTransportCost("200");

            bs.setBeatDate("28 oct 2015");
            bs.setBeatNumber("00000we34");
            bs.setIsSubmitted(false);

            ArrayList<BeatSet> s = new ArrayList<>();
            s.add(bs);

            bs2.setBeatDate("29 oct 2015");
            bs2.setBeatNumber("00000we35");
            bs2.setIsSubmitted(true);
            bs2.setExpenseSet(expense);
            s.add(bs2);
            b.setBeatset(s);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return b.getPayload();


    }

    /**
     * Diagonal screen size in inches: each pixel dimension is divided by its dpi and then combined
     * by Pythagoras. For example, 1080 by 1920 px at 480 dpi gives 2.25 and 4 inches, about 4.59.
     * Returns 0 if anything throws.
     */
    public double deviceSize() {
        double int_size = 0;
        try {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            float x_inch = (dm.widthPixels) / dm.xdpi;
            float y_inch = (dm.heightPixels) / dm.ydpi;
            int_size = Math.sqrt(Math.pow(x_inch, 2) + Math.pow(y_inch, 2));
        } catch (Throwable t) {
        }
        return int_size;
    }

}
