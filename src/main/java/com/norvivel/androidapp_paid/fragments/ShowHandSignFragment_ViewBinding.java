/*
 * Binds the fragment's image field to the required view with id imageView, throwing if it is
 * missing. unbind clears the field once; a second call throws IllegalStateException.
 */
package com.norvivel.androidapp_paid.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvivel.androidapp_paid.R;

public class ShowHandSignFragment_ViewBinding implements Unbinder {
  private ShowHandSignFragment target;

  public ShowHandSignFragment_ViewBinding(ShowHandSignFragment target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShowHandSignFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
  }
}
