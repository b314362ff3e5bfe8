/*
 * Runs the app's main screen: a ViewPager of top-level pages kept in step with a bottom navigation
 * bar, with toolbar chrome that changes per tab. onCreate builds the views, fetches the
 * notification count and latest version, then picks the starting tab from the intentTabName extra.
 * Each tab switch goes through applyTabChrome, which records the tab so onCreateOptionsMenu can
 * apply it again once menu items exist. The lifecycle methods start and stop rating monitoring,
 * reload global prefs and the person, and may start the first-run tour. Network replies are
 * handled by callback objects that receive this activity.
 */
package com.zentalio.earthmiles.views;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.firebase.FcmTokenRegistrar;
import com.zentalio.earthmiles.managers.BaseActivity;
import com.zentalio.earthmiles.managers.BaseFragment;
import com.zentalio.earthmiles.managers.EMLinearLayoutManager;
import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.analytics.data.EventPropertiesBuilder;
import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;
import com.zentalio.earthmiles.managers.tour.TourPreferences;
import com.zentalio.earthmiles.models.pojosforwebservice.GlobalPrefs;
import com.zentalio.earthmiles.profile.models.Person;
import com.zentalio.earthmiles.rewards.activities.ActivityRewardDetail;
import com.zentalio.earthmiles.settings.ActivitySettings;
import com.zentalio.earthmiles.trackers.activities.TrackingAppsActivity;
import com.zentalio.earthmiles.utils.GeneralUtils;
import com.zentalio.earthmiles.worker8_tourguide.TourGuide;
import com.google.firebase.iid.FirebaseInstanceId;

import app.main.navigation.BottomNavigation;
import app.main.navigation.MainPagerAdapter;
import app.search.RewardCategoryFragment;
import app.search.RewardsHostFragment;
import app.survey.SurveyView;

import fr.nicolaspomepuy.discreetapprate.AppRate;
import fr.nicolaspomepuy.discreetapprate.AppRateTheme;
import fr.nicolaspomepuy.discreetapprate.RetryPolicy;

/**
 * This is the main Activity that hosts all top level Fragments in a Top + Bottom bar Navigation paradigm.
 */
public class ActivityMain extends BaseActivity {

    // Widgets
    public static MainPagerAdapter pagerAdapter;
    /**
     * Page indexes used by the select methods: 0 News, 1 Rewards, 2 Search, 3 Vouchers, 4 Me.
     */
    ViewPager viewPager;
    LinearLayout rewardLocationChooserLayout;
    private ImageView rewardLocationChooserIcon;
    TextView rewardLocationTextView;
    SurveyView surveyView;
    /**
     * Any tour guide on screen is cleaned up before each tour step and on every resume, so only
     * one is shown at a time.
     */
    public TourGuide tourGuide;


    private Toolbar toolbar;
    /**
     * These stay null until onCreateOptionsMenu runs, which can be after the first applyTabChrome
     * call, so every use goes through setItemVisible.
     */
    private MenuItem trackingAppItem;
    private MenuItem userSettingsItem;
    private MenuItem helpCentreItem;
    /**
     * The tab whose chrome applyTabChrome last applied, applied again once the menu exists.
     */
    private int chromeTabId;
    /**
     * Home-icon drawables swapped by applyTabChrome: add-friend on most tabs, notifications on the
     * Me tab.
     */
    private Drawable addFriendIcon;
    private Drawable notificationIcon;
    private TextView notificationBadgeCount;
    private ImageView toolbarHomeIcon;
    private FrameLayout toolbarHomeIconFrame;
    /**
     * Read by updateNotificationBadge and by the Me tab branch of applyTabChrome; a value of 0 or
     * less keeps the badge hidden.
     */
    int notificationCount = 0;
    /**
     * Set once the welcome banner has been shown, so it appears at most once per instance of this
     * activity.
     */
    boolean notificationShown = false;
    /**
     * When true, blocks both the points banner and the survey question request.
     */
    boolean notificationsDisabled = false;
    /**
     * When true, onPause re-enables scrolling on the first reward category list, then clears the
     * flag so this happens once per request.
     */
    boolean needsListRefresh = false;

