/*
 * Binds and clears PlayWord's toolbar field. The toolbar is required, so binding fails when the
 * layout lacks that view.
 */
package com.norvivel.androidapp_paid;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PlayWord_ViewBinding implements Unbinder {
    private PlayWord target;

    public PlayWord_ViewBinding(PlayWord target) {
        // The decor view is searched, so setContentView must run before binding.
        this(target, target.getWindow().getDecorView());
    }

    public PlayWord_ViewBinding(PlayWord target, View source) {
        this.target = target;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        PlayWord target = this.target;
        // Unbinding twice throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mToolbar = null;
    }
}
