/*
 * Shows each row of a cursor over stored Favorite records as a one-line list item and reports taps
 * with the tapped row's Favorite. The holder keeps the record read at bind time, so the click
 * listener, set once when the holder is created, passes the row the holder currently shows.
 */
package com.norvivel.androidapp_paid.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvivel.androidapp_paid.models.Favorite;

import nl.qbusict.cupboard.CupboardFactory;

/**
 * The favourites of a folder, a row per word.
 */
public class FavoriteCursorAdapter extends CursorRecyclerViewAdapter<FavoriteCursorAdapter.ViewHolder> {
    public interface FavoriteItemClickedListener {
        void onFavoriteItemClicked(View view, Favorite favorite);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mTextView;
        Favorite favorite;

        ViewHolder(View v) {
            super(v);
            mTextView = v.findViewById(android.R.id.text1);
        }
    }

    private final FavoriteItemClickedListener listener;

    public FavoriteCursorAdapter(Context context, Cursor cursor, FavoriteItemClickedListener listener) {
        super(context, cursor);
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        final ViewHolder holder = new ViewHolder(v);
        // The listener reads holder.favorite at click time rather than capturing it, because a
        // holder is reused for other rows after each new bind.
        v.setOnClickListener(view -> listener.onFavoriteItemClicked(view, holder.favorite));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Cursor cursor) {
        // Cupboard maps the cursor's current row onto a Favorite; the base class has already moved
        // the cursor to this position.
        viewHolder.favorite = CupboardFactory.cupboard().withCursor(cursor).get(Favorite.class);
        viewHolder.mTextView.setText(viewHolder.favorite.word);
    }
}
