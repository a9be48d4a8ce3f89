package com.norvivel.androidapp_paid.util;

import android.content.Context;

/**
 * A line between the rows of a list, drawn by androidx's decoration.
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {
    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
