/*
 * Binds a BabySignAdapter.ViewHolder's text and image fields to views in its item layout, and
 * clears them again on unbind. Unbind works only once: it nulls the target first, so a second call
 * throws.
 */
package com.norvivel.androidapp_paid.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvivel.androidapp_paid.R;

public class BabySignAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BabySignAdapter.ViewHolder target;

  public BabySignAdapter$ViewHolder_ViewBinding(BabySignAdapter.ViewHolder target, View source) {
    this.target = target;

    // Fails with a message naming the field if the layout has no view with this id or that view is
    // not a TextView.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    BabySignAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
    target.mImage = null;
  }
}
