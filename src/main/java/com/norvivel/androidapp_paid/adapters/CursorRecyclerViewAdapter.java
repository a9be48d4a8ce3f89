package com.norvivel.androidapp_paid.adapters;

import android.content.Context;
import android.database.Cursor;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter over the rows of a cursor; a null cursor shows no rows.
 */
public abstract class CursorRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context mContext;
    private Cursor mCursor;

    public CursorRecyclerViewAdapter(Context context, Cursor cursor) {
        mContext = context;
        mCursor = cursor;
    }

    /** Called with the cursor moved to the row to show. */
    public abstract void onBindViewHolder(VH viewHolder, Cursor cursor);

    @Override
    public void onBindViewHolder(VH viewHolder, int position) {
        mCursor.moveToPosition(position);
        onBindViewHolder(viewHolder, mCursor);
    }

    @Override
    public int getItemCount() {
        return mCursor == null ? 0 : mCursor.getCount();
    }

    /** Shows the new cursor's rows and closes the old cursor. */
    public void swapCursor(Cursor cursor) {
        if (cursor == mCursor) {
            return;
        }
        Cursor old = mCursor;
        mCursor = cursor;
        notifyDataSetChanged();
        if (old != null) {
            old.close();
        }
    }
}
