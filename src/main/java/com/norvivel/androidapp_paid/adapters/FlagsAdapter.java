package com.norvivel.androidapp_paid.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvivel.androidapp_paid.R;
import com.norvivel.androidapp_paid.models.ISOCodes;
import com.norvivel.androidapp_paid.models.LangPair;
import com.norvivel.androidapp_paid.models.Language;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists language pairs with a flag icon and a name, and marks the row whose language matches
 * selectedLanguage.
 */
public class FlagsAdapter extends RecyclerView.Adapter<FlagsAdapter.ViewHolder> {

    /**
     * Provide a reference to the views for each data item
     * Complex data items may need more than one view per item, and
     * you provide access to all the views for a data item in a view holder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        public TextView mName;
        @BindView(R.id.icon)
        public ImageView mIcon;
        OnFlagSelectedListener listener;


        private LangPair pair;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this  , v);
        }

        /**
         * The pair is read when the row is tapped, not when the listener is set, so the click
         * reports whatever pair was last bound to this reused holder.
         */
        public void setOnFlagSelectedListener(OnFlagSelectedListener listener){
            this.listener = listener;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onFlagSelected(pair);
                }
            });
        }

        public void setPair(final LangPair pair) {
            this.pair = pair;
            Language lang = pair.lang;

            Context c = mIcon.getContext();
            int iconId = lang.getIconId(c);
            mIcon.setBackgroundResource(iconId);
            mName.setText(ISOCodes.valueOf(lang.code).toString());
            // Removes any tint left on the reused icon by an earlier bind.
            mIcon.clearColorFilter();
        }

        /**
         * The row counts as selected only when compareTo returns zero against the pair stored by
         * setPair; with no language selected yet, no row is.
         */
        public void setEnabled(Language lang) {
            boolean sel = lang != null && lang.compareTo(pair.lang) == 0;
            itemView.setSelected(sel);
        }
    }

    Language selectedLanguage;

    private List<LangPair> mDataset = new ArrayList<>();

    OnFlagSelectedListener listener;
    public void setOnFlagSelectedListener(OnFlagSelectedListener listener){
        this.listener = listener;
    }

    /**
     * Every row is rebound so that both the old and the new selection redraw.
     */
    public void setSelectedLanguage(Language language) {
        this.selectedLanguage = language;
        notifyDataSetChanged();
    }

    /**
     * The passed list itself is kept, so later changes the caller makes to it appear on the next
     * bind without any notice.
     */
    public void updateData(List<LangPair> pairs){
        this.mDataset = pairs;
        notifyDataSetChanged();
    }

    // Create new views (invoked by the layout manager)
    @Override
    public FlagsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                     int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.flags_list_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        // A listener set after holders exist never reaches them; only holders created afterwards
        // get it.
        if (listener != null)
            vh.setOnFlagSelectedListener(listener);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        LangPair pair = mDataset.get(position);
        holder.setPair(pair);
        // This must come after setPair, because setEnabled reads the pair that setPair stored.
        holder.setEnabled(selectedLanguage);

    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public interface OnFlagSelectedListener {
        public void onFlagSelected(LangPair pair);
    }
}
