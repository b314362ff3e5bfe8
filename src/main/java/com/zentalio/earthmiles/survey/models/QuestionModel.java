/*
 * Plain data holder for one survey question: its id, prompt and text, its list of answer options,
 * a separate option count, and an existence flag. Options are inner-class instances, so each one
 * is created through an enclosing question. The accessors only read and write fields, and
 * optionsCount is set only through its own setter, apart from the list.
 */
package com.zentalio.earthmiles.survey.models;

import java.util.List;

public class QuestionModel {
    private int id;
    private List<OptionModel> options;
    private int optionsCount;
    private String questionPrompt;
    private String questionText;
    /**
     * Starts true and changes only through setQuestionExists.
     */
    private boolean questionExists = true;



    /**
     * A non-static inner class: code outside QuestionModel builds one with an existing question,
     * as question.new OptionModel().
     */
    public class OptionModel {

        private int id;
        private String optionText;
        private String optionType;

        public int getId() {
            return id;
        }

        public String getOptionText() {
            return optionText;
        }

        public String getOptionType() {
            return optionType;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOptionText(String optionText) {
            this.optionText = optionText;
        }

        public void setOptionType(String optionType) {
            this.optionType = optionType;
        }
    }

    public int getId() {
        return this.id;
    }

    /**
     * Returns the stored list itself, or null if setOptions was never called.
     */
    public List<OptionModel> getOptions() {
        return this.options;
    }

    public int getOptionsCount() {
        return this.optionsCount;
    }

    public String getQuestionPrompt() {
        return this.questionPrompt;
    }

    public String getQuestionText() {
        return this.questionText;
    }

    public boolean isQuestionExists() {
        return this.questionExists;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOptions(List<OptionModel> options) {
        this.options = options;
    }

    public void setOptionsCount(int optionsCount) {
        this.optionsCount = optionsCount;
    }

    public void setQuestionExists(boolean questionExists) {
        this.questionExists = questionExists;
    }

    public void setQuestionPrompt(String questionPrompt) {
        this.questionPrompt = questionPrompt;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }
}
