/*
 * An event listener for the survey snackbar whose callbacks are all empty. Showing, replacing or
 * dismissing the prompt triggers nothing here beyond the library's own handling.
 */
package com.zentalio.earthmiles.views;

import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.listeners.EventListener;

class SurveySnackbarCallback implements EventListener {

    final SurveyQuestionCallback owner;

    SurveySnackbarCallback(SurveyQuestionCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onShow(Snackbar snackbar) {

    }

    @Override
    public void onShowByReplace(Snackbar snackbar) {

    }

    @Override
    public void onShown(Snackbar snackbar) {

    }

    @Override
    public void onDismiss(Snackbar snackbar) {

    }

    @Override
    public void onDismissByReplace(Snackbar snackbar) {

    }

    @Override
    public void onDismissed(Snackbar snackbar) {

    }
}
