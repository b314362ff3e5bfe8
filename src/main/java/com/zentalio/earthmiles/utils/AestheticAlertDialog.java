package com.zentalio.earthmiles.utils;

import android.content.Context;
import android.text.InputType;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lamudi.phonefield.PhoneInputLayout;
import com.zentalio.earthmiles.R;

/**
 * The app's alert: a title, a message, an optional text or phone input, a positive button with
 * the given text and a Cancel button. The positive button reports to onPositive and Cancel to
 * onNegative of the callback set. Dialogs with a ButtonCallback close on either button; dialogs
 * with a TextCallback or PhoneCallback stay open until the callback calls dismiss().
 */
public class AestheticAlertDialog {

    private final Context context;

    private CharSequence title;

    private int titleSize;

    private CharSequence message;

    private boolean messageVisible = true;

    private boolean inputVisible = false;

    private String inputHint;

    private int inputType = InputType.TYPE_CLASS_TEXT;

    private String positiveText = "OK";

    private boolean negativeButtonVisible = true;

    private boolean cancelable = true;

    private ButtonCallback buttonCallback;

    private TextCallback textCallback;

    private PhoneCallback phoneCallback;

    private TextView messageView;

    private EditText inputField;

    private PhoneInputLayout phoneInput;

    private MaterialDialog dialog;

    public AestheticAlertDialog(Context context) {
        this.context = context;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    /**
     * Title text size in sp.
     */
    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    /**
     * Sets the message; on a dialog already shown it replaces the message there.
     */
    public void setMessage(CharSequence message) {
        this.message = message;
        showMessage();
    }

    /**
     * Sets a styled message, as made by Html.fromHtml; on a dialog already shown it replaces the
     * message there.
     */
    public void setMessageSpanned(Spanned message) {
        setMessage(message);
    }

    /**
     * Shows or hides the message, also on a dialog already shown.
     */
    public void setMessageVisible(boolean messageVisible) {
        this.messageVisible = messageVisible;
        showMessage();
    }

    /**
     * Puts the message and its visibility on the message view, once show() has made it.
     */
    private void showMessage() {
        if (messageView != null) {
            messageView.setText(message);
            messageView.setVisibility(messageVisible && message != null ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows a text field under the message; its text goes to the TextCallback.
     */
    public void setInputVisible(boolean inputVisible) {
        this.inputVisible = inputVisible;
    }

    public void setInputHint(String inputHint) {
        this.inputHint = inputHint;
    }

    /**
     * One of the InputType / EditorInfo input types, e.g. TYPE_TEXT_VARIATION_EMAIL_ADDRESS.
     */
    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
    }

    public void setNegativeButtonVisible(boolean negativeButtonVisible) {
        this.negativeButtonVisible = negativeButtonVisible;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setButtonCallback(ButtonCallback buttonCallback) {
        this.buttonCallback = buttonCallback;
    }

    /**
     * The buttons report the text typed into the input field.
     */
    public void setButtonCallback(TextCallback textCallback) {
        this.textCallback = textCallback;
    }

    /**
     * Shows a phone number field, which the buttons report.
     */
    public void setButtonCallback(PhoneCallback phoneCallback) {
        this.phoneCallback = phoneCallback;
    }

    /**
     * Builds the dialog from the settings made so far and shows it.
     */
    public void show() {
        View content = LayoutInflater.from(context).inflate(R.layout.aesthetic_alert_dialog, null, false);
        messageView = content.findViewById(R.id.textViewAlertMessage);
        showMessage();
        inputField = content.findViewById(R.id.editTextAlertInput);
        inputField.setHint(inputHint);
        inputField.setInputType(inputType);
        inputField.setVisibility(inputVisible ? View.VISIBLE : View.GONE);
        if (phoneCallback != null) {
            phoneInput = new PhoneInputLayout(context);
            ((ViewGroup) content).addView(phoneInput);
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        if (title != null) {
            builder.title(title);
        }
        builder.customView(content, true);
        builder.positiveText(positiveText);
        if (negativeButtonVisible) {
            builder.negativeText(android.R.string.cancel);
        }
        builder.cancelable(cancelable);
        builder.autoDismiss(textCallback == null && phoneCallback == null);
        AlertButtonListener buttonListener = new AlertButtonListener(this);
        builder.onPositive(buttonListener);
        builder.onNegative(buttonListener);
        dialog = builder.build();
        if (titleSize > 0) {
            dialog.getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        }
        dialog.show();
    }

    /**
     * Closes the dialog if it is showing.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Tells the callback that was set which button was pressed.
     */
    void onButtonPressed(boolean positive) {
        if (buttonCallback != null) {
            if (positive) {
                buttonCallback.onPositive();
            } else {
                buttonCallback.onNegative();
            }
        } else if (textCallback != null) {
            String text = inputField.getText().toString();
            if (positive) {
                textCallback.onPositive(text);
            } else {
                textCallback.onNegative(text);
            }
        } else if (phoneCallback != null) {
            if (positive) {
                phoneCallback.onPositive(phoneInput);
            } else {
                phoneCallback.onNegative(phoneInput);
            }
        }
    }

    /**
     * Told which button of a plain alert was pressed.
     */
    public interface ButtonCallback {

        void onPositive();

        void onNegative();
    }

    /**
     * Told which button was pressed, with the text of the input field.
     */
    public interface TextCallback {

        void onPositive(String text);

        void onNegative(String text);
    }

    /**
     * Told which button was pressed, with the phone number field.
     */
    public interface PhoneCallback {

        void onPositive(PhoneInputLayout layout);

        void onNegative(PhoneInputLayout layout);
    }
}
