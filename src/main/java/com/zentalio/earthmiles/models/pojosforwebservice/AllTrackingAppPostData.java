/*
 * Carries a list of AllTrackingApp records under the name allFitnessAppsList; it stays null until
 * set, and the getter hands back the stored list itself.
 */
package com.zentalio.earthmiles.models.pojosforwebservice;

import java.util.ArrayList;

public class AllTrackingAppPostData {
    private ArrayList<AllTrackingApp> allFitnessAppsList;

    public ArrayList<AllTrackingApp> getAllFitnessAppsList() {
        return allFitnessAppsList;
    }

    public void setAllFitnessAppsList(ArrayList<AllTrackingApp> allFitnessAppsList) {
        this.allFitnessAppsList = allFitnessAppsList;
    }
}
