/*
 * Finds the folder header's text view inside a given root view and wraps both in a binding object.
 * bind throws NullPointerException naming the missing id when the text view is absent, and a
 * ClassCastException if the root is not a FrameLayout.
 */
package com.norvivel.androidapp_paid.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvivel.androidapp_paid.R;

/**
 * Typed references to the views of the folder_header layout, whose root must be a FrameLayout.
 */
public final class FolderHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textView;

  private FolderHeaderBinding(@NonNull FrameLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderHeaderBinding bind(@NonNull View rootView) {
    // The id is kept in a variable so the error message can name its resource.
    int id = R.id.textView;
    TextView textView = ViewBindings.findChildViewById(rootView, id);
    if (textView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new FolderHeaderBinding((FrameLayout) rootView, textView);
  }
}
