/*
 * Handles the server's reply to a submitted survey answer. A success logs a survey-answered event
 * with the question text and then calls EarthmilesApi.savePerson. An error status shows a generic
 * toast, and a transport failure shows the network error toast.
 */
package app.survey;

import android.widget.Toast;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.analytics.data.EventPropertiesBuilder;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.utils.AestheticToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AnswerSubmitCallback implements Callback<Void> {

	/**
	 * Gives access to the answered SurveyView, whose question and activity the handlers read.
	 */
	final OptionClickListener parent;

	AnswerSubmitCallback(OptionClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResponse(Call<Void> call, Response<Void> response) {
		if (response.isSuccessful()) {

			String event = EMAnalyticsManager.surveyAnswered;
			EventPropertiesBuilder builder = new EventPropertiesBuilder();

			builder.addProperty("question_text", parent.survey.question.getQuestionText());

			EMAnalyticsManager.trackEvent(event, builder);

			// The survey panel has already been hidden by the time this runs.
			EarthmilesApi.savePerson(parent.survey.activity.getRealm(), null);
		}
		else {
			AestheticToast.make(App.getInstance(), "Hmmm... Something went wrong!", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onFailure(Call<Void> call, Throwable throwable) {
		NetworkErrorToast.showNetworkError(parent.survey.activity);
	}
}
