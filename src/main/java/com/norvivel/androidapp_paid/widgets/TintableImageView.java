/*
 * Tints its image with a color state list from resources. It starts with the list's default color
 * and switches to the color for the current drawable state whenever that state changes.
 */
package com.norvivel.androidapp_paid.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.norvivel.androidapp_paid.R;

/**
 * An image tinted after its state, so a tab's icon shows whether the tab is selected.
 */
public class TintableImageView extends AppCompatImageView {
    private final ColorStateList tint;

    public TintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tint = context.getResources().getColorStateList(R.color.tab_tint, context.getTheme());
        setColorFilter(tint.getDefaultColor());
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // The superclass constructor can call this method before tint is assigned, so the null
        // check is needed.
        if (tint != null) {
            setColorFilter(tint.getColorForState(getDrawableState(), tint.getDefaultColor()));
        }
    }
}
