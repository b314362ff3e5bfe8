/*
 * Receives the main activity's survey question from a Retrofit call. When a question exists, it
 * stores a SurveyView on the activity and shows a six-second multi-line snackbar with the prompt,
 * whose CLICK action is handled by SurveyAnswerClickListener. An unsuccessful HTTP response shows
 * an error toast, while a network failure is only logged.
 */
package com.zentalio.earthmiles.views;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import app.survey.SurveyView;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.survey.models.QuestionModel;
import com.zentalio.earthmiles.utils.AestheticToast;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.nispok.snackbar.enums.SnackbarType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SurveyQuestionCallback implements Callback<QuestionModel> {

    final ActivityMain activity;

    SurveyQuestionCallback(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<QuestionModel> call, Response<QuestionModel> response) {
        if (response.isSuccessful()) {

            QuestionModel question = response.body();
            // A successful reply can still report that there is nothing to ask; in that case
            // nothing is shown.
            if (!question.isQuestionExists()) {
                Log.d("XXX", "Survey | No survey questions to answer for user");
                return;
            }
            // Stored on the activity so that the snackbar's action listener can toggle it later.
            activity.surveyView = new SurveyView(activity, question);

            // The 6000L duration is in milliseconds, so the prompt stays for six seconds unless it
            // is dismissed or replaced.
            SnackbarManager.show(Snackbar.with((Context) activity)
                    .duration(6000L)
                    .textColor(Color.WHITE)
                    .text(question.getQuestionPrompt())
                    .type(SnackbarType.MULTI_LINE)
                    .actionLabel("CLICK")
                    .actionListener(new SurveyAnswerClickListener(this, question))
                    .eventListener(new SurveySnackbarCallback(this))
                    .color(ContextCompat.getColor(activity, R.color.theme_colour)), activity);

        } else {
            String message = "Hmmm... Something went wrong!";
            App app = App.getInstance();
            // The toast is built on the application instance rather than the activity.
            AestheticToast.make(app, message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<QuestionModel> call, Throwable ex) {
        Log.d("XXX", "Survey | Failed to get any question/response from backend");
    }
}
