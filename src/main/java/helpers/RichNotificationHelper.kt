/*
 * Builds and posts one big-picture notification with open and dismiss actions. On Android O and
 * later the channel is created first. The open action starts SplashActivity with click_type and
 * click_value extras. The dismiss action broadcasts to RichNotificationActionReceiver with the
 * notification id, so that receiver can cancel it. The notification is posted and the analytics
 * event logged only when the user allows notifications.
 */
package helpers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.activity.SplashActivity
import engine.app.analytics.logGAEvents
import receiver.RichNotificationActionReceiver

/** Posts the app's promotional rich notifications. */
object RichNotificationHelper {
    /**
     * Key shared with RichNotificationActionReceiver, which reads the id back to cancel the
     * notification.
     */
    const val EXTRA_NOTIFICATION_ID = "notification_id"

    /**
     * A big-picture notification whose positive action opens the app at [positiveIntentExtra]
     * (a `DL_*` screen) and whose negative action ([negativeActionId]) dismisses it.
     */
    @JvmStatic
    fun showRichNotification(
        context: Context,
        channelId: String,
        requestCode: Int,
        notificationId: Int,
        notificationType: Int,
        title: String,
        message: String,
        negativeActionName: String,
        positiveActionName: String,
        negativeActionId: String,
        positiveIntentExtra: String,
        positiveLogNamePrefix: String,
        @DrawableRes mainImageResId: Int
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not reset the user's settings for
            // it.
            context.getSystemService(NotificationManager::class.java)?.createNotificationChannel(
                NotificationChannel(channelId, title, NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        // FLAG_UPDATE_CURRENT swaps in these extras when an intent with the same request code
        // already exists.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val open = Intent(context, SplashActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtra("click_type", "notification_$notificationType")
            .putExtra("click_value", positiveIntentExtra)
        // The body tap and the positive button share this single PendingIntent.
        val openIntent = PendingIntent.getActivity(context, requestCode, open, flags)
        val dismiss = Intent(context, RichNotificationActionReceiver::class.java)
            .setAction(negativeActionId)
            .putExtra(EXTRA_NOTIFICATION_ID, notificationId)
        // The dismiss intent gets requestCode + 1 as its own request code.
        val dismissIntent = PendingIntent.getBroadcast(context, requestCode + 1, dismiss, flags)
        val picture = BitmapFactory.decodeResource(context.resources, mainImageResId)
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_noti)
            .setContentTitle(title)
            .setContentText(message)
            .setLargeIcon(picture)
            .setStyle(NotificationCompat.BigPictureStyle().bigPicture(picture).setSummaryText(message))
            .setContentIntent(openIntent)
            .setAutoCancel(true)
            .addAction(0, negativeActionName, dismissIntent)
            .addAction(0, positiveActionName, openIntent)
            .build()
        // When notifications are blocked, nothing is posted and no event is logged, though the
        // channel and bitmap were still made.
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            NotificationManagerCompat.from(context).notify(notificationId, notification)
            context.logGAEvents(positiveLogNamePrefix)
        }
    }
}
