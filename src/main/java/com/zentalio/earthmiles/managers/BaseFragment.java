package com.zentalio.earthmiles.managers;

import android.app.Fragment;

import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.analytics.data.EventPropertiesBuilder;

import java.util.Calendar;

/**
 * Base fragment that tracks screen time for analytics.
 */
public class BaseFragment extends Fragment {

    private EventPropertiesBuilder eventProperties;

    private long screenStartTime;

    /**
     * Null turns off all screen-time tracking. Subclasses return a name to turn it on.
     */
    public String getScreenName() {
        return null;
    }

    /**
     * Sets event properties. To be used initially and to update the
     * event props if they change
     *
     * @param eventProperties - The event properties builder
     */
    public void setEventProperties(EventPropertiesBuilder eventProperties) {
        this.eventProperties = eventProperties;
    }

    /**
     * Snapshot current time to start when the screen starts
     */
    public void startTimer() {
        this.screenStartTime = Calendar.getInstance().getTimeInMillis();
    }

    /**
     * Send screen tracking event to analytics
     */
    public void trackScreenTime() {
        // For example, a start of 5000 and a tracked time of 12000 reports 7000 ms. If startTimer
        // never ran, screenStartTime is 0 and the duration equals the current epoch milliseconds.
        if (getScreenName() != null) {
            long screenEndTime = Calendar.getInstance().getTimeInMillis();
            long screenTimeMills = screenEndTime - screenStartTime;
            EMAnalyticsManager.trackScreenTime(getScreenName(), screenStartTime, screenTimeMills, eventProperties);
        }
    }

    /**
     * Override to track screen when user sees the screen
     *
     * @param isVisibleToUser - Boolean indicating if the user can see the screen
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // getView() is null before the view exists, so visibility changes then neither start nor
        // report timing.
        if (getScreenName() != null && isVisibleToUser && (getView() != null)) {
            screenStartTime = Calendar.getInstance().getTimeInMillis();
        } else if (getScreenName() != null && !isVisibleToUser && (getView() != null)) {
            trackScreenTime();
        }
    }
}
