package com.zentalio.earthmiles.views;

import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.listeners.EventListener;

class SurveySnackbarCallback implements EventListener {

    final SurveyQuestionCallback owner;

    SurveySnackbarCallback(SurveyQuestionCallback owner) {
        this.owner = owner;
    }

    @Override
    public void a(Snackbar snackbar) {

    }

    @Override
    public void b(Snackbar snackbar) {

    }

    @Override
    public void c(Snackbar snackbar) {

    }

    @Override
    public void d(Snackbar snackbar) {

    }

    @Override
    public void e(Snackbar snackbar) {

    }

    @Override
    public void f(Snackbar snackbar) {

    }
}
