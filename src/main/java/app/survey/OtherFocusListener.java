/*
 * Swaps an other-option text box between its idle and editing look. Gaining focus shows the send
 * button and a prompt hint, and losing focus hides the button and restores the option's text as
 * the hint.
 */
package app.survey;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.zentalio.earthmiles.survey.models.QuestionModel;

class OtherFocusListener implements View.OnFocusChangeListener {

	final SurveyView survey;
	final ImageButton sendButton;
	final EditText otherInput;
	final QuestionModel.OptionModel option;

	OtherFocusListener(SurveyView survey, ImageButton sendButton, EditText otherInput, QuestionModel.OptionModel option) {
		this.survey = survey;
		this.sendButton = sendButton;
		this.otherInput = otherInput;
		this.option = option;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {

		if (hasFocus) {
			sendButton.setVisibility(View.VISIBLE);

			otherInput.setHint("Tell us more...");
		}
		else {
			otherInput.setHint(option.getOptionText());

			sendButton.setVisibility(View.GONE);
		}
	}
}
