/*
 * Builds the help centre screen. onCreate wires the back and search buttons, the search field's
 * text watcher and editor action, and a vertical article list whose adapter starts with an empty
 * list; it then loads articles for an empty query. A search the user starts goes through
 * performSearch, which records the query with analytics and puts the keyboard away before
 * loadArticles. Each listener and the callback is given this activity, so it can call back into
 * these package-private methods.
 */
package com.zentalio.earthmiles.views;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.managers.BaseActivity;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.analytics.data.EventPropertiesBuilder;
import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;
import com.zentalio.earthmiles.models.pojosforwebservice.HelpArticle;

import java.util.ArrayList;

/**
 * Help centre: a search field over the help articles; a row opens the article.
 */
public class ActivityHelpCentre extends BaseActivity {

    EditText searchField;
    HelpArticleAdapter articleAdapter;

    @Override
    public String getScreenName() {
        return "Help Centre";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_centre);
        setupViews();
        // The first request uses an empty query, so articles are asked for before the user types
        // anything. It runs after setupViews, which creates the field and the adapter.
        loadArticles("");
    }

    void setupViews() {
        // Both buttons get listeners that hold this activity rather than a view.
        findViewById(R.id.imageViewHelpCentreBack).setOnClickListener(new HelpCentreBackClickListener(this));
        findViewById(R.id.imageViewHelpSearch).setOnClickListener(new HelpSearchClickListener(this));

        searchField = (EditText) findViewById(R.id.editTextHelpSearch);
        searchField.addTextChangedListener(new HelpSearchTextWatcher(this));
        searchField.setOnEditorActionListener(new HelpSearchEditorActionListener(this));

        RecyclerView articleList = (RecyclerView) findViewById(R.id.recyclerViewHelpArticles);
        articleList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty, growable list.
        articleAdapter = new HelpArticleAdapter(this, new ArrayList<HelpArticle>());
        articleList.setAdapter(articleAdapter);
    }

    /**
     * A search the user asked for: tracked, the keyboard put away, then the articles listed.
     */
    void performSearch(String query) {
        EventPropertiesBuilder builder = new EventPropertiesBuilder();
        builder.addProperty("query", query);
        EMAnalyticsManager.trackEvent(EMAnalyticsManager.helpCentreQuerySearched, builder);
        hideSoftKeyboard();
        loadArticles(query);
    }

    /**
     * Asks the server for the articles matching the query; HelpArticlesCallback lists them.
     */
    void loadArticles(String query) {
        showProgressIndicator();
        // The request is queued, not run here, so this method returns before any result arrives.
        // HelpArticlesCallback receives the activity so it can reach the screen later.
        EMRESTClientManager.getApiService().searchHelpArticles(query).enqueue(new HelpArticlesCallback(this));
    }

    /**
     * Closes the help centre.
     */
    void onBackClicked() {
        finish();
    }
}
