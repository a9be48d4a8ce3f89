/*
 * Lists every entry of the static Language.languages array, in its current order, as a HomeUi row
 * built in code. It forwards a tapped row's language and position to the listener.
 */
package com.norvivel.androidapp_paid.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norvivel.androidapp_paid.models.Language;
import com.norvivel.androidapp_paid.widgets.HomeUi;

/**
 * A row per language of Language.languages, with its name and flag.
 */
public class LanguagesAdapter extends RecyclerView.Adapter<LanguagesAdapter.ViewHolder> {
    static class ViewHolder extends RecyclerView.ViewHolder {
        final HomeUi row;

        ViewHolder(HomeUi row) {
            super(row);
            this.row = row;
        }
    }

    private final OnLanguageSelectedListener listener;

    public LanguagesAdapter(OnLanguageSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HomeUi row = new HomeUi(parent.getContext());
        // Rows made in code have no layout params of their own; these fill the list's width and
        // wrap the height.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Language language = Language.languages[position];
        holder.row.tvText.setText(language.getName(holder.row.getContext()));
        holder.row.ivImage.setImageResource(language.getIconId(holder.row.getContext()));
        // The click listener is reset on each bind so it carries the language of this position;
        // the position passed is read from the holder at click time.
        holder.row.setOnClickListener(v -> listener.onLanguageClicked(v, language, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return Language.languages.length;
    }
}
