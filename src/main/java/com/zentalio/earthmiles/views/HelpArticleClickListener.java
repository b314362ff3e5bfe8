/*
 * Click handler bound to one row of HelpArticleAdapter. It looks up the article at its stored
 * position and tracks the view with the article's id and title. It then opens
 * HelpCentreArticleWebView with the id as the articleId extra.
 */
package com.zentalio.earthmiles.views;

import android.content.Intent;
import android.view.View;

import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.analytics.data.EventPropertiesBuilder;

class HelpArticleClickListener implements View.OnClickListener {
    final HelpArticleAdapter parent;
    final int position;
    HelpArticleClickListener(HelpArticleAdapter parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // position is fixed when the listener is created, so it must still index the adapter's
        // articles list when the row is clicked.
        final long id = parent.articles.get(position).getId();
        final String title = parent.articles.get(position).getTitle();
        Intent intent = new Intent(parent.context,
                HelpCentreArticleWebView.class);
        intent.putExtra("articleId", id);
        // stats
        String eventName = EMAnalyticsManager.helpCentreArticleViewed;
        EventPropertiesBuilder builder = new EventPropertiesBuilder();
        builder.addProperty("article_id", String.valueOf(id));
        builder.addProperty("article_title", title);
        EMAnalyticsManager.trackEvent(eventName, builder);

        parent.context.startActivity(intent);
    }
}