    /**
     * Loaded in onStart and given a change listener there; onStop removes its listeners, so each
     * start adds exactly one.
     */
    Person person;
    /**
     * Taken from the intent in initViews; false when the extra is absent.
     */
    private boolean userJustLoggedIn;

    final void checkSHealthReporting() {
        // Asynchronous: the reply is handled later by SHealthCheckCallback, which holds this
        // activity.
        EMRESTClientManager.getApiService().shouldReportShealth().enqueue(new SHealthCheckCallback(this));
    }

    void showRecentPointsNotification() {
        // The Realm may be closed or missing during teardown; reading the person then would fail,
        // so nothing is done.
        if (getRealm() != null && !getRealm().isClosed()) {
            Person p = EarthmilesApi.getPerson(getRealm());
            String title = "";
            String message = "";

            if (p != null) {
                title = p.getNotifTitle();
                message = p.getNotifMessage();
            }

            // A missing or empty title means there is nothing to show, and the flags stop repeats
            // and respect a disabled state.
            if (title != null && !title.isEmpty() && !notificationsDisabled && !notificationShown) {

                // Show the notification only once
                notificationShown = true;

                String event = EMAnalyticsManager.welcomeNotificationShown;
                EventPropertiesBuilder epb = new EventPropertiesBuilder();
                epb.addProperty("notif_title", title);
                epb.addProperty("notif_message", message);
                EMAnalyticsManager.trackEvent(event, epb);

                com.zentalio.earthmiles.utils.TopBanner banner = com.zentalio.earthmiles.utils.TopBanner.make(this);
                banner.setText(title, message);
                banner.show();
            }

            Log.d("XXX", "Recently accumulated points notification: " + title + " --- " + message);
        }
    }

    void fetchSurveyQuestion() {
        // No new question is asked for while one is expanded on screen or while notifications are
        // disabled.
        if ((surveyView != null && surveyView.isExpanded() == true) || notificationsDisabled == true) {
            // Nothing to request in this state
        } else {
            EMRESTClientManager.getApiService().getSurveyQuestion().enqueue(new SurveyQuestionCallback(this));
        }
    }

    void readLoginExtra() {
        userJustLoggedIn = getIntent().getBooleanExtra("userJustLoggedIn", false);
    }

    void initViews() {
        readLoginExtra();
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        rewardLocationChooserLayout = (LinearLayout) findViewById(R.id.reward_location_chooser_layout);
        rewardLocationChooserIcon = (ImageView) findViewById(R.id.rewardLocationChooserIcon);
        rewardLocationTextView = (TextView) findViewById(R.id.rewardLocationTextView);
        toolbarHomeIcon = (ImageView) findViewById(R.id.imageViewToolbarHomeIcon);
        toolbarHomeIconFrame = (FrameLayout) findViewById(R.id.frameLayoutToolbarHomeIcon);
        notificationBadgeCount = (TextView) findViewById(R.id.notificationBadgeCount);

        // Listeners and the adapter must be in place before any select method runs, since those
        // drive viewPager and the chrome views.
        rewardLocationChooserLayout.setOnClickListener(new ActivityMainClickListener(this));
        viewPager.addOnPageChangeListener(new ViewPagerPageListener(this));
        
        pagerAdapter = new MainPagerAdapter(this, getFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // With the five page indexes used here, a limit of four keeps every page attached
        // whichever page is current.
        viewPager.setOffscreenPageLimit(4);

        // The toolbar must be set as the action bar before applyTabChrome runs, because that
        // method calls getSupportActionBar.
        setupToolbar();
        setupTabSync();
    }

    void setupTabSync() {

        // Setup a listener for bottom tab selection
        BottomNavigation.setup(this, new BottomBarTabListener(this));
    }


    /**
     * Allows setting the main Activity's Toolbar.
     */
    void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
    }

    void fetchNotificationCount() {
        // The count is requested here and again on every resume; NotificationCountCallback handles
        // the reply.
        EMRESTClientManager.getApiService().getNotificationCount().enqueue(new NotificationCountCallback(this));
    }

    /**
     * Asks the server for the latest Android version. AndroidVersionUpdateCallback offers the update
     * when it is newer, and otherwise calls onAppUpToDate.
     */
    void fetchLatestAndroidVersion() {
        EMRESTClientManager.getApiService().getLatestAndroidVersion().enqueue(new AndroidVersionUpdateCallback(this));
    }

