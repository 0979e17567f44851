/*
 * Activity based on BaseActivity that implements View.OnClickListener with an empty click handler.
 */
package com.example.kingnew.other.attend;

import android.view.View;

import com.example.kingnew.BaseActivity;

public class AttendShareActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }
}
