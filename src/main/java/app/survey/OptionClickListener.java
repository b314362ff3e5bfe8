/*
 * Handles a tap on one survey option, identified by its position in the question's option list. It
 * sends the answer to the server, hides the panel and thanks the user, leaving the reply to
 * AnswerSubmitCallback. Options of type input are sent only once their text box holds text.
 */
package app.survey;

import android.view.View;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.analytics.data.EventPropertiesBuilder;
import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;
import com.zentalio.earthmiles.survey.models.AnswerModel;
import com.zentalio.earthmiles.utils.AestheticToast;

class OptionClickListener implements View.OnClickListener {

	final SurveyView survey;
	final int index;

	OptionClickListener(SurveyView survey, int index) {
		this.survey = survey;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		// Type names are compared ignoring case. The other-option event is logged on every tap,
		// even one that is refused for empty text.
		if (survey.question.getOptions().get(index).getOptionType().equalsIgnoreCase("input")) {
			String event = EMAnalyticsManager.surveyOtherOptionSelected;
			EventPropertiesBuilder builder = new EventPropertiesBuilder();

			builder.addProperty("question_text", survey.question.getQuestionText());

			EMAnalyticsManager.trackEvent(event, builder);

			if (survey.getOtherText(index).isEmpty()) {
				YoYo.AnimationComposer animation = YoYo.with(Techniques.Tada);
				animation.duration(700L);
				// With no text, the input row tagged input_ plus the index shakes for 700 ms and
				// nothing is sent.
				animation.playOn(survey.surveyView.findViewWithTag("input_" + index));
			}
			else {
				AnswerModel model = new AnswerModel(survey.question.getOptions().get(index).getId(), survey.getOtherText(index));
				EMRESTClientManager.getApiService().respondSurveyQuestion(model).enqueue(new AnswerSubmitCallback(this));
				survey.hide();
				survey.activity.hideSoftKeyboard();

				// The type is always input in this branch, so this picks the bonus message.
				String message = (survey.question.getOptions().get(index).getOptionType().equalsIgnoreCase("skip")) ? "Thank you!" : "Thank you, enjoy your bonus earthmiles!";

				AestheticToast.make(survey.activity, message, Toast.LENGTH_LONG).show();
			}
		}
		else {
			// Non-input options have no input_ row, so getOtherText returns an empty string here.
			AnswerModel model = new AnswerModel(survey.question.getOptions().get(index).getId(), survey.getOtherText(index));
			EMRESTClientManager.getApiService().respondSurveyQuestion(model).enqueue(new AnswerSubmitCallback(this));
			survey.hide();
			survey.activity.hideSoftKeyboard();

			String message = (survey.question.getOptions().get(index).getOptionType().equalsIgnoreCase("skip")) ? "Thank you!" : "Thank you, enjoy your bonus earthmiles!";

			AestheticToast.make(survey.activity, message, Toast.LENGTH_LONG).show();
		}
	}
}
