/*
 * Shows the suggestions that SearchPresenter holds. The adapter keeps no data: it asks the
 * presenter for the count, the row type and the binding, and a tap on a row hands its position
 * back to the presenter. Both row kinds use the same item layout and differ only in holder class.
 */
package com.renmenex.myshopi.landing.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.landing.presenter.SearchPresenter;

/**
 * Search suggestion list. SearchPresenter holds the suggestions and decides each row's type: 1 for
 * a retailer suggestion, 2 for a leaflet suggestion.
 */
public class SuggestionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final SearchPresenter presenter;

    public SuggestionsAdapter(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_suggestion_item, parent, false);
        // Type 1 gets a retailer holder; any other type, 2 included, gets a leaflet holder.
        if (viewType == 1) {
            return new RetailerSuggestionViewHolder(view);
        }
        return new LeafletSuggestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The presenter receives the holder and the position and does the binding itself.
        presenter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return presenter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return presenter.getItemViewType(position);
    }

    /**
     * A row's separator and text; a click hands the row's position to the presenter.
     */
    abstract class SuggestionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final View separator;
        public final TextView text;

        SuggestionViewHolder(View itemView) {
            super(itemView);
            separator = itemView.findViewById(R.id.separator);
            text = (TextView) itemView.findViewById(R.id.text);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition is RecyclerView.NO_POSITION (-1) while the row is being removed,
            // and it is passed on unchanged.
            presenter.onItemClicked(getAdapterPosition());
        }
    }

    public class RetailerSuggestionViewHolder extends SuggestionViewHolder {
        RetailerSuggestionViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class LeafletSuggestionViewHolder extends SuggestionViewHolder {
        LeafletSuggestionViewHolder(View itemView) {
            super(itemView);
        }
    }
}
