/*
 * Binds a FlagsAdapter.ViewHolder's name and icon fields to views in its row layout. Unbind nulls
 * them and throws if it is called twice.
 */
package com.norvivel.androidapp_paid.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvivel.androidapp_paid.R;

public class FlagsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FlagsAdapter.ViewHolder target;

  public FlagsAdapter$ViewHolder_ViewBinding(FlagsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup stops binding with an error naming the field when the id is missing or the view
    // has the wrong type.
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    FlagsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mIcon = null;
  }
}
