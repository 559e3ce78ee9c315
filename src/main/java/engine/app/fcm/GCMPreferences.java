package engine.app.fcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The engine's stored flags and counters, in one SharedPreferences file.
 */
public class GCMPreferences {
    private static final String PREFS_NAME = "engine_gcm_preferences";
    private static final String KEY_FIRST_TIME = "first_time";
    private static final String KEY_FIRST_TIME_STRING = "first_time_string";
    private static final String KEY_FROM_SPLASH = "from_splash";
    private static final String KEY_REMAINING_TUTORIAL_PAGE = "remaining_tutorial_page";
    private static final String KEY_LANGUAGE_PAGE_SHOWN = "language_page_shown";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_LAST_PER_DAY_COUNT = "last_per_day_count";
    private static final String KEY_LAST_PER_DAY_DATE = "last_per_day_date";

    private final SharedPreferences preferences;

    public GCMPreferences(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean isFirsttime() {
        return preferences.getBoolean(KEY_FIRST_TIME, true);
    }

    public void setFirstTime(boolean firstTime) {
        preferences.edit().putBoolean(KEY_FIRST_TIME, firstTime).apply();
    }

    public String getFirsttimeString() {
        return preferences.getString(KEY_FIRST_TIME_STRING, "true");
    }

    public void setFirsttimeString(String firstTime) {
        preferences.edit().putString(KEY_FIRST_TIME_STRING, firstTime).apply();
    }

    public boolean isFromSplash() {
        return preferences.getBoolean(KEY_FROM_SPLASH, false);
    }

    public void setFromSplash(boolean fromSplash) {
        preferences.edit().putBoolean(KEY_FROM_SPLASH, fromSplash).apply();
    }

    public int getRemainingTutorialPage() {
        return preferences.getInt(KEY_REMAINING_TUTORIAL_PAGE, 0);
    }

    public void setRemainingTutorialPage(int page) {
        preferences.edit().putInt(KEY_REMAINING_TUTORIAL_PAGE, page).apply();
    }

    /**
     * True once the language page has been shown (set through languagePageShown).
     */
    public boolean isLanguage() {
        return preferences.getBoolean(KEY_LANGUAGE_PAGE_SHOWN, false);
    }

    public void languagePageShown(boolean shown) {
        preferences.edit().putBoolean(KEY_LANGUAGE_PAGE_SHOWN, shown).apply();
    }

    /**
     * The chosen language as an index into the language list; 0 until one is chosen.
     */
    public int getLanguage() {
        return preferences.getInt(KEY_LANGUAGE, 0);
    }

    public void setLanguage(int language) {
        preferences.edit().putInt(KEY_LANGUAGE, language).apply();
    }

    /**
     * Uses of a rewarded feature, by its key ("REWARDED_FEATURE_1"...).
     */
    public int getFeatureValue(String feature) {
        return preferences.getInt(feature, 0);
    }

    public void setFeatureValue(String feature, int value) {
        preferences.edit().putInt(feature, value).apply();
    }

    /**
     * Rewarded ads watched today: the stored count is the count of the day given by
     * getLastPerDayDate, so on any other day it is 0.
     */
    public int getLastPerDayCount() {
        return today().equals(getLastPerDayDate()) ? preferences.getInt(KEY_LAST_PER_DAY_COUNT, 0) : 0;
    }

    public void setLastPerDayCount(int count) {
        preferences.edit()
                .putInt(KEY_LAST_PER_DAY_COUNT, count)
                .putString(KEY_LAST_PER_DAY_DATE, today())
                .apply();
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
    }

    /**
     * The day (yyyyMMdd) the per-day count was last written, or "" if never.
     */
    public String getLastPerDayDate() {
        return preferences.getString(KEY_LAST_PER_DAY_DATE, "");
    }
}
