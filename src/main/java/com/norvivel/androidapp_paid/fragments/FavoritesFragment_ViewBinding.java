/*
 * Binds one field at construction and clears it on unbind; unbind may run once per instance, since
 * it nulls target and a second call throws IllegalStateException.
 */
package com.norvivel.androidapp_paid.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvivel.androidapp_paid.R;

/**
 * Fills FolderFragment.mRecyclerView from recyclerViewFavorites; the lookup fails if that view
 * is absent or not a RecyclerView.
 */
public class FavoritesFragment_ViewBinding implements Unbinder {
  /**
   * The field is typed FolderFragment, so both the constructor and unbind work on that class.
   */
  private FolderFragment target;

  @UiThread
  public FavoritesFragment_ViewBinding(FolderFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewFavorites, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FolderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
