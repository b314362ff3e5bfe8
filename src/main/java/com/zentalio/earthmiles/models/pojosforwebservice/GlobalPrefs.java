package com.zentalio.earthmiles.models.pojosforwebservice;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm model of the app-wide settings the server hands out, stored as a single row: the fitness
 * apps it knows, the tour texts, the sharing link, how long a reward card must be seen to count
 * (in seconds) and the rate-the-app prompt settings (times in minutes).
 */
public class GlobalPrefs extends RealmObject {
    private RealmList<AllTrackingApp> allFitnessAppsList;
    private TourMessages tourMessages;
    private String sharingUrl;
    private double rewardCardViewDuration;
    private int apprateInitialLaunchCount;
    private String apprateText;
    private long appratePauseAfterCrashMins;
    private long apprateInstalledSinceMins;
    private long apprateMinMonitoringTimeMins;

    public RealmList<AllTrackingApp> getAllFitnessAppsList() {
        return allFitnessAppsList;
    }

    public TourMessages getTourMessages() {
        return tourMessages;
    }

    public String getSharingUrl() {
        return sharingUrl;
    }

    public double getRewardCardViewDuration() {
        return rewardCardViewDuration;
    }

    public int getApprateInitialLaunchCount() {
        return apprateInitialLaunchCount;
    }

    public String getApprateText() {
        return apprateText;
    }

    public long getAppratePauseAfterCrashMins() {
        return appratePauseAfterCrashMins;
    }

    public long getApprateInstalledSinceMins() {
        return apprateInstalledSinceMins;
    }

    public long getApprateMinMonitoringTimeMins() {
        return apprateMinMonitoringTimeMins;
    }
}
