/*
 * Holds one survey answer: the chosen option id and free text.
 */
package com.zentalio.earthmiles.survey.models;

public class AnswerModel {
    public AnswerModel(int option_id, String other){
        this.option_id = option_id;
        this.other = other;
    }

    int option_id;
    String other;
}
