/*
 * Fills the fragment's RecyclerView and EditText fields from the given view, failing on a missing
 * id or wrong type, and unbind sets both back to null.
 */
package com.norvivel.androidapp_paid.fragments;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvivel.androidapp_paid.R;

public class DictionaryFragment_ViewBinding implements Unbinder {
  private DictionaryFragment target;

  @UiThread
  public DictionaryFragment_ViewBinding(DictionaryFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.searchText = Utils.findRequiredViewAsType(source, R.id.searchText, "field 'searchText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DictionaryFragment target = this.target;
    // The target is dropped after the first unbind, so calling it twice throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.searchText = null;
  }
}
