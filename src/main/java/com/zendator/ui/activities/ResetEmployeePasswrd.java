/*
 * Shows the employee password reset layout and calls Hit once, right after setting it.
 */
package com.zendator.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zendator.R;

public class ResetEmployeePasswrd extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_employee_passwrd);
        Hit();
    }

    private void Hit() {
    }
}
