/*
 * Ties a local-broadcast receiver to the fragment's view lifecycle. Construction adds the
 * observer, so the fragment must be attached and have a view by then. The receiver is registered
 * on each ON_START and unregistered on each ON_STOP, and ON_DESTROY removes the observer.
 */
package registration

import android.content.BroadcastReceiver
import android.content.IntentFilter
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Registers the receiver for the app's local broadcasts while the fragment's view is started, and
 * unregisters it when stopped.
 */
class ReceiverRegistration(
    fragment: Fragment,
    private val filter: IntentFilter,
    private val receiver: BroadcastReceiver
) : LifecycleEventObserver {

    /**
     * requireContext throws if the fragment is not attached.
     */
    private val broadcastManager = LocalBroadcastManager.getInstance(fragment.requireContext())

    init {
        // An observer added to an already started lifecycle receives ON_START at once, so the
        // receiver registers then too.
        fragment.viewLifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> broadcastManager.registerReceiver(receiver, filter)
            Lifecycle.Event.ON_STOP -> broadcastManager.unregisterReceiver(receiver)
            Lifecycle.Event.ON_DESTROY -> source.lifecycle.removeObserver(this)
            else -> {}
        }
    }
}
