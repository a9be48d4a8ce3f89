/*
 * Binds ShowHandSignActivity's toolbar from a view tree and clears it on unbind. The toolbar is
 * required, so binding fails if the layout lacks it.
 */
package com.norvivel.androidapp_paid;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ShowHandSignActivity_ViewBinding implements Unbinder {
    private ShowHandSignActivity target;

    public ShowHandSignActivity_ViewBinding(ShowHandSignActivity target) {
        // Decor view lookup needs setContentView to have run already.
        this(target, target.getWindow().getDecorView());
    }

    public ShowHandSignActivity_ViewBinding(ShowHandSignActivity target, View source) {
        this.target = target;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        ShowHandSignActivity target = this.target;
        // A second unbind throws because the target is already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mToolbar = null;
    }
}
