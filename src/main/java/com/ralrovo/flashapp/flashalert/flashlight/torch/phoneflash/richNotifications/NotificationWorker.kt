/*
 * Runs as a WorkManager job that reads the "taskType" string from its input data and posts one of
 * four promotional rich notifications through RichNotificationHelper.showRichNotification. Each branch
 * passes a fixed set of arguments: channel id, request code, notification id, type number, texts,
 * action ids, deep-link extra, log prefix and image. The caller that enqueues the work therefore
 * chooses the notification only through the taskType key. A missing or unknown key, or any
 * exception raised while showing the notification, ends the work with Result.failure(); every
 * other path reports success.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.richNotifications

import android.content.Context
import android.util.Log

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R

import helpers.RichNotificationHelper

/**
 * Worker subclass, so doWork runs on WorkManager's background executor rather than the main
 * thread.
 */
class NotificationWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    /**
     * Returns failure rather than retry on every problem, so WorkManager does not reschedule a
     * failed run of this request.
     */
    override fun doWork(): Result {
        val context = applicationContext

        // A missing key yields null, which matches no branch and falls into else, just like an
        // unrecognised value.
        val taskType = inputData.getString("taskType")
        try {
            when (taskType) {
                "richAlarmNotification" -> {
                    // Each branch uses its own channel id, request code and notification id (here
                    // 501 and 511). A new branch should keep these distinct from the others so the
                    // promotions do not share identifiers.
                    RichNotificationHelper.showRichNotification(
                        context = context,
                        channelId = "rich_alarm_channel_id",
                        requestCode = 501,
                        notificationId = 511,
                        notificationType = 1,
                        title = "⏰ Wake Up Bright!",
                        message = "Never miss an alarm again — get a flashlight alert when it’s time to rise and shine!",
                        negativeActionName = "I'll Do Later",
                        positiveActionName = "Set Alarm",
                        negativeActionId = "action_negative_rich_alarm",
                        positiveIntentExtra = "DL_ALARM",
                        positiveLogNamePrefix = "inapp_noti_fire_rich_alarm",
                        mainImageResId = R.drawable.rich_alarm
                    )
                }

                "callSmsNotification" -> {
                    // Call and SMS promotion. Its positive action carries DL_HOME, while the other
                    // branches each carry a feature-specific extra.
                    RichNotificationHelper.showRichNotification(
                        context = context,
                        channelId = "call_sms_channel_id",
                        requestCode = 601,
                        notificationId = 611,
                        notificationType = 2,
                        title = "🔔 Miss a Call/ Message?",
                        message = "Notification: Incoming call, text, or notification? Your flashlight will blink instantly to alert you!",
                        negativeActionName = "I'll Do Later",
                        positiveActionName = "Try it Now",
                        negativeActionId = "action_negative_call_sms",
                        positiveIntentExtra = "DL_HOME",
                        positiveLogNamePrefix = "inapp_noti_fire_call_sms",
                        mainImageResId = R.drawable.rich_call_sms
                    )
                }


                "textLedNotification" -> {
                    // Text LED promotion, ids 701 and 711, type 3.
                    RichNotificationHelper.showRichNotification(
                        context = context,
                        channelId = "text_led_channel_id",
                        requestCode = 701,
                        notificationId = 711,
                        notificationType = 3,
                        title = "✨ Say It with Light!",
                        message = "Flash custom text in the dark to grab attention from afar — whether you're sending a signal, confessing love, or just being playful!",
                        negativeActionName = "I'll Do Later",
                        positiveActionName = "Try it Now",
                        negativeActionId = "action_negative_text_led",
                        positiveIntentExtra = "DL_TEXT_LED",
                        positiveLogNamePrefix = "inapp_noti_fire_text_led",
                        mainImageResId = R.drawable.rich_text_led
                    )
                }

                "screenFlashNotification" -> {
                    // Screen flash promotion, ids 801 and 811, type 4. The positive extra is
                    // passed exactly as written here to whatever handles it.
                    RichNotificationHelper.showRichNotification(
                        context = context,
                        channelId = "screen_flash_channel_id",
                        requestCode = 801,
                        notificationId = 811,
                        notificationType = 4,
                        title = "🎉 Party Vibes On!",
                        message = "Use screen flash for a burst of color and light — perfect for fun moments, alerting friends, or standing out in a crowd!",
                        negativeActionName = "I'll Do later",
                        positiveActionName = "Try it Now",
                        negativeActionId = "action_negative_screen_flash",
                        positiveIntentExtra = "DL_SCREEN_SPLASH",
                        positiveLogNamePrefix = "inapp_noti_fire_screen_flash",
                        mainImageResId = R.drawable.rich_screen_flash
                    )
                }

                else -> {
                    // Reached for a null or unrecognised taskType. Nothing is shown and the work
                    // fails immediately.
                    Log.e("MyBackgroundWorker", "Invalid task type")
                    return Result.failure()
                }
            }
        } catch (e: Exception) {
            // Any exception from showRichNotification is swallowed without logging and reported as
            // failure.
            return Result.failure()
        }

        // Reached only after one of the four branches returned normally.
        return Result.success()
    }

}
