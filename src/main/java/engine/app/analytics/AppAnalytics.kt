/*
 * Logs an analytics event through FirebaseAnalytics; every overload here ends up in the
 * three-argument Context form, which fills a missing event or label from the action.
 */
package engine.app.analytics

import android.content.Context
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.ironsource.mediationsdk.a0_2

/**
 * The plain-function forms, for Kotlin callers that pass the context or fragment as an argument.
 */
@JvmName("logGAEventsCtx")
fun logGAEvents(context: Context?, action: String?) {
    context?.logGAEvents(action)
}

@JvmName("logGAEventsFrag")
fun logGAEvents(fragment: Fragment, action: String?) {
    fragment.logGAEvents(action)
}

fun Fragment.logGAEvents(action: String?){
    context?.logGAEvents(action)
}

fun Context.logGAEvents(action: String?){
    logGAEvents(action,null)
}

fun Context.logGAEvents(action: String?, event: String?){
    logGAEvents(action, event, null)
}

fun Context.logGAEvents(action: String?, event: String?, label: String?){
    // A null action logs nothing, and so does a Fragment with no context. The action is cut to its
    // first 40 characters, so a 50-character action is logged under its first 40.
    action ?: return
    var mainAction = action
    if (mainAction.length > 40){
        mainAction = action.substring(0, 40)
    }
    // A null event falls back to the cut action, and a null label falls back to the event.
    val eventName = event ?: mainAction
    val eventLabel = label ?: eventName

    val bundle = a0_2.b(eventName, eventLabel)
    FirebaseAnalytics.getInstance(this).logEvent(mainAction, bundle)
}