    /**
     * Called when the installed version is the latest one: there is nothing to offer.
     */
    void onAppUpToDate() {
        Log.d("XXX", "App version is up to date");
    }

    /**
     * Each select method moves the pager, marks the matching bottom-bar tab and applies that tab's
     * chrome, keeping all three in step.
     */
    void selectMeTab() {
        viewPager.setCurrentItem(4, true);
        BottomNavigation.getBottomBar().selectTabWithId(BottomNavigation.tabMeId);
        applyTabChrome(BottomNavigation.tabMeId);
    }

    void selectNewsTab() {
        viewPager.setCurrentItem(0, true);
        BottomNavigation.getBottomBar().selectTabWithId(BottomNavigation.tabNewsId);
        applyTabChrome(BottomNavigation.tabNewsId);
    }

    void selectRewardsTab() {
        viewPager.setCurrentItem(1, true);
        BottomNavigation.getBottomBar().selectTabWithId(BottomNavigation.tabRewardsId);
        applyTabChrome(BottomNavigation.tabRewardsId);
    }

    void selectSearchTab() {
        viewPager.setCurrentItem(2, true);
        BottomNavigation.getBottomBar().selectTabWithId(BottomNavigation.tabSearchId);
        applyTabChrome(BottomNavigation.tabSearchId);
    }

    void selectVouchersTab() {
        viewPager.setCurrentItem(3, true);
        BottomNavigation.getBottomBar().selectTabWithId(BottomNavigation.tabVouchersId);
        applyTabChrome(BottomNavigation.tabVouchersId);
    }

    /**
     * Shows the first run prompt.
     */
    public void showFirstRunPrompt() {
        // Global prefs load first and are handed to ProfileTourStep, which decides what to show
        // from them.
        EarthmilesApi.loadGlobalPrefs(getRealm(), new ProfileTourStep(this));
    }

    public void showTourStepOne() {
        if (tourGuide != null) {
            tourGuide.cleanUp();
        }

        // Steps one to three follow the same pattern: clear the current guide, then let the step's
        // handler act on freshly loaded prefs.
        EarthmilesApi.loadGlobalPrefs(getRealm(), new RewardsTourStep(this));
    }

    public void showTourStepTwo() {
        if (tourGuide != null) {
            tourGuide.cleanUp();
        }

        EarthmilesApi.loadGlobalPrefs(getRealm(), new TourGuideStarter(this));
    }

    public void showTourStepThree() {
        if (tourGuide != null) {
            tourGuide.cleanUp();
        }

        EarthmilesApi.loadGlobalPrefs(getRealm(), new RewardLocationTourStep(this));
    }

    void updateNotificationBadge() {
        // The badge is only refreshed while the Me page is current; other tabs hide it through
        // applyTabChrome.
        if (viewPager.getCurrentItem() == 4) {
            if (notificationCount > 0) {
                notificationBadgeCount.setText(String.valueOf(notificationCount));
                notificationBadgeCount.setVisibility(View.VISIBLE);
            } else {
                notificationBadgeCount.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_layout);

        com.appsflyer.AppsFlyerLib.sendTracking(getApplicationContext());

        Log.d("EMFirebase", "FCM Token: " + FirebaseInstanceId.getInstance().getToken());
        // Sends the current Firebase messaging token so the server can address push messages to
        // this install.
        FcmTokenRegistrar.sendFcmToken(this, FirebaseInstanceId.getInstance().getToken());

        // Must come before the select calls below, which need viewPager, the toolbar and the
        // bottom bar set up.
        initViews();

        fetchNotificationCount();
        fetchLatestAndroidVersion();

        // Loaded before any tab is selected, since applyTabChrome puts addFriendIcon on the home
        // icon straight away.
        addFriendIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.add_friend_icon, null);
        notificationIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.notification_icon, null);

