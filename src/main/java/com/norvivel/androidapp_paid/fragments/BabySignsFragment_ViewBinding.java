/*
 * Sets the fragment's RecyclerView field from recyclerViewBaby in the given view, failing if it is
 * missing or of another type, and unbind sets the field back to null.
 */
package com.norvivel.androidapp_paid.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvivel.androidapp_paid.R;

public class BabySignsFragment_ViewBinding implements Unbinder {
  private BabySignsFragment target;

  @UiThread
  public BabySignsFragment_ViewBinding(BabySignsFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewBaby, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabySignsFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
