/*
 * Binds live Realm reward results to card rows in a RecyclerView. Each bind loads the banner
 * through the shared Universal Image Loader with one static option set, then fills the text, label
 * and lock views from the reward. A teaser reward with an end time gets a one-second countdown,
 * stored in a map keyed by reward id, so each reward keeps a single timer however often its row is
 * rebound. The timer is then pointed at the holder that shows it now. When reloadPending is set,
 * the next bind cancels and forgets every timer before it binds.
 */
package app.rewards.detail;

import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.BaseActivity;
import com.zentalio.earthmiles.rewards.models.Reward;
import com.zentalio.earthmiles.utils.RewardsBannerImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import io.realm.RealmRecyclerViewAdapter;
import io.realm.RealmResults;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class RewardAdapter extends RealmRecyclerViewAdapter<Reward, RewardAdapter.RewardViewHolder> {

    /**
     * Built once when the class loads and shared by every adapter. It caches in memory and on
     * disk, ignores EXIF, scales exactly to the target view, and decodes as RGB_565 (two bytes per
     * pixel against four for ARGB_8888). The fade-in lasts App.imageMaxHeight milliseconds.
     */
    private static DisplayImageOptions displayOptions;

    static {
        DisplayImageOptions.Builder cfg = new DisplayImageOptions.Builder();
        cfg.cacheInMemory(true);
        cfg.cacheOnDisk(true);
        cfg.considerExifParams(false);
        cfg.imageScaleType(ImageScaleType.EXACTLY);
        cfg.bitmapConfig(Bitmap.Config.RGB_565);
        cfg.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(App.imageMaxHeight));

        displayOptions = cfg.build();
    }

    BaseActivity activity;
    RecyclerView recyclerView;
    /**
     * Running countdowns keyed by reward id. There is one entry for each teaser reward with an end
     * that has been bound since the last reload.
     */
    Map<Long, CountDownTimer> countDownTimers;
    /**
     * When true, the next onBindViewHolder cancels and drops every timer before binding, then sets
     * this back to false.
     */
    boolean reloadPending = false;

    public RewardAdapter(BaseActivity activity, RealmResults<Reward> sourceData) {
        // The true turns on the Realm adapter's automatic updates, so rows follow changes in the
        // results without manual notify calls.
        super(sourceData, true);
        this.activity = activity;
        countDownTimers = new HashMap<Long, CountDownTimer>();
        // The listener gets this adapter, so it can act on the adapter when the results change.
        sourceData.addChangeListener(new RewardsLoadedListener(this));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * Each timer is cancelled before the map is cleared. Clearing alone would only drop the
     * references and leave the countdowns ticking.
     */
    private void cancelTimers() {
        if (countDownTimers != null) {
            for (Map.Entry<Long, CountDownTimer> timers : countDownTimers.entrySet()) {
                CountDownTimer timer = timers.getValue();
                timer.cancel();
            }
            countDownTimers.clear();
        }
    }

    @Override
    public RewardViewHolder onCreateViewHolder(ViewGroup parent, int position) {

        // attachToRoot is false because RecyclerView adds the card itself; the parent is passed
        // only to supply layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.reward_item_card, parent, false);
        RewardViewHolder holder = new RewardViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(RewardViewHolder holder, int idx) {

        // Runs at the start of a bind so timers are dropped before any new one is created below.
        if (reloadPending) {
            cancelTimers();
            reloadPending = false;
        }

        final Reward reward = getItem(idx);
        // Recorded so a countdown can tell whether this row still shows its reward after the
        // holder is reused.
        holder.rewardId = reward.getId();

        ImageLoader.getInstance().displayImage(reward.getImage320x280(), holder.bannerImage, displayOptions);
        holder.partnerName.setText(reward.getRewardPartner().getName());
        holder.shortDescription.setText(reward.getShortDescription());
        // The points count is followed by " em", so 500 points shows "500 em".
        holder.earthmilesText.setText(reward.getPoints() + " em");
        holder.moneyValueText.setText(reward.getPoundValueText());
        holder.newLabel.setVisibility(reward.isNew() ? View.VISIBLE : View.GONE);
        // A sold-out reward also hides the "new" label, even when isNew is true, so sold-out wins
        // over new.
        if (reward.isHasUnallottedVouchers())
            holder.soldOutLabel.setVisibility(View.GONE);
        else {
            holder.soldOutLabel.setVisibility(View.VISIBLE);
            holder.newLabel.setVisibility(View.GONE);
        }
        holder.lockedLayout.setVisibility(reward.isLocked() ? View.VISIBLE : View.GONE);
        // Teaser text shows whenever a start is set. The countdown also needs an end, so a teaser
        // with a start and no end shows text and no timer.
        if (reward.getTeaserData() != null && reward.getTeaserData().getStart() != null) {

            long now = Calendar.getInstance().getTimeInMillis();
            holder.comingSoonText.setText(reward.getTeaserData().getText());
            CountDownTimer timer = countDownTimers.get(reward.getId());
            // A timer is created only the first time, and only for a teaser with an end; later binds
            // of the same reward reuse the running one and point it at the row that now shows it.
            if (timer == null && reward.getTeaserData().getEnd() != null) {
                // The length is the end time minus now, ticking every 1000 ms. For example, an end
                // 90 000 ms away gives about 90 ticks.
                timer = new RedeemCountdownTimer(this, reward.getTeaserData().getEnd().getTime() - now, 1000, holder, reward);
                countDownTimers.put(reward.getId(), timer);
                timer.start();
            }
            if (timer != null) {
                ((RedeemCountdownTimer) timer).holder = holder;
            }
        }
    }

    /**
     * Looks up the card's views once per inflated card and keeps them for every later bind of this
     * holder.
     */
    public class RewardViewHolder extends RecyclerView.ViewHolder {
        TextView partnerName;
        TextView shortDescription;
        TextView earthmilesText;
        TextView moneyValueText;
        TextView soldOutLabel;
        TextView newLabel;
        RewardsBannerImageView bannerImage;
        LinearLayout lockedLayout;
        TextView comingSoonText;
        TextView comingSoonTimer;
        /**
         * Id of the reward the row shows now, so a countdown writes only into its own reward's row.
         */
        long rewardId;

        public RewardViewHolder(View itemView) {
            super(itemView);
            partnerName = (TextView) itemView.findViewById(R.id.textViewRewardPartner);
            shortDescription = (TextView) itemView.findViewById(R.id.textViewRewardShortDescription);
            earthmilesText = (TextView) itemView.findViewById(R.id.textViewRewardEarthmiles);
            moneyValueText = (TextView) itemView.findViewById(R.id.textViewRewardMoneyValue);
            soldOutLabel = (TextView) itemView.findViewById(R.id.textViewSoldOut);
            newLabel = (TextView) itemView.findViewById(R.id.textViewNew);
            bannerImage = (RewardsBannerImageView) itemView.findViewById(R.id.imageViewRewardBanner);
            lockedLayout = (LinearLayout) itemView.findViewById(R.id.linearLayoutLockedReward);
            comingSoonText = (TextView) itemView.findViewById(R.id.textViewComingSoonText);
            comingSoonTimer = (TextView) itemView.findViewById(R.id.textViewComingSoonTimer);
            // There is one listener per holder. It reads the holder's adapter position at click
            // time, so it stays right as the holder is reused for other rewards.
            itemView.setOnClickListener(new RewardCardClickListener(this, RewardAdapter.this));
        }
    }
}
