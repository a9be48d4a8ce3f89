/*
 * Shows folder rows from a database cursor, turning each row into a Folder with Cupboard. Each row
 * shows either a label or an edit box with an OK button. A holder's folderEditable keeps the id of
 * the folder last long-pressed in it, and onBindViewHolder shows the editor when that id matches
 * the bound folder or the name is empty. Item clicks and the button reset it to -1. The button
 * also writes the typed name into the Folder before passing it to the listener.
 */
package com.norvivel.androidapp_paid.adapters;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvivel.androidapp_paid.R;
import com.norvivel.androidapp_paid.models.Folder;

import nl.qbusict.cupboard.CupboardFactory;

public class FolderCursorAdapter extends CursorRecyclerViewAdapter<FolderCursorAdapter.ViewHolder>{

    public static interface FolderItemClickedListener {
        void onFolderItemClicked(View v, int position, Folder folder);
        void onFolderLongClicked(View v, int position, Folder folder);
        void onFolderButtonClicked(View v, int position, Folder folder);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textView)
        public TextView mTextView;
        @BindView(R.id.editText)
        public EditText mEditText;
        @BindView(R.id.okButton )
        public Button mButton;
        public Folder folder;
        public long folderEditable;

        public ViewHolder(View v, final FolderItemClickedListener listener) {
            super(v);
            ButterKnife.bind(this , v);


            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    folderEditable = -1;
                    listener.onFolderItemClicked(v, getAdapterPosition(), folder);
                }
            });
            v.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onFolderLongClicked(v, getAdapterPosition(), folder);
                    // This is set after the listener returns and is read only in onBindViewHolder,
                    // so the editor appears on the holder's next bind.
                    folderEditable = folder._id;
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });

            mButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    folderEditable = -1;
                    // This changes the bound Folder object in place, using the text in the edit
                    // box at the moment of the click.
                    folder.name = mEditText.getText().toString();
                    listener.onFolderButtonClicked(v, getAdapterPosition(), folder);
                }
            });
        }

    }

    FolderItemClickedListener listener;
    public FolderCursorAdapter(Context c, Cursor cursor) {
        super(c, cursor);
    }

    public void setListener(FolderItemClickedListener listener){
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext)
                .inflate(R.layout.folder_view, parent, false);
        // The listener is read when the holder is created, so setListener must run before rows are
        // made; earlier holders keep the old, possibly null, listener.
        ViewHolder vh = new ViewHolder(v, listener);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Cursor cursor) {
        Folder folder = CupboardFactory.cupboard().withCursor(cursor).get(Folder.class);
        viewHolder.folder = folder;
        // With an empty name a reused holder's label keeps its old text, but the label is hidden
        // below in that case.
        if (!TextUtils.isEmpty(folder.name)) viewHolder.mTextView.setText(folder.name);
        // Both zero and -1 mean the row is not editable, and a reused holder's id names another
        // folder.
        boolean editable = viewHolder.folderEditable > 0 && viewHolder.folderEditable == folder._id;
        // For example, an empty name always shows the editor, while a name "Work" with id 5 shows
        // it only when folderEditable is 5.
        boolean editTextVisible = TextUtils.isEmpty(folder.name) || editable;
        viewHolder.mEditText.setVisibility(editTextVisible ? View.VISIBLE : View.GONE);
        viewHolder.mEditText.setText(folder.name);
        viewHolder.mButton.setVisibility(editTextVisible ? View.VISIBLE : View.GONE);
        viewHolder.mTextView.setVisibility(editTextVisible ? View.GONE : View.VISIBLE);
    }
}
