package com.norvivel.androidapp_paid.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvivel.androidapp_paid.BabyWordInfo;
import com.norvivel.androidapp_paid.R;
import com.norvivel.androidapp_paid.models.WordInfo;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows baby sign entries in a list and, because selectable starts true, keeps one highlighted row
 * that is tracked by position.
 */
public class BabySignAdapter extends RecyclerView.Adapter<BabySignAdapter.ViewHolder> {

    // provide a direct reference to each of the views within a data item
    // used to cache the views within the item layout for fast access

    static public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.textView)
        public TextView mTextView;
        @BindView(R.id.image)
        public ImageView mImage;
        WordInfo wordInfoModel;

        BabyWordInfo wordInfo;
        private OnWordSelectedListener listener;

        /**
         * Binds a WordInfo for display only. A click still reports the BabyWordInfo field, which
         * this method leaves unchanged.
         */
        public void setWordInfo(WordInfo word){

            this.wordInfoModel = word;
            Log.d(TAG, "setWordInfo: " + word);
            if (word.hasImage()) {
                Picasso.with(mImage.getContext())
                        .load(word.getImageUrl())
                        .into(mImage);
            }else{
                // The drawable is cleared so a reused row does not keep the previous entry's
                // picture.
                mImage.setImageDrawable(null);
            }
            mImage.setVisibility(word.hasImage()?View.VISIBLE : View.GONE);
            mTextView.setText(word.Word);
        }

        public void setBabyWordInfo(BabyWordInfo word){

            this.wordInfo = word;
            Log.d(TAG, "setWordInfo: " + word);
            // With no image, the view is emptied and hidden so a recycled row shows no stale
            // picture.
            if (word.hasImage()) {
                Picasso.with(mImage.getContext())
                        .load(word.getImageUrl())
                        .into(mImage);
            }else{
                mImage.setImageDrawable(null);
            }
            mImage.setVisibility(word.hasImage()?View.VISIBLE : View.GONE);
            mTextView.setText(word.getTitle());
        }

        public ViewHolder(View v,  OnWordSelectedListener listener) {
            super(v);
            ButterKnife.bind(this , v);
            v.setOnClickListener(this);
            this.listener = listener;

        }

        private static final String TAG = "TAG";

        @Override
        public void onClick(View v) {
            // The layout position can differ from the adapter position while updates are still
            // pending.
            listener.onWordClicked(v, wordInfo, getLayoutPosition());
        }
    }

    private List<BabyWordInfo> mDataset = new ArrayList<>();
    private OnWordSelectedListener listener;

    private int selectedPos = RecyclerView.NO_POSITION;

    private boolean selectable = true;

    public BabySignAdapter(OnWordSelectedListener listener) {
        // The wrapper redraws the previously selected row and the clicked row before passing the
        // click on, so only one row shows as selected.
        if (selectable){
            // Add additional logic to allow for selecting rows
            this.listener = new OnWordSelectedListener() {
                @Override
                public void onWordClicked(View v, BabyWordInfo info, int position) {
                    notifyItemChanged(selectedPos);
                    selectedPos = position;
                    notifyItemChanged(selectedPos);
                    listener.onWordClicked(v, info, position);
                }
            };
        }else {
            this.listener = listener;
        }
    }

    /**
     * The old size is read before the list is replaced, because the removal notice needs the
     * number of rows that were shown. The highlight goes with the rows.
     */
    public void clear() {
        int size = mDataset.size();
        mDataset = new ArrayList<BabyWordInfo>();
        selectedPos = RecyclerView.NO_POSITION;
        notifyItemRangeRemoved(0, size);
    }
    /**
     * Resets the highlight and redraws only the row that had it.
     */
    public void unselect() {
        int i = selectedPos;
        selectedPos = RecyclerView.NO_POSITION;
        notifyItemChanged(i);
    }

    /**
     * New items go after the existing ones, so the insert notice starts at the old size. For
     * example, 5 rows plus 3 new ones fill positions 5 to 7.
     */
    public void addDataset(List<BabyWordInfo> dataset) {
        int size = mDataset.size();
        mDataset.addAll(dataset);
        notifyItemRangeInserted(size, dataset.size());
    }

    // Create new views (invoked by the layout manager)
    @Override
    public BabySignAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                         int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.baby_sign_item, parent, false);
        ViewHolder vh = new ViewHolder(v, listener);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        if (selectable) {
            // This is set on every bind because holders are reused, and a recycled row could
            // otherwise keep another row's selected state.
            holder.itemView.setSelected(selectedPos == position);
        }
        holder.setBabyWordInfo(mDataset.get(position));
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
