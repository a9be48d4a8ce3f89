/*
 * Binds the label, edit box and OK button of a FolderCursorAdapter.ViewHolder to its layout, and
 * clears them on unbind.
 */
package com.norvivel.androidapp_paid.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvivel.androidapp_paid.R;

public class FolderCursorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FolderCursorAdapter.ViewHolder target;

  public FolderCursorAdapter$ViewHolder_ViewBinding(FolderCursorAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'mEditText'", EditText.class);
    // The field name and the view id differ here, so the lookup uses the okButton id for mButton.
    target.mButton = Utils.findRequiredViewAsType(source, R.id.okButton, "field 'mButton'", Button.class);
  }

  @Override
  public void unbind() {
    FolderCursorAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind throw instead of touching a
    // released holder.
    this.target = null;

    target.mTextView = null;
    target.mEditText = null;
    target.mButton = null;
  }
}
