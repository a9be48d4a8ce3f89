/*
 * Binds the fragment's grid to the required view with id recyclerViewHand, throwing if the layout
 * lacks it. unbind clears that field and works only once; a second call throws
 * IllegalStateException.
 */
package com.norvivel.androidapp_paid.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvivel.androidapp_paid.R;

public class HandAlphabetFragment_ViewBinding implements Unbinder {
  private HandAlphabetFragment target;

  public HandAlphabetFragment_ViewBinding(HandAlphabetFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewHand, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HandAlphabetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
