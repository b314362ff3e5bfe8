/*
 * Handles the action button on the survey snackbar. It toggles the activity's survey view and logs
 * a surveyQuestionAsked event that carries the question text.
 */
package com.zentalio.earthmiles.views;

import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.analytics.data.EventPropertiesBuilder;
import com.zentalio.earthmiles.survey.models.QuestionModel;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.listeners.ActionClickListener;

class SurveyAnswerClickListener implements ActionClickListener {

    final SurveyQuestionCallback owner;
    final QuestionModel question;

    SurveyAnswerClickListener(SurveyQuestionCallback owner, QuestionModel question) {
        this.owner = owner;
        this.question = question;
    }

    @Override
    public void onActionClicked(Snackbar snackbar) {
        // SurveyQuestionCallback assigns surveyView before it shows the snackbar, so the view
        // exists by the time this action can be clicked.
        owner.activity.surveyView.toggle();
        String clickSurveyAction = EMAnalyticsManager.surveyQuestionAsked;
        EventPropertiesBuilder properties = new EventPropertiesBuilder();
        properties.addProperty("question_text", question.getQuestionText());
        EMAnalyticsManager.trackEvent(clickSurveyAction, properties);


    }


}
