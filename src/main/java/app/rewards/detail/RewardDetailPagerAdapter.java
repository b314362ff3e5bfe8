/*
 * Drives the swipeable reward detail screen. It pages through the live Realm results for one
 * category and tracks the reward whose header and buttons are shown by its id. Each page shows
 * only the extra information blocks of the reward at its position. The header, buy button and
 * redeem button belong to the activity and are rewritten from the current reward and actionState
 * each time updateHeader or configureButtons runs. Helper listeners receive this adapter and read
 * its reward, activity and tourGuide fields directly. The adapter also plays the swipe and redeem
 * tours and starts redeem requests.
 */
package app.rewards.detail;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.BaseActivity;
import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.managers.tour.TourPreferences;
import com.zentalio.earthmiles.models.pojosforwebservice.GlobalPrefs;
import com.zentalio.earthmiles.rewards.activities.ActivityRewardDetail;
import com.zentalio.earthmiles.rewards.enums.RewardActionState;
import com.zentalio.earthmiles.rewards.models.Reward;
import com.zentalio.earthmiles.rewards.models.RewardAdditionalInformation;
import com.zentalio.earthmiles.worker8_tourguide.Overlay;
import com.zentalio.earthmiles.worker8_tourguide.TourBackground;
import com.zentalio.earthmiles.worker8_tourguide.TourGuide;
import com.zentalio.earthmiles.worker8_tourguide.TourGuideMessage;
import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import app.web.links.LinkifyUtils;
import io.realm.RealmResults;

public class RewardDetailPagerAdapter extends PagerAdapter
{
    /**
     * The tour now playing, or null; it is cleaned up before a new swipe tour starts and when the
     * buy button is tapped.
     */
    TourGuide tourGuide;

    /**
     * Id of the reward in the header; getReward uses it to fetch that reward again once the held
     * Realm object is no longer valid.
     */
    public long rewardId;
    Reward reward;

    /**
     * Set to true when a swipe tour starts; nothing in this class sets it back to false.
     */
    boolean tourShown = false;
    /**
     * Chooses the button layout in configureButtons. It is never assigned in this class and must
     * be non-null before configureButtons runs, since switching on a null enum throws
     * NullPointerException.
     */
    RewardActionState actionState;
    /**
     * Live query results. Their size is the page count, and Realm can change them while the pager
     * is showing them.
     */
    RealmResults<Reward> rewards;
    ActivityRewardDetail activity;

    /**
     * Disabling stops taps, and GONE, unlike INVISIBLE, also frees the button's space in the
     * layout.
     */
    void hideBuyButton(){
        activity.getBuyNowButton().setEnabled(false);
        activity.getBuyNowButton().setVisibility(View.GONE);
    }

    void hideRedeemButton(){
        activity.getRedeemButton().setEnabled(false);
        activity.getRedeemButton().setVisibility(View.GONE);
    }

    /**
     * Rewrites the activity-wide header for the current reward. It sets the buy text, the partner
     * name as the collapsing title, the points with an " em" suffix (250 becomes "250 em") and the
     * short description. It then calls configureButtons, and last it starts loading the banner
     * image, whose listener is given the toolbar layout.
     */
    void updateHeader(){
        activity.getBuyNowButton().setText(getReward().getBuyNowText());
        final CollapsingToolbarLayout appBarLayout = (CollapsingToolbarLayout) activity.findViewById(R.id.collapsing_toolbar);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) activity.findViewById(R.id.coordinatorLayout);
        coordinatorLayout.setBackgroundColor(Color.parseColor("#CCCCCC"));
        appBarLayout.setTitle(getReward().getRewardPartner().getName());
        appBarLayout.setExpandedTitleTextAppearance(R.style.ExpandedAppBar);
        appBarLayout.setCollapsedTitleTextAppearance(R.style.CollapsedAppBar);

        TextView textViewToolbarRewardEMPoints = (TextView) appBarLayout.findViewById(R.id.textViewToolbarRewardEMPoints);
        TextView textViewToolbarRewardShortDescription = (TextView) appBarLayout.findViewById(R.id.textViewToolbarRewardShortDescription);

        textViewToolbarRewardEMPoints.setText(getReward().getPoints() + " em");
        textViewToolbarRewardShortDescription.setText(getReward().getShortDescription());
        configureButtons(reward);