        if (getIntent().getStringExtra("intentTabName") != null) {
            String tabName = getIntent().getStringExtra("intentTabName");
            // Rewards is selected first, so an unknown name or a reward-detail launch leaves the
            // Rewards tab current. For example, REWARDDETAIL with intentTabData 42 selects
            // Rewards, tracks reward_id "42" and opens ActivityRewardDetail on top.
            selectRewardsTab();
            if (tabName.equalsIgnoreCase("news")) {
                selectNewsTab();
            } else if (tabName.equalsIgnoreCase("rewards")) {
                selectRewardsTab();
            } else if (tabName.equalsIgnoreCase("search")) {
                selectSearchTab();
            } else if (tabName.equalsIgnoreCase("vouchers")) {
                selectVouchersTab();
            } else if (tabName.equalsIgnoreCase("mepage")) {
                EMAnalyticsManager.trackEvent(EMAnalyticsManager.launchedWithProfile);
                selectMeTab();
            } else if (tabName.equalsIgnoreCase("rewarddetail")) {
                long rewardId = getIntent().getLongExtra("intentTabData", -1L);
                // -1 marks a missing id; then nothing is tracked or opened.
                if (rewardId != -1L) {
                    String event = EMAnalyticsManager.launchedWithRewardDetail;
                    EventPropertiesBuilder epb = new EventPropertiesBuilder();
                    epb.addProperty("reward_id", String.valueOf(rewardId));
                    EMAnalyticsManager.trackEvent(event, epb);

                    Intent i = new Intent(this, ActivityRewardDetail.class);
                    i.putExtra("reward_id", rewardId);
                    startActivity(i);
                }
            }
        } else {
            // Select Rewards tab by default
            selectRewardsTab();
        }
    }

    /**
     * Every item starts hidden. Only applyTabChrome makes items visible, through setItemVisible,
     * which skips items that are not created yet, so the current tab's chrome is applied again here.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_main, menu);

        // Item lookups rely on the ids in menu_activity_main; a missing id would leave the item
        // null and the setIcon call below would fail.
        trackingAppItem = menu.findItem(R.id.action_tracking_app);
        helpCentreItem = menu.findItem(R.id.action_help_centre);
        userSettingsItem = menu.findItem(R.id.action_user_settings);

        Drawable appIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.tracking_app_icon, null);
        Drawable helpIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.help_centre_icon, null);
        Drawable settingsIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.settings_icon, null);

        trackingAppItem.setIcon(appIcon);
        trackingAppItem.setVisible(false);

        helpCentreItem.setIcon(helpIcon);
        helpCentreItem.setVisible(false);

        userSettingsItem.setIcon(settingsIcon);
        userSettingsItem.setVisible(false);

        // Earlier applyTabChrome calls found the items null and skipped them, so the recorded
        // tab's chrome is applied again now that they exist.
        applyTabChrome(chromeTabId);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        if (item.getItemId() == R.id.action_tracking_app) {
            EMAnalyticsManager.trackEvent(EMAnalyticsManager.clickedTrackers, null);
            startActivity(new Intent(this, TrackingAppsActivity.class));
        } else if (item.getItemId() == R.id.action_user_settings) {
            EMAnalyticsManager.trackEvent(EMAnalyticsManager.clickedSettings, null);
            startActivity(new Intent(this, ActivitySettings.class));
        } else if (item.getItemId() == R.id.action_help_centre) {
            startActivity(new Intent(this, ActivityHelpCentre.class));
        }

        // Returns true for any item, including ones not matched above.
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Tells the visible page it is hidden while paused; onResume reverses this for the page
        // current at that time.
        BaseFragment currentFragment = (BaseFragment) pagerAdapter.getCachedFragment(viewPager.getCurrentItem());

        if (currentFragment != null) {
            currentFragment.setUserVisibleHint(false);
        }

        if (needsListRefresh) {
            // Assumes the Rewards host at page 1 and its first category page at 0 are both cached
            // when the flag is set.
            RewardsHostFragment rewardsHostFragment = (RewardsHostFragment) pagerAdapter.getCachedFragment(1);
            RewardCategoryFragment rewardCategoryFragment = (RewardCategoryFragment) rewardsHostFragment.pagerAdapter.getCachedFragment(0);
            ((EMLinearLayoutManager) rewardCategoryFragment.getRecyclerView().getLayoutManager()).enableScrolling();
            needsListRefresh = false;
        }

        // Runs on every pause, so the last update time is saved whenever the screen leaves the
        // foreground.
        EarthmilesApi.syncLastTimeUpdate();
    }

    @Override
    protected void onResume() {
        super.onResume();

        BaseFragment currentFragment = (BaseFragment) pagerAdapter.getCachedFragment(viewPager.getCurrentItem());

        if (currentFragment != null) {
            currentFragment.setUserVisibleHint(true);
        }

        // Monitoring starts here and ends in onStop.
        AppRate appRate = AppRate.with(this);
        appRate.debug(true);
        appRate.startMonitoring();

        EarthmilesApi.loadGlobalPrefs(getRealm(), new PrefsResponseHandler(this));

        // Run the person load task after a short delay
        PersonLoadTask personLoadTask = new PersonLoadTask(this);
        // The person load runs one second later on the main thread, wrapped in TaskRunnable with
        // this activity.
        Handler lifecycleHandler = new Handler(Looper.getMainLooper());
        TaskRunnable taskRunnable = new TaskRunnable(this, personLoadTask);
        lifecycleHandler.postDelayed(taskRunnable, 1000);

        if (tourGuide != null) {
            tourGuide.cleanUp();
        }

        // Run first time user experience
        SharedPreferences sharedPreferences = getSharedPreferences(App.preferencesName, Context.MODE_PRIVATE);
        TourPreferences tourPreferences = new TourPreferences(sharedPreferences);

        // Until tourMeTabDone is stored as true, each resume starts the first-run prompt again; an
        // absent value counts as false.
        if ((Boolean) tourPreferences.tourMeTabDone().getOr(false)) {

        } else {
            showFirstRunPrompt();
        }

        EMRESTClientManager.getApiService().getNotificationCount().enqueue(new NotificationCountCallback(this));

        AnalyticsLoadTask analyticsTask = new AnalyticsLoadTask(this);
        analyticsTask.execute();

        // The bar or its shy settings can be null, so each is checked before the bar is shown
        // again in case it was hidden on scroll.
        if (BottomNavigation.getBottomBar() != null) {
            if (BottomNavigation.getBottomBar().getShySettings() != null) {
                BottomNavigation.getBottomBar().getShySettings().showBar();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        person = EarthmilesApi.getPerson(getRealm());

        if (person != null) {
            person.addChangeListener(new RewardLocationListener(this));
        }

        // Installed apps are synced only until the person records that all of them were sent.
        if (person != null && !person.isSentAllInstalledApps()) {
            EarthmilesApi.syncInstalledApps(getRealm());
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

        AppRate appRate = AppRate.with(this);
        appRate.debug(true);
        appRate.endMonitoring();

        if (person != null) {
            person.removeAllChangeListeners();
        }
    }

    /**
     * Works in two passes: first every piece of chrome is reset to its default (chooser, search
     * box and Me toolbar hidden, menu items hidden, add-friend icon and click action, badge
     * hidden), then only the current tab's pieces are turned on and tinted. For example, the Me
     * tab with a count of 3 shows badge "3", the notification icon, white tint and the tracking
     * and settings items.
     */
    final void applyTabChrome(int tabId) {
        // Stored before anything else so onCreateOptionsMenu can apply this tab again later.
        chromeTabId = tabId;
        EditText editTextSearch = (EditText) findViewById(R.id.editTextSearch);
        LinearLayout linearLayoutFragmentMeToolbar = (LinearLayout) findViewById(R.id.linearLayoutFragmentMeToolbar);

        rewardLocationChooserLayout.setVisibility(View.GONE);
        editTextSearch.setVisibility(View.GONE);
        linearLayoutFragmentMeToolbar.setVisibility(View.GONE);

        setItemVisible(trackingAppItem, false);
        setItemVisible(helpCentreItem, false);
        setItemVisible(userSettingsItem, false);

        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        toolbarHomeIcon.setImageDrawable(addFriendIcon);

        toolbarHomeIconFrame.setOnClickListener(new AddFriendsClickListener(this));
        toolbarHomeIconFrame.setVisibility(View.VISIBLE);
        notificationBadgeCount.setVisibility(View.GONE);

        if (tabId == BottomNavigation.tabNewsId) {
            tintToolbarIcons(R.color.theme_accent_colour);
            setItemVisible(trackingAppItem, true);
            GeneralUtils.tintMenuIcon(this, trackingAppItem, R.color.theme_accent_colour);
            setItemVisible(helpCentreItem, true);
            GeneralUtils.tintMenuIcon(this, helpCentreItem, R.color.theme_accent_colour);
        } else if (tabId == BottomNavigation.tabRewardsId) {
            rewardLocationChooserLayout.setVisibility(View.VISIBLE);
            tintToolbarIcons(R.color.theme_accent_colour);
        } else if (tabId == BottomNavigation.tabSearchId) {
            toolbarHomeIconFrame.setVisibility(View.GONE);
            editTextSearch.setVisibility(View.VISIBLE);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            tintToolbarIcons(R.color.theme_accent_colour);
        } else if (tabId == BottomNavigation.tabMeId) {
            if (notificationCount > 0) {
                notificationBadgeCount.setText(String.valueOf(notificationCount));
                notificationBadgeCount.setVisibility(View.VISIBLE);
            }

            linearLayoutFragmentMeToolbar.setVisibility(View.VISIBLE);
            setItemVisible(trackingAppItem, true);
            GeneralUtils.tintMenuIcon(this, trackingAppItem, R.color.white);
            setItemVisible(userSettingsItem, true);
            GeneralUtils.tintMenuIcon(this, userSettingsItem, R.color.white);

            // Change the home icon and its click action
            toolbarHomeIcon.setImageDrawable(notificationIcon);
            toolbarHomeIconFrame.setOnClickListener(new NotificationClickListener(this));

            tintToolbarIcons(R.color.white);
        } else if (tabId == BottomNavigation.tabVouchersId) {
            setItemVisible(helpCentreItem, true);
            GeneralUtils.tintMenuIcon(this, helpCentreItem, R.color.theme_accent_colour);
            tintToolbarIcons(R.color.theme_accent_colour);
        }
    }


    void tintToolbarIcons(int colorId) {
        // Builds one SRC_ATOP filter from the colour resource, so each icon keeps its shape and
        // takes the plain colour.
        int toolbarColor = ContextCompat.getColor(this, colorId);

        PorterDuff.Mode colorMode = PorterDuff.Mode.SRC_ATOP;
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(toolbarColor, colorMode);

        // Only ImageButton children of the toolbar are tinted; other child views are left as they
        // are.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                ((ImageButton) child).setColorFilter(colorFilter);
            }
        }

        // These two icons are not toolbar ImageButtons, so the loop would miss them.
        rewardLocationChooserIcon.setColorFilter(colorFilter);
        toolbarHomeIcon.setColorFilter(colorFilter);
    }

    void setItemVisible(MenuItem menuItem, boolean visible) {
        if (menuItem != null) {
            menuItem.setVisible(visible);
        }
    }

    AppRate configureAppRate(GlobalPrefs config) {
        // A null config falls back to a new GlobalPrefs, so the rating settings come from that
        // object's defaults.
        GlobalPrefs prefs = config != null ? config : new GlobalPrefs();

        int initialLaunchCount = prefs.getApprateInitialLaunchCount();
        String text = prefs.getApprateText();
        long crashPause = prefs.getAppratePauseAfterCrashMins();
        long installedSince = prefs.getApprateInstalledSinceMins();
        long minMonitoring = prefs.getApprateMinMonitoringTimeMins();

        final AppRate appRate = AppRate.with(this);
        appRate.initialLaunchCount(initialLaunchCount);
        appRate.text(text);
        appRate.retryPolicy(RetryPolicy.EXPONENTIAL);
        appRate.debug(true);
        appRate.view(R.layout.custom_app_rate_snack);
        appRate.theme(AppRateTheme.DARK);

        appRate.fromTop(false);
        // Server values are in minutes, converted to milliseconds
        appRate.pauseTimeAfterCrash(crashPause * 60 * 1000);
        appRate.installedSince(installedSince * 60 * 1000);
        // Fixed values: a 15-second delay and a one-minute minimum interval, whatever the server
        // sends.
        appRate.delay(15 * 1000);
        appRate.minimumMonitoringTime(minMonitoring * 60 * 1000);
        appRate.minimumInterval(60000L);
        // Only configures and returns the instance; the caller decides when it is used.
        appRate.listener(new AppRateListener(this));
        return appRate;
    }
}
