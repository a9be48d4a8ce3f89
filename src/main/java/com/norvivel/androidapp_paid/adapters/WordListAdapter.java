/*
 * Holds the search results as a growing list, which addDataset appends pages to and clear empties,
 * with one selected position shown as the view's selected state. A tap redraws the previous row
 * and the new one, then passes the row's result and position to the listener. The row layout
 * depends on the landscape flag given at construction.
 */
package com.norvivel.androidapp_paid.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvivel.androidapp_paid.BabyWordInfo;
import com.norvivel.androidapp_paid.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The search results, one word a row; the tapped row stays highlighted.
 */
public class WordListAdapter extends RecyclerView.Adapter<WordListAdapter.ViewHolder> {
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mTextView;

        ViewHolder(View v) {
            super(v);
            mTextView = v.findViewById(R.id.textView);
        }
    }

    private final OnWordSelectedListener listener;
    private final boolean useLandscape;
    private List<BabyWordInfo> mDataset = new ArrayList<>();
    private int selectedPos = RecyclerView.NO_POSITION;

    public WordListAdapter(OnWordSelectedListener listener, boolean useLandscape) {
        this.listener = listener;
        this.useLandscape = useLandscape;
    }

    public void clear() {
        int size = mDataset.size();
        // The size is taken before the list is replaced, so the removal notice covers every row
        // that was shown. The selection is dropped because its position no longer exists.
        mDataset = new ArrayList<>();
        selectedPos = RecyclerView.NO_POSITION;
        notifyItemRangeRemoved(0, size);
    }

    public void unselect() {
        int i = selectedPos;
        selectedPos = RecyclerView.NO_POSITION;
        notifyItemChanged(i);
    }

    public void addDataset(List<BabyWordInfo> dataset) {
        // Rows are inserted after the current end, so earlier rows and the selection keep their
        // positions; with 20 rows and a new page of 20, the notice covers positions 20 to 39.
        int size = mDataset.size();
        mDataset.addAll(dataset);
        notifyItemRangeInserted(size, dataset.size());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = useLandscape ? R.layout.word_item_land : R.layout.word_item;
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        holder.itemView.setOnClickListener(v -> {
            // The position is read once at click time, so the highlight and the reported word
            // refer to the same row.
            int position = holder.getLayoutPosition();
            notifyItemChanged(selectedPos);
            selectedPos = position;
            notifyItemChanged(selectedPos);
            listener.onWordClicked(v, mDataset.get(position), position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemView.setSelected(selectedPos == position);
        holder.mTextView.setText(mDataset.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
