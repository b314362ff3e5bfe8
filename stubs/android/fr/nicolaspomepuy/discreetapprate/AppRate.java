// Stand-in for discreetapprate's fr.nicolaspomepuy.discreetapprate.AppRate (not served): counts launches
// and monitored use time in its own preferences file and, when due (always in debug mode), shows a
// prompt at the bottom (or top) of the activity; a tap on it opens the app's store page. Crash pause and
// minimum interval are accepted and not applied.
package fr.nicolaspomepuy.discreetapprate;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AppRate {

    static final String PROMPT_TAG = "discreetapprate";
    private static final String KEY_COUNT = "count";
    static final String KEY_CLICKED = "clicked";
    private static final String KEY_MONITOR_START = "monitor_start";
    private static final String KEY_MONITOR_TOTAL = "monitor_total";

    final Activity activity;
    final SharedPreferences settings;
    private String text;
    private int initialLaunchCount = 5;
    private RetryPolicy retryPolicy = RetryPolicy.EXPONENTIAL;
    private AppRateTheme theme = AppRateTheme.DARK;
    private boolean debug;
    private int customView;
    private boolean fromTop;
    private int delay;
    private long installedSince;
    private long minimumMonitoringTime;
    OnShowListener listener;

    private AppRate(Activity activity) {
        this.activity = activity;
        this.settings = activity.getSharedPreferences("app_rate_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Returns a prompt bound to the activity, reading the counts kept for the app.
     */
    public static AppRate with(Activity activity) {
        return new AppRate(activity);
    }

    /** Text of the default prompt. */
    public AppRate text(String text) {
        this.text = text;
        return this;
    }

    /** Number of launches before the first prompt. */
    public AppRate initialLaunchCount(int initialLaunchCount) {
        this.initialLaunchCount = initialLaunchCount;
        return this;
    }

    /** When the prompt comes back. */
    public AppRate retryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    /** Colours of the default prompt. */
    public AppRate theme(AppRateTheme theme) {
        this.theme = theme;
        return this;
    }

    /** In debug mode every checkAndShow shows the prompt. */
    public AppRate debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    /** Layout used as the prompt instead of the default text. */
    public AppRate view(int customView) {
        this.customView = customView;
        return this;
    }

    /** Shows the prompt at the top instead of the bottom. */
    public AppRate fromTop(boolean fromTop) {
        this.fromTop = fromTop;
        return this;
    }

    /** Milliseconds between checkAndShow and the prompt appearing. */
    public AppRate delay(int delay) {
        this.delay = delay;
        return this;
    }

    /** Milliseconds since installation before the prompt may show. */
    public AppRate installedSince(long installedSince) {
        this.installedSince = installedSince;
        return this;
    }

    /** Milliseconds of monitored use before the prompt may show. */
    public AppRate minimumMonitoringTime(long minimumMonitoringTime) {
        this.minimumMonitoringTime = minimumMonitoringTime;
        return this;
    }

    /** Accepted and not applied. */
    public AppRate minimumInterval(long minimumInterval) {
        return this;
    }

    /** Accepted and not applied. */
    public AppRate pauseTimeAfterCrash(long pauseTimeAfterCrash) {
        return this;
    }

    /** Told when the prompt shows and when it is tapped. */
    public AppRate listener(OnShowListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Counts this launch and shows the prompt (after the delay) when it is due.
     */
    public void checkAndShow() {
        int count = settings.getInt(KEY_COUNT, 0) + 1;
        settings.edit().putInt(KEY_COUNT, count).apply();
        if (debug || (!settings.getBoolean(KEY_CLICKED, false) && isLaunchToShow(count)
                && installedTime() >= installedSince
                && settings.getLong(KEY_MONITOR_TOTAL, 0) >= minimumMonitoringTime)) {
            new Handler(Looper.getMainLooper()).postDelayed(new ShowPromptRunnable(this), delay);
        }
    }

    /**
     * Starts counting use time.
     */
    public void startMonitoring() {
        settings.edit().putLong(KEY_MONITOR_START, System.currentTimeMillis()).apply();
    }

    /**
     * Adds the time since startMonitoring to the monitored use time.
     */
    public void endMonitoring() {
        long start = settings.getLong(KEY_MONITOR_START, 0);
        if (start > 0) {
            long total = settings.getLong(KEY_MONITOR_TOTAL, 0) + System.currentTimeMillis() - start;
            settings.edit().putLong(KEY_MONITOR_TOTAL, total).putLong(KEY_MONITOR_START, 0).apply();
        }
    }

    private boolean isLaunchToShow(int count) {
        if (initialLaunchCount <= 0 || count < initialLaunchCount || count % initialLaunchCount != 0) {
            return false;
        }
        int times = count / initialLaunchCount;
        switch (retryPolicy) {
            case NONE:
                return times == 1;
            case INCREMENTAL:
                return true;
            default:
                return (times & (times - 1)) == 0;
        }
    }

    private long installedTime() {
        try {
            long installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).firstInstallTime;
            return System.currentTimeMillis() - installed;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Adds the prompt to the activity's content unless one is already shown there.
     */
    void showPrompt() {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (activity.isFinishing() || content == null || content.findViewWithTag(PROMPT_TAG) != null) {
            return;
        }
        View prompt;
        if (customView != 0) {
            prompt = LayoutInflater.from(activity).inflate(customView, content, false);
        } else {
            TextView textView = new TextView(activity);
            textView.setText(text);
            textView.setPadding(24, 24, 24, 24);
            textView.setTextColor(theme == AppRateTheme.DARK ? Color.WHITE : Color.BLACK);
            textView.setBackgroundColor(theme == AppRateTheme.DARK ? Color.DKGRAY : Color.LTGRAY);
            prompt = textView;
        }
        prompt.setTag(PROMPT_TAG);
        prompt.setOnClickListener(new RateClickListener(this));
        content.addView(prompt, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, fromTop ? Gravity.TOP : Gravity.BOTTOM));
        if (listener != null) {
            listener.onRateAppShowing(this, prompt);
        }
    }

    /**
     * Told when the prompt shows, is dismissed, and is tapped.
     */
    public interface OnShowListener {
        void onRateAppShowing(AppRate appRate, View view);

        void onRateAppDismissed();

        void onRateAppClicked();
    }
}
