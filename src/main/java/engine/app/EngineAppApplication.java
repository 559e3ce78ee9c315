package engine.app;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import engine.app.receiver.DayChangedBroadcastReceiver;

/**
 * Base of the app's Application. WorkManager starts on demand from the configuration given here,
 * and the per-day counter is reset by DayChangedBroadcastReceiver when the date changes while the
 * app runs (the date-change broadcast reaches only receivers registered at run time).
 */
public class EngineAppApplication extends Application implements Configuration.Provider {

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        registerReceiver(new DayChangedBroadcastReceiver(), filter);
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
