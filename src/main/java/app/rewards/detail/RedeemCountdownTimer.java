/*
 * Each tick formats the remaining time as text on the row. At the end, the timer removes this
 * reward's entry from the owning adapter's timer map, asks for a fresh copy of the reward by id
 * and hides the lock overlay. Every write to the row first compares the holder's current reward id
 * with the id captured at construction, because the list recycles holders for other rewards.
 */
package app.rewards.detail;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.rewards.models.Reward;

import java.util.ArrayList;

/**
 * Counts down on the locked list row of its reward, showing the time left, then unlocks the row and
 * refreshes the reward. A row rebound to another reward is left alone.
 */
class RedeemCountdownTimer extends CountDownTimer
{
    final RewardAdapter owner;
    RewardAdapter.RewardViewHolder holder;
    final long rewardId;
    final Reward reward;

    RedeemCountdownTimer(RewardAdapter owner, long millisInFuture, long countDownInterval, RewardAdapter.RewardViewHolder holder, Reward reward)
    {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
        this.holder = holder;
        this.reward = reward;
        // The id is copied here so the row checks and the final fetch still have it if the Realm
        // object later turns invalid.
        this.rewardId = reward.getId();
    }

    @Override
    public void onFinish()
    {
        // Halts any scroll in progress in the list before the row below is changed.
        owner.recyclerView.stopScroll();

        if (holder.rewardId == rewardId)
            holder.comingSoonTimer.setText("Done");

        // The timer map is keyed by reward id; its entry is cancelled and removed only while the
        // Realm object is still valid, since an invalid object cannot give its id.
        if (this.reward != null && this.reward.isValid())
        {
            owner.countDownTimers.get(this.reward.getId()).cancel();
            owner.countDownTimers.remove(this.reward.getId());
        }

        // The fetch uses the captured id and runs only while the activity's Realm is open.
        if (owner.activity.getRealm() != null && !owner.activity.getRealm().isClosed())
        {
            EarthmilesApi.fetchReward(owner.activity.getRealm(), rewardId, null);
        }

        if (holder.rewardId == rewardId)
            holder.lockedLayout.setVisibility(View.GONE);
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        // A closed screen stops the countdown, so the timer no longer holds it or its rows.
        if (owner.activity.isDestroyed())
        {
            cancel();
            return;
        }

        // Example: 183,605,000 ms gives 5 seconds, 0 minutes, 3 hours (51 % 24) and 2 days, shown
        // as "2 days 3 hours 5 seconds". A zero day, hour or minute part is left out, but seconds
        // always appear.
        long second = millisUntilFinished / 1000 % 60;
        long minute = millisUntilFinished / (1000 * 60) % 60;
        long hour = millisUntilFinished / (1000 * 60 * 60) % 24;
        long day = millisUntilFinished / (1000 * 60 * 60 * 24);
        // in milliseconds

        ArrayList<String> messages = new ArrayList<>();

        if (day > 0)
        {
            String dayMessage = day + " day";
            if (day > 1)
            {
                dayMessage += "s";
            }
            messages.add(dayMessage);
        }

        if (hour > 0)
        {
            messages.add("" + hour + " hours");
        }

        if (minute > 0)
        {
            messages.add("" + minute + " minutes");
        }

        messages.add("" + second + " seconds");

        if (holder.rewardId == rewardId)
            holder.comingSoonTimer.setText(TextUtils.join(" ", messages));
    }
}
