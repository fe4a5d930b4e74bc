/*
 * Screen for entering, or setting for the first time, a four-digit PIN using an on-screen keypad
 * that fills four single-character fields in order. Keypad clicks go through onClick to addEtInput
 * or deleteEt, and a digit in the last field triggers validateEnterPin, which joins the fields
 * with getMpin. With no PIN stored in preferences, the first four digits become the PIN; otherwise
 * a match opens the dashboard. A mismatch raises a persisted wrong-attempt count that can lock
 * input behind a countdown shared with LockDownService, or send the user back to login.
 */
package com.zendator.ui.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zendator.R;
import com.zendator.models.LoginModel;
import com.zendator.services.LocationService;
import com.zendator.services.LockDownService;
import com.zendator.utils.Helper;

public class MPinActivity extends EverestBaseActivity implements View.OnTouchListener, View.OnClickListener {
    RelativeLayout mpin_rl;
    RelativeLayout mpin_bt;
    EditText mpin_et0, mpin_et1, mpin_et2, mpin_et3;
    RelativeLayout key0, key1, key2, key3, key4, key5, key6, key7, key8, key9, keyBack;
    RelativeLayout container;
    /**
     * PIN read from preferences in onCreate; it stays null when none is stored, and then mpinExist
     * is false and the next full entry is saved as the new PIN.
     */
    String savedMpin;
    /**
     * Failed-attempt count. It is reloaded from the "wrongcount" preference before each increment,
     * so failures add up across launches of this screen, and it is reset to 0 on a correct PIN.
     */
    int wrongcount = 0;
    boolean mpinExist = false;
    String mpin;
    TextView mpin_tv, min_tv, sec_tv, forgot_tv;
    LinearLayout timer;
    private String TAG = MPinActivity.class.getSimpleName();
    private LoginModel loginModel;
    private Vibrator vibrator;
    /**
     * Only one lockout countdown runs at a time: startTimer cancels any previous one, and
     * onDestroy cancels it so its callbacks stop touching this activity's views.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mpin_activity);
        loginModel = getEverestApplication().getmLoginResponse();
        mpin_tv = (TextView) findViewById(R.id.mpin_tv);
        mpin_rl = (RelativeLayout) findViewById(R.id.mpinrl_et);
        key0 = (RelativeLayout) findViewById(R.id.key0_bt);
        key0.setOnClickListener(this);
        key1 = (RelativeLayout) findViewById(R.id.key1_bt);
        key1.setOnClickListener(this);
        key2 = (RelativeLayout) findViewById(R.id.key2_bt);
        key2.setOnClickListener(this);
        key3 = (RelativeLayout) findViewById(R.id.key3_bt);
        key3.setOnClickListener(this);
        key4 = (RelativeLayout) findViewById(R.id.key4_bt);
        key4.setOnClickListener(this);
        key5 = (RelativeLayout) findViewById(R.id.key5_bt);
        key5.setOnClickListener(this);
        key6 = (RelativeLayout) findViewById(R.id.key6_bt);
        key6.setOnClickListener(this);
        key7 = (RelativeLayout) findViewById(R.id.key7_bt);
        key7.setOnClickListener(this);
        key8 = (RelativeLayout) findViewById(R.id.key8_bt);
        key8.setOnClickListener(this);
        key9 = (RelativeLayout) findViewById(R.id.key9_bt);
        key9.setOnClickListener(this);
        keyBack = (RelativeLayout) findViewById(R.id.back_bt);
        keyBack.setOnClickListener(this);
        mpin_et0 = (EditText) findViewById(R.id.mpin_et0);
        mpin_et1 = (EditText) findViewById(R.id.mpin_et1);
        mpin_et2 = (EditText) findViewById(R.id.mpin_et2);
        mpin_et3 = (EditText) findViewById(R.id.mpin_et3);
        // From Lollipop on, focusing a field does not open the soft keyboard, so digits come from
        // the keypad buttons; onTouch also hides any keyboard on touch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mpin_et0.setShowSoftInputOnFocus(false);
            mpin_et1.setShowSoftInputOnFocus(false);
            mpin_et2.setShowSoftInputOnFocus(false);
            mpin_et3.setShowSoftInputOnFocus(false);
        }
        // onTouch returns true, which consumes touches on the fields, so tapping a field does not
        // move the cursor or change focus by itself.
        mpin_et0.setOnTouchListener(this);
        mpin_et1.setOnTouchListener(this);
        mpin_et2.setOnTouchListener(this);
        mpin_et3.setOnTouchListener(this);
        // Location tracking starts for every role except "BU Head". A null login model or role
        // throws inside the try, and then the service is not started.
        try {
            if (!loginModel.getUserRole().equalsIgnoreCase("BU Head")) {
                startService(new Intent(getApplicationContext(), LocationService.class));
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        // An absent or empty "mpin" preference means first-time setup: the prompt stays visible
        // and the entered PIN will be saved. The forgot link empties this preference to force that
        // path again.
        if (Helper.getPreferences(this, "mpin") == null || Helper.getPreferences(this, "mpin").equals("")) {

        } else {
            mpin_tv.setVisibility(View.INVISIBLE);
            savedMpin = Helper.getPreferences(this, "mpin");
            mpinExist = true;
        }
        getCurrentFocus();
        container = (RelativeLayout) findViewById(R.id.mpin_container);
        container.setOnTouchListener(this);
        mpin_bt = (RelativeLayout) findViewById(R.id.mpin_bt);
        min_tv = (TextView) findViewById(R.id.min_tv);
        sec_tv = (TextView) findViewById(R.id.sec_tv);
        timer = (LinearLayout) findViewById(R.id.timer);
        timer.setVisibility(View.GONE);
        mpin_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Only the last field is watched. Because addEtInput fills the fields left to right, it
        // gets text only when the fourth digit arrives, and clearing it in resetEt gives length 0,
        // which skips validation.
        mpin_et3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                if (charSequence.length() > 0) {
                    validateEnterPin();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        forgot_tv = (TextView) findViewById(R.id.forgotmpin_tv);
        // Clears the stored PIN and returns to login, so the next time this screen opens it asks
        // for a new PIN to be set.
        forgot_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MPinActivity.this, LoginActivity.class));
                Helper.setPreferences(MPinActivity.this, "mpin", "");
                finish();
            }
        });
        // If a lockout started earlier is still active, the screen reopens locked and resumes the
        // countdown from the remaining milliseconds the service reports.
        if (LockDownService.isLockServiceRunning) {
            startTimer((int) LockDownService.timeRemaining);
            setDisableET();
            mpin_bt.setEnabled(false);
            mpin_bt.setFocusable(false);
            forgot_tv.setEnabled(false);
            forgot_tv.setFocusable(false);
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent intent) {
        Log.i(TAG, "in ontouch");
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        return true;
    }

    /**
     * Shows a minutes and seconds countdown of the given milliseconds, ticking every 1000 ms. When
     * it finishes, it re-enables the fields, the button and the forgot link. Hours are computed
     * but never shown.
     */
    public void startTimer(final int dateToCompare) {
        timer.setVisibility(View.VISIBLE);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(dateToCompare, 1000) {
            public void onTick(long millisUntilFinished) {
                // For example, 599,000 ms left is 599 s, which gives seconds 59 and minutes 9,
                // displayed as "09" and "59" after the zero padding below.
                int seconds = (int) (millisUntilFinished / 1000) % 60;
                int minutes = (int) ((millisUntilFinished / (1000 * 60)) % 60);
                int hours = (int) ((millisUntilFinished / (1000 * 60 * 60)) % 24);
                String.format("%02d hours, %02d minutes, %02d seconds", hours,
                        minutes, seconds);
                if (minutes < 10)
                    min_tv.setText("0" + minutes);
                else min_tv.setText(minutes + "");
                if (seconds < 10)
                    sec_tv.setText("0" + seconds);
                else
                    sec_tv.setText(seconds + "");
            }

            // Undoes the lock set by validateEnterPin or onCreate. Keypad digits are still gated
            // separately by LockDownService.isLockServiceRunning inside addEtInput.
            public void onFinish() {
                timer.setVisibility(View.GONE);
                setEnableET();
                mpin_bt.setEnabled(true);
                mpin_bt.setFocusable(true);
                forgot_tv.setEnabled(true);
                forgot_tv.setFocusable(true);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Maps each keypad button to its digit, and back removes the last digit; clicks from any
        // other view do nothing.
        switch (v.getId()) {
            case R.id.key0_bt:
                addEtInput("0");
                break;
            case R.id.key1_bt:
                addEtInput("1");
                break;
            case R.id.key2_bt:
                addEtInput("2");
                break;
            case R.id.key3_bt:
                addEtInput("3");
                break;
            case R.id.key4_bt:
                addEtInput("4");
                break;
            case R.id.key5_bt:
                addEtInput("5");
                break;
            case R.id.key6_bt:
                addEtInput("6");
                break;
            case R.id.key7_bt:
                addEtInput("7");
                break;
            case R.id.key8_bt:
                addEtInput("8");
                break;
            case R.id.key9_bt:
                addEtInput("9");
                break;
            case R.id.back_bt:
                deleteEt();
                break;
            default:
                break;
        }
    }

    /**
     * Concatenates the four fields in order, skipping empty ones. With the left-to-right filling,
     * this gives the digits typed so far: "4", "7", "", "" gives "47".
     */
    public String getMpin() {
        String mpin = "";

        if (!mpin_et0.getText().toString().isEmpty()) {
            mpin = mpin_et0.getText().toString();
        }
        if (!mpin_et1.getText().toString().isEmpty()) {
            mpin += mpin_et1.getText().toString();
        }
        if (!mpin_et2.getText().toString().isEmpty()) {
            mpin += mpin_et2.getText().toString();
        }
        if (!mpin_et3.getText().toString().isEmpty()) {
            mpin += mpin_et3.getText().toString();
        }

        return mpin;
    }

    /**
     * Clears all four fields and puts focus back on the first. Clearing the last field fires its
     * watcher with empty text, which does not validate.
     */
    public void resetEt() {
        mpin_et0.setText("");
        mpin_et0.requestFocus();
        mpin_et1.setText("");
        mpin_et2.setText("");
        mpin_et3.setText("");

    }

    public void setEnableET() {
        mpin_et0.setEnabled(true);
        mpin_et1.setEnabled(true);
        mpin_et2.setEnabled(true);
        mpin_et3.setEnabled(true);

    }

    public void setDisableET() {
        mpin_et0.setEnabled(false);
        mpin_et1.setEnabled(false);
        mpin_et2.setEnabled(false);
        mpin_et3.setEnabled(false);

    }

    /**
     * Writes the digit into the first empty field and focuses it. The press is ignored when all
     * four fields are full or while the lockout service reports running. Filling the fourth field
     * triggers validation through its watcher.
     */
    public void addEtInput(String keyval) {
        if (!LockDownService.isLockServiceRunning) {
            if (mpin_et0.getText().toString().isEmpty()) {
                mpin_et0.requestFocus();
                mpin_et0.setText(keyval);
            } else if (mpin_et1.getText().toString().isEmpty()) {
                mpin_et1.requestFocus();
                mpin_et1.setText(keyval);
            } else if (mpin_et2.getText().toString().isEmpty()) {
                mpin_et2.requestFocus();
                mpin_et2.setText(keyval);
            } else if (mpin_et3.getText().toString().isEmpty()) {
                mpin_et3.requestFocus();
                mpin_et3.setText(keyval);
            }
        }
    }

    /**
     * Clears the last non-empty field and moves focus one field back; the first field keeps focus
     * when it is cleared. With all fields empty, nothing happens.
     */
    public void deleteEt() {

        if (!mpin_et3.getText().toString().isEmpty()) {
            mpin_et2.requestFocus();
            mpin_et3.setText("");
        } else if (!mpin_et2.getText().toString().isEmpty()) {
            mpin_et1.requestFocus();
            mpin_et2.setText("");
        } else if (!mpin_et1.getText().toString().isEmpty()) {
            mpin_et0.requestFocus();
            mpin_et1.setText("");
        } else if (!mpin_et0.getText().toString().isEmpty()) {
            mpin_et0.requestFocus();
            mpin_et0.setText("");
        }
    }

    //validation on entering Mpin
    private void validateEnterPin() {
        mpin = getMpin();

        if (!mpin.isEmpty()) {
            // First-time setup: a four-digit entry is saved as the PIN without a second
            // confirmation, "Exited" is set to "false", the dashboard opens and this screen
            // finishes.
            if (!mpinExist) {
                if (mpin.length() == 4) {
                    Helper.setPreferences(this, "mpin", mpin);
                    Intent i = new Intent(this, DashboardActivity.class);
                    startActivity(i);
                    Helper.setPreferences(MPinActivity.this, "Exited", "false");
                    finish();
                } else {
                    Toast.makeText(MPinActivity.this, "please enter a four digit Mobile Pin", Toast.LENGTH_SHORT).show();
                }
            } else if (mpin.equals(savedMpin)) {
                Intent i = new Intent(this, DashboardActivity.class);
                startActivity(i);
                Helper.setPreferences(MPinActivity.this, "Exited", "false");
                wrongcount = 0;
                Helper.setPreferences(MPinActivity.this, "wrongcount", wrongcount + "");
                finish();
            } else {
                // Wrong PIN: the fields are cleared, the device vibrates and the row of fields
                // plays the shake animation.
                resetEt();
                startVibrate();
                // The vibration pattern repeats until cancelled, so this delayed stop is what
                // limits it to about 200 ms.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stopVibrate();
                    }
                }, 200);
                Animation shake = AnimationUtils.loadAnimation(MPinActivity.this, R.anim.shake);
                mpin_rl.startAnimation(shake);
                Toast.makeText(MPinActivity.this, "please enter the correct Mobile Pin", Toast.LENGTH_SHORT).show();
                // The stored count takes precedence over the in-memory one. When the preference is
                // null, the field keeps its value, which is 0 on a new activity.
                if (Helper.getPreferences(this, "wrongcount") != null) {
                    wrongcount = Integer.parseInt(Helper.getPreferences(this, "wrongcount"));
                }

                wrongcount++;
                Helper.setPreferences(this, "wrongcount", wrongcount + "");
                // Thresholds are checked from the highest down: the 6th to 8th failures each start
                // a 600,000 ms (10 min) lock, the 9th and 10th a 1,800,000 ms (30 min) lock, and
                // the 11th and later go to login. The stored count is left as it is on that path.
                if (wrongcount > 10) {
                    Intent i = new Intent(MPinActivity.this, LoginActivity.class);
                    startActivity(i);
                    finish();

                } else if (wrongcount > 8) {
                    setDisableET();
                    mpin_bt.setEnabled(false);
                    mpin_bt.setFocusable(false);
                    forgot_tv.setEnabled(false);
                    forgot_tv.setFocusable(false);
                    // The same duration goes to the service as the "time" extra and to the
                    // on-screen timer, which is what lets a reopened screen resume from the
                    // service's remaining time.
                    startService(new Intent(MPinActivity.this, LockDownService.class).putExtra("time", 1800000));
                    startTimer(1800000);
                } else if (wrongcount > 5) {
                    setDisableET();
                    mpin_bt.setEnabled(false);
                    mpin_bt.setFocusable(false);
                    forgot_tv.setEnabled(false);
                    forgot_tv.setFocusable(false);
                    startService(new Intent(MPinActivity.this, LockDownService.class).putExtra("time", 600000));
                    startTimer(600000);
                }
                Log.i(TAG, "wrong count: " + wrongcount);

            }
        } else {
            // Reached only when all four fields are empty.
            Toast.makeText(MPinActivity.this, "please enter a four digit Mobile Pin", Toast.LENGTH_SHORT).show();

        }

    }


    /**
     * Vibrates with a 100 ms pause and a 200 ms buzz, repeating from index 0. The Vibrator is kept
     * in a field because stopVibrate cancels through it, so stopVibrate must follow a call to this
     * method.
     */
    public void startVibrate() {
        long[] pattern = {100, 200};
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
//        vibrate(final long[] pattern, final int repeat), where the array pattern is you timings and the integer repeat tells which index it loops back to.
// this will loop as it will vibrate indefinitely, starting from the 0th index
        vibrator.vibrate(pattern, 0);
    }

    public void stopVibrate() {
        vibrator.cancel();
    }


}
