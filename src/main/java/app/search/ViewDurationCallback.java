/*
 * Once global prefs arrive, decides whether a timed card view counts as an impression. If the view
 * lasted longer in seconds than the prefs' threshold, it queues a UsageSession with the person id,
 * the reward id, the fragment's visibleSince and the duration in milliseconds. A failed prefs
 * fetch queues nothing.
 */
package app.search;

import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.analytics.data.UsageSession;
import com.zentalio.earthmiles.managers.networking.NetworkResponse;
import com.zentalio.earthmiles.models.pojosforwebservice.GlobalPrefs;
import com.zentalio.earthmiles.profile.models.Person;
import com.zentalio.earthmiles.rewards.models.Reward;

class ViewDurationCallback implements NetworkResponse {
    final RewardScrollListener scroll;
    final Long durationMs;
    final Person person;
    final Reward reward;

    ViewDurationCallback(RewardScrollListener scroll, Long durationMs, Person person, Reward reward) {

        this.scroll = scroll;
        this.durationMs = durationMs;
        this.person = person;
        this.reward = reward;
    }

    @Override
    public void onResult(Type result, Object data) {
        if (result == Type.SUCCESS) {
            GlobalPrefs prefs = (GlobalPrefs) data;
            // For example, 4 500 ms becomes 4.5 s. With a threshold of 3 it is queued; a view of
            // exactly 3 s is not, because the test is strictly greater.
            double actualDuration = durationMs / 1000.0;
            if (actualDuration > prefs.getRewardCardViewDuration()) {
                Long personId = person.getId();
                Long rewardId = reward.getId();
                // This is read when the reply arrives. The scroll listener has already restarted
                // the clock, so it holds the start of the next card's span, not the measured
                // one's.
                long visibleSince = scroll.fragment.visibleSince;
                EMAnalyticsManager.queueRewardImpressions(new UsageSession(personId, rewardId, visibleSince, durationMs));
            }
        }
    }
}
