/*
 * Builds a survey panel for one question on top of the activity's content frame and slides it in
 * and out. The constructor inflates and fills the panel once, and it starts hidden; toggle and
 * hide then animate it and keep the expanded flag in step. Each option becomes a button, or a text
 * box with a send button for type input. Each carries an OptionClickListener holding the option's
 * index, which getOtherText and the listener use to find the row by tag.
 */
package app.survey;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.survey.models.QuestionModel;
import com.zentalio.earthmiles.views.ActivityMain;
import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.iconics.IconicsDrawable;

public class SurveyView {
	/**
	 * True only between a toggle that opens the panel and the next hide.
	 */
	boolean expanded = false;
	ActivityMain activity;
	QuestionModel question;
	ViewGroup contentView;
	ViewGroup surveyView;
	float screenHeight;


	public SurveyView(ActivityMain activity, QuestionModel question) {
		this.activity = activity;
		this.question = question;
		// The content frame must be known before createView adds the panel to it.
		contentView = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);

		readScreenHeight();
		createView();
	}

	View.OnClickListener createOptionClickListener(int index) {
		return new OptionClickListener(this, index);
	}

	/**
	 * Returns the text typed into the input row for this index. It returns an empty string when no
	 * such row or text box exists, as for plain button options.
	 */
	public String getOtherText(int index) {
		String rc = "";

		View elem = surveyView.findViewWithTag("input_" + index);
		if (elem != null) {
			EditText et = (EditText) elem.findViewById(R.id.editTextSurveyOther);

			if (et != null) {
				rc = et.getText().toString();
			}
		}

		return rc;
	}

	void readScreenHeight() {
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();

		screenHeight = dm.heightPixels;
	}

	public void hide() {
		// Returns early when collapsed, so no slide-down plays on a panel that is already hidden.
		if (!expanded) return;

		Animation animation = AnimationUtils.loadAnimation(activity, R.anim.survey_slide_down);

		surveyView.startAnimation(animation);

		surveyView.setVisibility(View.INVISIBLE);

		expanded = false;
	}

	public boolean isExpanded() {
		return expanded;
	}


	public void toggle() {
		if (expanded) {
			hide();
		}
		else {
			Animation animation = AnimationUtils.loadAnimation(activity, R.anim.survey_slide_up);

			surveyView.startAnimation(animation);

			expanded = true;

			surveyView.setVisibility(View.VISIBLE);
		}
	}

	void createView() {
		LayoutInflater inflater = LayoutInflater.from(activity);
		// Inflated with no parent, so the panel takes its layout params from contentView when it
		// is added below.
		surveyView = (ViewGroup) inflater.inflate(activity.getResources().getLayout(R.layout.survey_question_layout), null);

		contentView.addView(surveyView);

		// This cast relies on contentView being a FrameLayout, which hands out
		// FrameLayout.LayoutParams on addView.
		FrameLayout.LayoutParams surveyParms = (FrameLayout.LayoutParams) surveyView.getLayoutParams();

		surveyParms.setMargins(0, 0, 0, 0);

		surveyView.setLayoutParams(surveyParms);

		//Hide right away
		surveyView.setVisibility(View.GONE);

		// Rows are built once here, so a later change to the question's options does not reach the
		// panel.
		populateOptions();
	}

	void populateOptions() {
		TextView questionView = (TextView) surveyView.findViewById(R.id.textViewSurveyQuestion);

		questionView.setText(question.getQuestionText());

		LinearLayout questionResponsesLinearLayout = (LinearLayout) surveyView.findViewById(R.id.linearLayoutSurveyQuestionResponses);

		for (int i = 0; i < question.getOptions().size(); i++) {

			QuestionModel.OptionModel option = question.getOptions().get(i);
			// Fetched inside the loop, so each row gets its own Drawable object rather than
			// sharing one.
			Drawable btnBackground = ResourcesCompat.getDrawable(activity.getResources(), R.drawable.survey_response_button_background, null);

			if (option.getOptionType().equalsIgnoreCase("input")) {
				LayoutInflater li = LayoutInflater.from(activity);

				View surveyOther = li.inflate(activity.getResources().getLayout(R.layout.survey_other), null);

				EditText etOther = (EditText) surveyOther.findViewById(R.id.editTextSurveyOther);

				ImageButton sendButton = (ImageButton) surveyOther.findViewById(R.id.btnSurveySendOther);

				etOther.setHint(option.getOptionText());

				// The send button starts GONE below and appears only while this text box has
				// focus.
				etOther.setOnFocusChangeListener(new OtherFocusListener(this, sendButton, etOther, option));

				IconicsDrawable sndIcon = new IconicsDrawable(activity);
				sndIcon.icon(CommunityMaterial.Icon.cmd_send);
				sndIcon.color(ContextCompat.getColor(activity, R.color.white));
				sndIcon.sizeDp(36);

				sendButton.setBackground(sndIcon);

				sendButton.setVisibility(View.GONE);

				// The send button submits this option, not the text box.
				sendButton.setOnClickListener(createOptionClickListener(i));

				// Only API 17 and up use setBackground; API 16 and below use
				// setBackgroundDrawable.
				if (Build.VERSION.SDK_INT > 16) {
					etOther.setBackground(btnBackground);
				}
				else {
					etOther.setBackgroundDrawable(btnBackground);
				}

				LinearLayout.LayoutParams etLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

				etLayout.setMargins(0, 0, 0, 25);

				surveyOther.setLayoutParams(etLayout);

				etOther.setAllCaps(false);

				etOther.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

				etOther.setTextColor(Color.WHITE);

				etOther.setHintTextColor(Color.WHITE);

				// 0.60 makes the row 60 percent opaque, matching the plain buttons.
				etOther.setAlpha(Float.valueOf("0.60"));

				// Padding values are raw pixels: 50 on the left, 40 above and 40 below.
				etOther.setPadding(50, 40, 0, 40);

				// getOtherText and OptionClickListener find this row by this tag, so its format
				// must stay input_ plus the index.
				surveyOther.setTag("input_" + i);

				questionResponsesLinearLayout.addView(surveyOther);
			}
			else {
				Button questionResponse = new Button(activity);

				LinearLayout.LayoutParams bp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

				bp.setMargins(0, 0, 0, 25);

				questionResponse.setLayoutParams(bp);

				questionResponse.setText(option.getOptionText());

				questionResponse.setAllCaps(false);

				questionResponse.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

				questionResponse.setTextColor(Color.WHITE);

				if (Build.VERSION.SDK_INT > 16) {
					questionResponse.setBackground(btnBackground);
				}
				else {
					questionResponse.setBackgroundDrawable(btnBackground);
				}

				questionResponse.setAlpha(Float.valueOf("0.60"));

				//Padding at left
				questionResponse.setPadding(50, 0, 0, 0);

				// Plain options submit when the button itself is tapped.
				questionResponse.setOnClickListener(createOptionClickListener(i));

				questionResponse.setTag("button_" + i);

				questionResponsesLinearLayout.addView(questionResponse);
			}
		}
	}

}
