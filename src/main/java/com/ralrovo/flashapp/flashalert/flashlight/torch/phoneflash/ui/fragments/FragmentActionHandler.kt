/*
 * Runs one of three two-argument actions chosen by kind, with owner and payload fixed at
 * construction. Kind 0 forwards a string and a dialog to AddOrEditAlarmFragment's add-alarm
 * handler. Kind 1 collects coroutine context elements into an array. Any other kind navigates to a
 * menu item's destination.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments

import android.app.Dialog
import android.util.Log
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import engine.app.fcm.GCMPreferences
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import model.NavMenuItem

class FragmentActionHandler(
    val kind: Int,
    val owner: Any?,
    val payload: Any?,
) : (Any?, Any?) -> Any {

    override fun invoke(p1: Any?, p2: Any?): Any = when (kind) {
        0 -> {
            p1 as String
            val dialog = p2 as Dialog
            val imageResponses = payload as GCMPreferences
            AddOrEditAlarmFragment.onAddAlarmDialogAction(
                owner as AddOrEditAlarmFragment,
                imageResponses,
                p1,
                dialog,
            )
        }

        1 -> {
            val element = p2 as CoroutineContext.Element
            // Reads the shared counter and then increments it, so successive calls fill slots 0,
            // 1, 2 of the owner array in order; p1 is ignored.
            val index = (payload as Ref.IntRef).element++
            (owner as Array<CoroutineContext>)[index] = element
            Unit
        }

        else -> {
            val item = p1 as NavMenuItem
            val destinationId = item.destinationId
            if (destinationId == -1) {
                throw RuntimeException("please set a valid id, unable the navigation!")
            }
            val navController = payload as NavController
            val graph = navController.graph
            var startDestination: NavDestination = graph
            // Descends through nested graphs until it reaches a non-graph node, because a graph's
            // start destination may itself be a graph.
            while (startDestination is NavGraph) {
                startDestination = startDestination.findNode(startDestination.startDestinationId)!!
            }
            // Single-top launching, plus popping up to the innermost start destination without
            // removing it, leaves that destination at the base of the back stack.
            val options = NavOptions.Builder()
                .setLaunchSingleTop(true)
                .setPopUpTo(startDestination.id, false)
                .setEnterAnim(2130772060)
                .setExitAnim(2130772059)
                .setPopEnterAnim(2130772060)
                .setPopExitAnim(2130772061)
                .build()
            try {
                navController.navigate(destinationId, null, options)
            } catch (e: IllegalArgumentException) {
                // An IllegalArgumentException from navigate is logged and swallowed, and the call
                // still returns Unit.
                Log.w("CurvedBottomNavigation", "unable to navigate!", e)
            }
            Unit
        }
    }
}
