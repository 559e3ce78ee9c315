/*
 * Cancels the notification whose id came in the extra, then logs an event named after the action.
 */
package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import engine.app.analytics.logGAEvents
import helpers.RichNotificationHelper

/** The negative action of a rich notification ("action_negative_*"): dismisses it. */
class RichNotificationActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        NotificationManagerCompat.from(context).cancel(intent.getIntExtra(RichNotificationHelper.EXTRA_NOTIFICATION_ID, 0))
        // For example, "action_negative_promo" logs "inapp_noti_deny_promo"; a null action logs an
        // empty name.
        context.logGAEvents(intent.action.orEmpty().replace("action_negative_", "inapp_noti_deny_"))
    }
}
