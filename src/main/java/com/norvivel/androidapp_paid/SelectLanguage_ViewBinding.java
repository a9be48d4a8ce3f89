/*
 * Binds SelectLanguage's recycler view from a view tree and clears it on unbind. The view is
 * required, so binding fails if the layout lacks it.
 */
package com.norvivel.androidapp_paid;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SelectLanguage_ViewBinding implements Unbinder {
    private SelectLanguage target;

    public SelectLanguage_ViewBinding(SelectLanguage target) {
        // Decor view lookup needs setContentView to have run already.
        this(target, target.getWindow().getDecorView());
    }

    public SelectLanguage_ViewBinding(SelectLanguage target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SelectLanguage target = this.target;
        // A second unbind throws because the target is already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRecyclerView = null;
    }
}