        ImageLoader.getInstance().displayImage(getReward().getImage320x280(), (ImageView) activity.findViewById(R.id.imageViewRewardDetailBanner), displayOptions, new ImageLoadListener(this, appBarLayout));
    }

    static DisplayImageOptions displayOptions;

    /**
     * Built once and shared by all adapters. Images are cached in memory and on disk and decoded
     * at exact scale in RGB_565, which uses two bytes per pixel instead of four. They fade in over
     * App.imageMaxHeight milliseconds and show a placeholder while loading.
     */
    static
    {
        DisplayImageOptions.Builder displayImageOptions = new DisplayImageOptions.Builder();
        displayImageOptions.cacheInMemory(true);
        displayImageOptions.cacheOnDisk(true);
        displayImageOptions.considerExifParams(false);
        displayImageOptions.imageScaleType(ImageScaleType.EXACTLY);
        displayImageOptions.bitmapConfig(Bitmap.Config.RGB_565);
        displayImageOptions.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(App.imageMaxHeight));
        displayImageOptions.showImageOnLoading(R.drawable.image_loading_placeholder_image);
        displayOptions = displayImageOptions.build();
    }


    /**
     * The activity must be an ActivityRewardDetail, or the cast throws. ind must lie from 0 to
     * size minus 1, or get throws; for example, ind 2 in a set of five takes the third reward's
     * id, and that reward is then looked up again by id. The change listener is registered before
     * any page is built, so later Realm updates to the results reach it.
     */
    public RewardDetailPagerAdapter(BaseActivity activity, String setId, int ind)
    {
        this.activity = (ActivityRewardDetail) activity;
        this.rewards = EarthmilesApi.getRewardsByCategory(this.activity.getRealm(), setId);


        this.rewards.addChangeListener(new RewardsChangeListener(this));


        this.rewardId = this.rewards.get(ind).getId();
        this.reward = EarthmilesApi.getReward(this.activity.getRealm(), this.rewardId);

    }

    /**
     * A null reward is returned as is and never fetched again; only a non-null object that Realm
     * reports invalid, for example after deletion or a closed Realm, is replaced by a new lookup
     * of rewardId.
     */
    public Reward getReward()
    {
        // Reload the reward if the cached realm object is no longer valid
        if (reward != null && !reward.isValid())
        {
            reward = EarthmilesApi.getReward(this.activity.getRealm(), this.rewardId);
        }
        return reward;
    }

    /**
     * Each call builds a new listener bound to this adapter.
     */
    public ViewPager.OnPageChangeListener createPageChangeListener()
    {
        return new RewardPageChangeListener(this);
    }


    @Override
    public int getCount()
    {
        return this.rewards.size();
    }

    /**
     * Each page is keyed by its own root view, which instantiateItem returns.
     */
    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return (view == object);
    }

    /**
     * The layout is inflated without attaching it, then added to the container by hand, because
     * the adapter must add the view itself. destroyItem removes this same view.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.reward_detail_pager_layout, container, false);
        container.addView(itemView);
        populatePage(itemView, position);

        return itemView;
    }



    /**
     * Replaces any earlier tour: the old one is cleaned up first. A new tour with the Click
     * technique, the swipe message from prefs and a dimmed rectangular overlay is played on the
     * pager, but only when the activity has one. The local guide is stored in the field after
     * playOn, so the next call and the buy button can clean it up.
     */
    public void showSwipeTour(GlobalPrefs prefs)
    {
        if (tourGuide != null)
        {
            tourGuide.cleanUp();
        }


        if (activity.rewardPager != null)
        {
            tourShown = true;
            TourGuide tourGuide = TourGuide.init(activity);
            tourGuide.setTechnique(TourGuide.Technique.Click);
            TourBackground tourBackground = new TourBackground();
            tourBackground.setColor(ContextCompat.getColor(activity, R.color.theme_colour));
            tourGuide.setBackground(tourBackground);

            TourGuideMessage tourGuideMessage = new TourGuideMessage();
            tourGuideMessage.setTitle("Rewards");
            tourGuideMessage.setDescription(prefs.getTourMessages().getSwipeLeftRewardDetail());
            tourGuideMessage.setImage(R.drawable.swipe_left);
            tourGuideMessage.setBackgroundColor(ContextCompat.getColor(activity, R.color.theme_colour));
            tourGuideMessage.setGravity(Gravity.TOP);
            tourGuide.setMessage(tourGuideMessage);


            Overlay overlay = new Overlay();
            overlay.setBackgroundColor(Color.parseColor("#AA000000"));
            overlay.setStyle(Overlay.Style.Rectangle);
            tourGuide.setOverlay(overlay);

            tourGuide.playOn(activity.rewardPager);
            this.tourGuide = tourGuide;

        }


    }

    /**
     * Both buttons are shared by all pages, so each call first restores the default listeners,
     * text, backgrounds and empty icons before the switch applies the state. Without this reset,
     * for example, the red background and null listener from a sold-out reward would carry over to
     * the next reward. A state with no case keeps these defaults.
     */
    void configureButtons(Reward reward)
    {
        activity.getRedeemButton().setOnClickListener(new RewardClickListener(this,reward));
        activity.getBuyNowButton().setOnClickListener(new BuyNowClickListener(this));

        activity.getBuyNowButton().setText(reward.getBuyNowText());

        activity.getRedeemButton().setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.redeem_button_background, null));
        activity.getBuyNowButton().setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.buy_now_button_background, null));

        activity.getRedeemButton().setCompoundDrawables(null, null, null, null);
        activity.getBuyNowButton().setCompoundDrawables(null, null, null, null);

        activity.getBuyNowButton().setCompoundDrawables(null, null, null, null);

        // For example, SHOP_AND_REDEEM shows both buttons, labels redeem "Get Voucher" and puts a
        // cart icon on buy.
        switch (this.actionState)
        {
            case REDEEM:
                activity.getRedeemButton().setText("Redeem for " + reward.getPoints() + " ems (" + reward.getPoundValueText() + ")");
                hideBuyButton();
                showRedeemButton();
                break;
            // The redeem text is left as it was, because only the buy button is shown.
            case SHOP:

                hideRedeemButton();
                showBuyButton();

                activity.getBuyNowButton().setCompoundDrawables(new IconicsDrawable(activity, FontAwesome.Icon.faw_shopping_cart).colorRes(R.color.white).sizeDp(24), null, null, null);

                break;

            case SHOP_AND_REDEEM:

                activity.getRedeemButton().setText("Get Voucher");
                activity.getBuyNowButton().setCompoundDrawables(new IconicsDrawable(activity, FontAwesome.Icon.faw_shopping_cart).colorRes(R.color.white).sizeDp(24), null, null, null);
                showRedeemButton();
                showBuyButton();
                break;


            // The redeem button becomes a receipt viewer, since its listener is replaced with
            // ReceiptClickListener. The buy button stays only when the reward has an in-app
            // purchase.
            case USER_HAS_REDEEMED:

                if(reward.isHasInAppPurchase()){
                    showBuyButton();
                }
                else{
                    hideBuyButton();
                }

                showRedeemButton();

                activity.getRedeemButton().setText("View Voucher");
                activity.getRedeemButton().setVisibility(View.VISIBLE);
                activity.getRedeemButton().setOnClickListener(new ReceiptClickListener(this,reward));
                activity.getRedeemButton().setCompoundDrawables(new IconicsDrawable(activity,CommunityMaterial.Icon.cmd_receipt).colorRes(R.color.white).sizeDp(24), null, null, null);
                break;

            case CHALLENGE_LEADERBOARD:
                activity.getRedeemButton().setText("Show Challenge Leaderboard");
                hideBuyButton();
                showRedeemButton();

                activity.getRedeemButton().setOnClickListener(new ChallengeStatsClickListener(this,reward));
                activity.getRedeemButton().setCompoundDrawables(new IconicsDrawable(activity, CommunityMaterial.Icon.cmd_trophy).colorRes(R.color.white).sizeDp(24), null, null, null);
                break;
            case ENTER_CHALLENGE:
                activity.getRedeemButton().setText("Enter Challenge");
                hideBuyButton();
                showRedeemButton();
                activity.getRedeemButton().setCompoundDrawables(new IconicsDrawable(activity, CommunityMaterial.Icon.cmd_trophy).colorRes(R.color.white).sizeDp(24), null, null, null);
                break;

            // With an in-app purchase, only the buy button shows. Otherwise both show: redeem is
            // disabled after showRedeemButton has enabled it, so the order matters. The buy button
            // is relabelled and its listener is swapped to EarnPointsClickListener, which opens
            // the add-friends screen instead of the product screen.
            case INSUFFICIENT_POINTS:
                if(reward.isHasInAppPurchase()){
                    hideRedeemButton();
                    showBuyButton();
                    activity.getBuyNowButton().setCompoundDrawables(new IconicsDrawable(activity, FontAwesome.Icon.faw_shopping_cart).colorRes(R.color.white).sizeDp(24), null, null, null);
                }
                else{
                    showRedeemButton();
                    showBuyButton();
                    activity.getRedeemButton().setEnabled(false);
                    activity.getBuyNowButton().setEnabled(true);
                    activity.getRedeemButton().setText("Not enough ems");
                    activity.getBuyNowButton().setText("Earn 50 ems");
                    activity.getBuyNowButton().setOnClickListener(new EarnPointsClickListener(this));
                    // setCompoundDrawables draws only drawables whose bounds are set, so this
                    // resource drawable is placed with its intrinsic bounds instead.
                    activity.getBuyNowButton().setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.coins_icon, null), null, null, null);
                }


                break;

            // The null listener makes the enabled button do nothing. The red colour replaces the
            // default background until the next configureButtons call restores it.
            case SOLD_OUT:
                activity.getRedeemButton().setBackgroundColor(Color.parseColor("#b71c1c"));
                activity.getRedeemButton().setText("Sold Out");
                hideBuyButton();
                showRedeemButton();
                activity.getRedeemButton().setCompoundDrawables(new IconicsDrawable(activity, CommunityMaterial.Icon.cmd_emoticon_sad).colorRes(R.color.white).sizeDp(24), null, null, null);
                activity.getRedeemButton().setOnClickListener(null);
                break;


            case COMING_SOON:


                hideBuyButton();
                showRedeemButton();
                activity.getRedeemButton().setBackgroundColor(Color.parseColor("#2c3e50"));
                // The label comes from the reward's teaser data, which must be non-null in this
                // state.
                activity.getRedeemButton().setText(reward.getTeaserData().getBtnText());
                activity.getRedeemButton().setOnClickListener(null);
                activity.getRedeemButton().setCompoundDrawables(new IconicsDrawable(activity, CommunityMaterial.Icon.cmd_clock).colorRes(R.color.white).sizeDp(24), null, null, null);
                break;


            case NOT_ACTIVE:
                hideBuyButton();
                showRedeemButton();

                activity.getRedeemButton().setBackgroundColor(Color.parseColor("#FF2C4A5C"));
                activity.getRedeemButton().setText("Reward now ended! See other rewards...");
                // Tapping hands control to NextPageClickListener, which receives this adapter.
                activity.getRedeemButton().setOnClickListener(new NextPageClickListener(this));
                activity.getRedeemButton().setCompoundDrawables(new IconicsDrawable(activity, CommunityMaterial.Icon.cmd_alert_box).colorRes(R.color.white).sizeDp(24), null, null, null);

                break;

        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // Removes the same root view that instantiateItem added and returned as the key.
        container.removeView((View) object);
    }

    void showBuyButton()
    {
        activity.getBuyNowButton().setEnabled(true);
        activity.getBuyNowButton().setVisibility(View.VISIBLE);
    }

    void showRedeemButton()
    {
        activity.getRedeemButton().setEnabled(true);
        activity.getRedeemButton().setVisibility(View.VISIBLE);
    }

    /**
     * Fills a page from the reward at its position, not from the reward field. The info block gets
     * a 60dp bottom margin only when there are two or more entries; at a density of 2.0 that is
     * 120 pixels, and with one entry or none it is 0. Each entry adds a row with its title and a
     * linkified body, in list order.
     */
    void populatePage(View view, int position)
    {
        Reward reward = this.rewards.get(position);


        LinearLayout rewardDetailAdditionalInformationContainer = (LinearLayout) view.findViewById(R.id.rewardInfoLinearLayout);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams
                (
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
                );

                params.setMargins(0, 0, 0, (reward.getAdditionalInformation().size() > 1 ? (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 60, activity.getResources().getDisplayMetrics()) : 0));
        rewardDetailAdditionalInformationContainer.setLayoutParams(params);




        for (RewardAdditionalInformation additionalInfo : reward.getAdditionalInformation())
        {
            // The row is inflated with no parent, so the layout attributes on its root in XML are
            // not applied when it is added below.
            View rowView = LayoutInflater.from(this.activity).inflate(R.layout.reward_detail_additional_information_layout, null, false);

            TextView infoTitleTextView = (TextView) rowView.findViewById(R.id.infoTitleTextView);
            TextView infoBodyTextView = (TextView) rowView.findViewById(R.id.infoBodyTextView);
            infoTitleTextView.setText(additionalInfo.getTitle());
            infoBodyTextView.setText(additionalInfo.getBody());
            LinkifyUtils.linkify(infoBodyTextView);
            rewardDetailAdditionalInformationContainer.addView(rowView);
        }
    }

    /**
     * Shows the progress indicator, then sends the redeem request for the reward's id only while
     * the activity's Realm is open. RedeemResponseHandler receives this adapter to handle the
     * reply.
     */
    void redeemReward(Reward reward)
    {
        this.activity.showProgressIndicator();
        if (this.activity.getRealm() != null && !this.activity.getRealm().isClosed())
        {
            EarthmilesApi.redeemReward(this.activity.getRealm(),reward.getId(), new RedeemResponseHandler(this));
        }
    }

    /**
     * Plays a one-time tour on the redeem button, or on the buy button when redeem is not visible.
     * Only the enabled-redeem case gets a themed background. The done flag is committed right
     * after playOn, so the tour does not appear again even if it is dismissed at once. Taps on the
     * overlay go to PrefsFetchClickListener, which receives this adapter.
     */
    public void showRedeemTour(GlobalPrefs prefs)
    {
        TourGuide tourGuide;

        // Setup the tour information
        String content;

        // Determine if they've been shown the tour already, get from shared preferences
        final TourPreferences tourPreferences = new TourPreferences(activity.getSharedPreferences(App.preferencesName,activity.MODE_PRIVATE));
        // getOr(false) treats a missing key as "not shown yet".
        final Boolean tourRewardRedeemDone = (Boolean) tourPreferences.tourRewardRedeemDone().getOr(false);

        if (tourRewardRedeemDone.equals(false))
        {
            // Determine information to show based on the state of the redeem button
            TourBackground tourBackground = null;
            Button buttonToHighlight;
            if (activity.getRedeemButton().isEnabled())
            {
                // If the button is enabled we want to show how to redeem a reward.
                content = prefs.getTourMessages().getRewardsDetailPageRedeemButtonEnabled();
                tourBackground = new TourBackground();
                tourBackground.setColor(ContextCompat.getColor(activity, R.color.theme_colour));
            }
            else
            {
                // otherwise show the message for a disabled redeem button
                content = prefs.getTourMessages().getRewardsDetailPageRedeemButtonDisabled();
            }

            tourGuide = TourGuide.init(activity);
            tourGuide.setTechnique(TourGuide.Technique.Click);
            tourGuide.setBackground(tourBackground);

            TourGuideMessage tourGuideMessage = new TourGuideMessage();
            tourGuideMessage.setTitle("Reward redemption");
            tourGuideMessage.setDescription(content);
            tourGuideMessage.setBackgroundColor(ContextCompat.getColor(activity, R.color.theme_colour));
            tourGuideMessage.setImage(R.drawable.concert1);
            tourGuideMessage.setGravity(Gravity.TOP);
            tourGuide.setMessage(tourGuideMessage);

            Overlay overlay = new Overlay();
            overlay.setBackgroundColor(Color.parseColor("#AA000000"));
            overlay.setStyle(Overlay.Style.Rectangle);
            overlay.setOnClickListener(new PrefsFetchClickListener(this));


            tourGuide.setOverlay(overlay);

            // Stored before playing so the buy button's listener can clean this tour up.
            this.tourGuide = tourGuide;

            // In a state such as SHOP the redeem button is GONE, so the tour highlights the buy
            // button instead.
            if (activity.getRedeemButton().getVisibility() == View.VISIBLE)
            {
                buttonToHighlight = activity.getRedeemButton();
            }
            else
            {
                buttonToHighlight = activity.getBuyNowButton();
            }

            tourGuide.playOn(buttonToHighlight);
            // Update the shared preference key to say they've viewed the redeem tour now
            ((TourPreferences) tourPreferences.tourRewardRedeemDone().put(true)).commit();
        }
    }
}
