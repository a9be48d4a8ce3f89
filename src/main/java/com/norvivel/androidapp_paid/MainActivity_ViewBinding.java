/*
 * Fills MainActivity's view fields from a view tree and clears them on unbind. Toolbar, title and
 * tab layout are required, and binding fails if any is missing. The pager and both containers are
 * optional and left null when absent, which is how MainActivity tells single-pane from two-pane
 * layouts.
 */
package com.norvivel.androidapp_paid;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        // With no view given, the activity's decor view is searched, so setContentView must
        // already have run.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.viewPager = Utils.findOptionalViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
        target.listContainer = Utils.findOptionalViewAsType(source, R.id.listContainer, "field 'listContainer'", FrameLayout.class);
        target.detailContainer = Utils.findOptionalViewAsType(source, R.id.detailContainer, "field 'detailContainer'", FrameLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // unbind works once; a second call throws instead of nulling fields on a target it no
        // longer holds.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.toolbar = null;
        target.toolbarTitle = null;
        target.viewPager = null;
        target.listContainer = null;
        target.detailContainer = null;
        target.tabLayout = null;
    }
}
