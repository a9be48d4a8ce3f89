/*
 * Adapts a list of hand signs to grid cells that show each sign's image and its text with
 * phonetic. It keeps one selected position, which the click handler and unselect change and
 * onBindViewHolder shows through the view's selected state. A tap first redraws the old cell, then
 * records and redraws the new one, then reports the position to the optional listener.
 */
package com.norvivel.androidapp_paid.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvivel.androidapp_paid.R;
import com.norvivel.androidapp_paid.models.HandSign;

import java.util.List;

/**
 * The hand alphabet of one language in a grid; a null list, for a language without an alphabet,
 * shows no cells. The tapped cell stays highlighted.
 */
public class HandSignAdapter extends RecyclerView.Adapter<HandSignAdapter.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImage;
        final TextView mTextView;

        ViewHolder(View v) {
            super(v);
            mImage = v.findViewById(R.id.image);
            mTextView = v.findViewById(R.id.textView);
        }
    }

    private final List<HandSign> signs;
    private OnItemClickListener listener;
    /**
     * NO_POSITION means no cell is selected; it is both the start value and what unselect
     * restores.
     */
    private int selectedPos = RecyclerView.NO_POSITION;

    public HandSignAdapter(List<HandSign> signs) {
        this.signs = signs;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public HandSign getItem(int position) {
        return signs.get(position);
    }

    public void unselect() {
        // The old position is kept so that the cell which held the highlight can be redrawn
        // without it after the field is cleared.
        int i = selectedPos;
        selectedPos = RecyclerView.NO_POSITION;
        notifyItemChanged(i);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.baby_sign_item, parent, false));
        holder.itemView.setOnClickListener(v -> {
            notifyItemChanged(selectedPos);
            // getLayoutPosition is read at click time, so the position is the one the holder shows
            // now, not the one it was created for.
            selectedPos = holder.getLayoutPosition();
            notifyItemChanged(selectedPos);
            // The listener is optional; without one, a tap only moves the highlight.
            if (listener != null) {
                listener.onItemClick(v, selectedPos);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HandSign sign = signs.get(position);
        holder.itemView.setSelected(selectedPos == position);
        holder.mImage.setImageResource(sign.getResId(holder.itemView.getContext()));
        holder.mTextView.setText(sign.getWithPhonetic());
    }

    @Override
    public int getItemCount() {
        return signs == null ? 0 : signs.size();
    }
}
