/*
 * Static helpers read the network state, parse integers, count whole days since first install and
 * keep a rewarded-prompt counter in their own preferences file. Instance methods build share,
 * store-search, feedback and store-page intents and wire the terms and privacy views. Every
 * outside screen goes through startOutside, which adds a new-task flag for non-activity contexts
 * and catches start failures.
 */
package engine.app.serviceprovider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;

import java.util.concurrent.TimeUnit;

import engine.app.R;

/**
 * Network and counter helpers, and the store, share, feedback and policy links.
 */
public class Utils {
    private static final String PREFS_NAME = "engine_utils";
    private static final String KEY_REWARDED_ADS_COUNT = "rewarded_ads_count";

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and having no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The number in value, or 0 when it is not one.
     */
    public static int getStringtoInt(String value) {
        try {
            // Trims first, so " 42 " gives 42; null, empty or "4.2" throw here and end up as 0.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Whole days since the app was installed.
     */
    public static int getDaysDiff(Context context) {
        try {
            long installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            // The division truncates, so 47 hours after install gives 1. A clock set before the
            // install time gives a negative difference, and then a negative or zero result.
            return (int) TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - installed);
        } catch (Exception e) {
            // A package lookup that fails gives 0 rather than an error.
            return 0;
        }
    }

    /**
     * Stores count as the number of rewarded-prompt checks; -1 adds one instead.
     */
    public static void setRewardedAdsCount(Context context, int count) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Worked example: a stored 3 with count -1 becomes 4, and count 0 resets it.
        int value = count == -1 ? preferences.getInt(KEY_REWARDED_ADS_COUNT, 0) + 1 : count;
        preferences.edit().putInt(KEY_REWARDED_ADS_COUNT, value).apply();
    }

    public static int getRewardedAdsCount(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(KEY_REWARDED_ADS_COUNT, 0);
    }

    public void shareUrl(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        // The shared text is the store page of the running package, so it follows the build's
        // package name.
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        startOutside(context, Intent.createChooser(intent, context.getString(R.string.share_with)));
    }

    public void moreApps(Activity activity) {
        // Uri.encode escapes spaces and symbols, so the whole app name stays one query value.
        openPlayStore("market://search?q=" + Uri.encode(activity.getString(R.string.app_name)), activity);
    }

    public void sendFeedback(Context context) {
        // A mailto URI with no address targets mail apps and leaves the recipient to the user.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.feedback_subject, context.getString(R.string.app_name)));
        startOutside(context, intent);
    }

    public void openPlayStore(String url, Activity activity) {
        startOutside(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * On the first run shows the terms and privacy links found in root (ids terms_of_service and
     * privacy_policy) and opens them on tap; afterwards hides them.
     */
    public void showPrivacyPolicy(Activity activity, View root, boolean firstRun) {
        // Either view may be absent from root; a missing one is skipped.
        View terms = root.findViewById(R.id.terms_of_service);
        View privacy = root.findViewById(R.id.privacy_policy);
        if (terms != null) {
            terms.setVisibility(firstRun ? View.VISIBLE : View.GONE);
            // The listener is set even when the view is hidden; index 0 is used for terms and 1
            // for privacy.
            terms.setOnClickListener(new TermsAndPrivacyClickListener(activity, 0));
        }
        if (privacy != null) {
            privacy.setVisibility(firstRun ? View.VISIBLE : View.GONE);
            privacy.setOnClickListener(new TermsAndPrivacyClickListener(activity, 1));
        }
    }

    /**
     * Starts a screen of another app; with none to take it, nothing happens.
     */
    private static void startOutside(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-activity context needs a new task, or Android
            // throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
