/*
 * Reacts to checked changes of the home and flashlight switches, with `kind` choosing the body.
 * Kind 0 turns the flash feature on or off and, when firstRun is set, shows the enable dialog with
 * a kind 2 HomeCallsCallback as its handler. Kind 1 resets the notification card when access or
 * the stored notification state is missing, and other kinds drive the torch and its icon.
 * HomeFragment's firstRun flag links repeated turn-ons: it is cleared when the dialog is shown and
 * set again when the switch goes off.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments

import android.util.Log
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.FragmentFlashlightBinding
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.FragmentHomeBinding
import engine.app.analytics.logGAEvents

// `kind` selects the listener body; the types of `owner` and `target` depend on it.
class SwitchCheckedListener(
    val kind: Int,
    val owner: Any,
    val target: Any,
) : CompoundButton.OnCheckedChangeListener {
    public override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The casts depend on kind. Kinds 0 and 1 take a HomeFragment owner and a
        // FragmentHomeBinding target. Other kinds swap the roles: a FragmentFlashlightBinding owner and a
        // FlashlightFragment target.
        when (kind) {
        0 -> {
            Log.d("HomeFragment", "Android 15 manageClicks4543 : $isChecked")
            val binding = target as FragmentHomeBinding
            val fragment = owner as HomeFragment
            val switchHome = binding.switchHome
            if (isChecked) {
                logGAEvents(fragment, "HOME_ENABLE_SWITCH")
                // If switchHome is the button that fired, setting it to the state it already has
                // does not notify again, since CompoundButton notifies only on a change.
                switchHome.isChecked = true
                fragment.flashLightPreferences.flashEnabled = true

                fragment.updateFlashIcon(binding, true)
                fragment.updateUiState(binding, true)
                fragment.wasFlashEnabled = true

                if (fragment.firstRun) {
                    fragment.firstRun = false
                    fragment.showEnableDialog(true, HomeCallsCallback(fragment, 2))
                }
            } else {
                // Turning off re-arms firstRun, so the next turn-on shows the enable dialog again.
                fragment.firstRun = true
                switchHome.isChecked = false
                fragment.flashLightPreferences.flashEnabled = false

                fragment.updateFlashIcon(binding, false)
                fragment.updateUiState(binding, false)
                fragment.wasFlashEnabled = false
                // Only the off path stops the foreground service here; on the on path, the service
                // is started through the dialog's callback chain.
                fragment.toggleForegroundService(false)

            }
        }
        1 -> {
            val fragment = owner as HomeFragment
            // The reset happens only when the switch turns on. For example, with access granted
            // but notification_state_pref false, which is also its default when the key is absent,
            // the card is still reset.
            if ((!fragment.isNotificationServiceEnabled() || !fragment.flashLightPreferences.prefs.getBoolean("notification_state_pref", false)) && isChecked) {
                fragment.flashLightPreferences.isNotificationEnabled = false
                fragment.setToggleState(
                    (target as FragmentHomeBinding).cardNotification,
                    false,
                    (target as FragmentHomeBinding).switchNotification
                )
            }
        }
        else -> {
            (owner as FragmentFlashlightBinding).torchSwitch.isChecked = isChecked
            // torchSwitch has just been set to isChecked, so it mirrors the button that fired even
            // when that is a different view.
            val fragment = target as FlashlightFragment
            val imageFlash = (owner as FragmentFlashlightBinding).torchIcon
            if (isChecked) {
                logGAEvents(fragment, "FLASHLIGHT_ENABLE_FLASH")
                fragment.flashLightPreferences.setFlashToolsLightEnabled(true)
                imageFlash.setImageResource(R.drawable.torch_on)

                // The rotation plays on every turn-on, whatever the flash mode.
                val rotateAnimation = AnimationUtils.loadAnimation(fragment.context, R.anim.rotate_torch)
                imageFlash.startAnimation(rotateAnimation)
                // This is an exact string match, so the stored mode value must have the same
                // spelling. Continuous mode uses setTorch; other modes blink.
                if (fragment.flashLightPreferences.getFlashType() == "Countinues") {
                    fragment.flashlightUtils.setTorch(true)
                } else {
                    fragment.flashlightUtils.startBlinkingNormal()
                }

            } else {
                logGAEvents(fragment, "FLASHLIGHT_DISABLE_FLASH")
                fragment.flashLightPreferences.setFlashToolsLightEnabled(false)
                if (fragment.flashLightPreferences.getFlashType() == "Countinues") {
                    fragment.flashlightUtils.setTorch(false)
                } else {
                    // In modes other than continuous, both setTorch(false) and stopTorch() are
                    // called.
                    fragment.flashlightUtils.setTorch(false)
                    fragment.flashlightUtils.stopTorch()
                }
                imageFlash.setImageResource(R.drawable.torch_off)
            }
        }
        }
        return
    }
}
