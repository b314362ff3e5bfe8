/*
 * Shows search results as RecyclerView rows of titles; setItems replaces the backing list and
 * redraws all rows, and getItem maps a position back to its result.
 */
package com.zentalio.earthmiles.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.models.pojosforwebservice.SearchItem;

import java.util.ArrayList;

/**
 * Declared with the raw Adapter type, so onBindViewHolder must cast its holder.
 */
public class SearchAdapter extends RecyclerView.Adapter {

    private class SearchItemViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;

        public SearchItemViewHolder(View v) {
            super(v);
            titleView = (TextView)v.findViewById(R.id.textViewSearchItem);
        }

    }

    Context context;
    ArrayList<SearchItem> items;

    public SearchAdapter(Context context) {
        this.context = context;
        // Starts with an empty list so getItemCount returns zero before any results arrive.
        this.items = new ArrayList<>();
    }

    public void setItems(ArrayList<SearchItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.search_item, parent, false);
        SearchItemViewHolder vh = new SearchItemViewHolder(v);

        return vh;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list.
     */
    public SearchItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns SearchItemViewHolder.
        SearchItemViewHolder vh = (SearchItemViewHolder) holder;

        SearchItem item = items.get(position);

        vh.titleView.setText(item.getTitle());
    }
}
