package com.zentalio.earthmiles.shealth.events;

import com.zentalio.earthmiles.models.pojosforwebservice.SHealthStepAndDistancePostData;

/**
 * Posted on the event bus when a Samsung Health read ends, with the step data and status it
 * gathered.
 */
public class SHealthStatusEvent {
    private final SHealthStepAndDistancePostData healthData;

    public SHealthStatusEvent(SHealthStepAndDistancePostData healthData) {
        this.healthData = healthData;
    }

    public SHealthStepAndDistancePostData getHealthData() {
        return healthData;
    }
}
