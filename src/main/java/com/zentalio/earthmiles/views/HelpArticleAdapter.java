/*
 * Binds a list of help articles to RecyclerView rows, showing each title and attaching a click
 * listener that is given the adapter and the row's position. setArticles swaps the whole list and
 * redraws every row.
 */
package com.zentalio.earthmiles.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.models.pojosforwebservice.HelpArticle;

import java.util.List;

public class HelpArticleAdapter extends RecyclerView.Adapter<HelpArticleAdapter.HelpArticleViewHolder> {

    public static class HelpArticleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public HelpArticleViewHolder(View view) {
            super(view);
            // Looked up once per holder so binding avoids repeated view searches.
            titleView = (TextView)view.findViewById(R.id.textViewArticleTitle);
        }

    }

    Context context;
    List<HelpArticle> articles;

    public HelpArticleAdapter(Context context, List<HelpArticle> articles) {
        this.context = context;
        this.articles = articles;
    }

    @Override
    public void onBindViewHolder(HelpArticleViewHolder holder, int position) {
        holder.titleView.setText(articles.get(position).getTitle());

        // A new listener is made on each bind so it carries the position this row currently shows.
        holder.itemView.setOnClickListener(new HelpArticleClickListener(this, position));
    }

    @Override
    public HelpArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params resolve against it.
        View v = LayoutInflater.from(context).inflate(R.layout.help_centre_article_item, parent, false);

        return new HelpArticleViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    public void setArticles(List<HelpArticle> articles) {
        this.articles = articles;
        notifyDataSetChanged();
    }
}
