/*
 * Notification listener that blinks the torch for 3000 ms when a user-selected app posts a
 * notification. For each posted notification it takes a wake lock, drops notifications posted
 * before this service was created, checks the "notification_state_pref" switch and the JSON app
 * list under "selected_apps_pref", and blinks only when the interruption filter is ALL. The wake
 * lock is released at once for a dropped notification, else five seconds later on the main looper.
 * When the system disconnects the listener, it requests a rebind.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.service

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.utils.FlashController

import wakelock.WakeLockHolder

class NotificationService : NotificationListenerService() {

    /**
     * Creation time in ms. Notifications with an earlier postTime are skipped, so ones already
     * showing when the service starts do not trigger a flash.
     */
    private var lastStartTime = 0L

    override fun onCreate() {
        super.onCreate()
        lastStartTime = System.currentTimeMillis()
    }

    override fun onListenerDisconnected() {
        super.onListenerDisconnected()
        val componentName = ComponentName(this, NotificationService::class.java)
        requestRebind(componentName)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return START_STICKY
    }

    override fun onNotificationPosted(sbn: StatusBarNotification) {
        val sharedPreferences = getSharedPreferences("flash_light_prefs", MODE_PRIVATE)
        val wakeLockHolder = WakeLockHolder(this)
        // Acquired with a cap of 60*60*1000 = 3600000 ms (one hour). The delayed release at the
        // end normally frees it after 5000 ms.
        val wakeLock = wakeLockHolder.wakeLock

        if (!wakeLock.isHeld) {
            wakeLock.acquire(60 * 60 * 1000L)
        }


        // Ignore notifications posted before the service started
        val postTime = sbn.postTime
        if (postTime < lastStartTime) {
            wakeLock.release()
            return
        }

        if (sharedPreferences.getBoolean("notification_state_pref", false)) {
            val type = object : TypeToken<ArrayList<String>>() {}.type
            // The default is an empty ArrayList's toString, which is "[]", and Gson parses that as
            // an empty list, so nothing matches.
            val json = sharedPreferences.getString("selected_apps_pref", ArrayList<String>().toString())
            val selectedApps = Gson().fromJson<ArrayList<String>>(json, type)
            if (selectedApps.contains(sbn.packageName)) {
                val flashController = FlashController.getInstance(this)
                val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                // Blinks only when the interruption filter is ALL, so Do Not Disturb modes
                // suppress the flash.
                if (notificationManager.currentInterruptionFilter == NotificationManager.INTERRUPTION_FILTER_ALL) {
                    flashController.startBlinkingWithDuration(3000)
                }
            }
        }


        Handler(Looper.getMainLooper()).postDelayed({
            if (wakeLock.isHeld) {
                wakeLock.release()
            }
        }, 5000L)
    }

}
