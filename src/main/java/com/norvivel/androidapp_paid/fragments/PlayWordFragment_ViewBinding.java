/*
 * Connects PlayWordFragment's fields to views found under a source view. The play and retry
 * buttons are required, and their debounced click listeners call onPlayClicked and onRetryClicked.
 * Every other view is optional and may stay null. unbind nulls every field and removes both click
 * listeners; a second call throws IllegalStateException.
 */
package com.norvivel.androidapp_paid.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.norvivel.androidapp_paid.R;
import com.norvivel.androidapp_paid.widgets.SmartVideoView;

public final class PlayWordFragment_ViewBinding implements Unbinder {
    private PlayWordFragment target;

    /**
     * Kept so unbind can remove the click listeners after the fragment's own fields are cleared.
     */
    private View buttonPlayView;
    private View buttonRetryView;

    public PlayWordFragment_ViewBinding(final PlayWordFragment target, View source) {
        this.target = target;

        View view;
        // Optional lookup: yields null instead of throwing when the layout has no such id.
        target.player = Utils.findOptionalViewAsType(source, R.id.player, "field 'player'", SmartVideoView.class);
        // Required lookup: throws if the id is missing, with a message naming the method it is
        // bound to.
        view = Utils.findRequiredView(source, R.id.buttonPlay, "method 'onPlayClicked'");
        target.buttonPlay = Utils.castView(view, R.id.buttonPlay, "field 'buttonPlay'", ImageButton.class);
        buttonPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPlayClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonRetry, "method 'onRetryClicked'");
        target.buttonRetry = Utils.castView(view, R.id.buttonRetry, "field 'buttonRetry'", ImageButton.class);
        buttonRetryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRetryClicked();
            }
        });
        target.speedTabLayout = Utils.findOptionalViewAsType(source, R.id.tab_layout, "field 'speedTabLayout'", TabLayout.class);
        // Plain findViewById, so this is null when absent and is not type-checked.
        target.playerView = source.findViewById(R.id.playerView);
        target.textView = Utils.findOptionalViewAsType(source, R.id.text, "field 'textView'", TextView.class);
        target.titleTextView = Utils.findOptionalViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
        target.speedTabBar = source.findViewById(R.id.tab_bar);
        target.mFlagRecyclerView = Utils.findOptionalViewAsType(source, R.id.flagsRecyclerView, "field 'mFlagRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PlayWordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.player = null;
        target.buttonPlay = null;
        target.buttonRetry = null;
        target.speedTabLayout = null;
        target.playerView = null;
        target.textView = null;
        target.titleTextView = null;
        target.speedTabBar = null;
        target.mFlagRecyclerView = null;

        // Goes through the saved views, because the target's button fields were nulled above.
        buttonPlayView.setOnClickListener(null);
        buttonPlayView = null;
        buttonRetryView.setOnClickListener(null);
        buttonRetryView = null;
    }
}
