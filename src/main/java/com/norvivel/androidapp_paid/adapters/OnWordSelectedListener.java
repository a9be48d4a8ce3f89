/*
 * Receives a tapped sign row's view, its BabyWordInfo and its position.
 */
package com.norvivel.androidapp_paid.adapters;

import android.view.View;

import com.norvivel.androidapp_paid.BabyWordInfo;

public interface OnWordSelectedListener {
    public void onWordClicked(View v, BabyWordInfo item, int position);
}
