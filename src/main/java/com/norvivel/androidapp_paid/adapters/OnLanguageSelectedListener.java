/*
 * Receives a tapped language row's view, its Language item and position.
 */
package com.norvivel.androidapp_paid.adapters;

import android.view.View;

import com.norvivel.androidapp_paid.models.Language;

public interface OnLanguageSelectedListener {
    public void onLanguageClicked(View v, Language item, int position);
}
