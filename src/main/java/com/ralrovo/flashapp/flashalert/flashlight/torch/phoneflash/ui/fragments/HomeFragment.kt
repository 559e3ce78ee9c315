package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.FragmentHomeBinding
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.service.FlashlightForegroundService
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.dialogs.FlashEnableAlertDialog
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.viewmodel.AlarmViewModel
import engine.app.analytics.EngineAnalyticsConstant
import engine.app.exitapp.ExitAdsType2Activity

/**
 * Flash alerts: the master switch, and the incoming-call, notification and alarm cards. The cards'
 * clicks go to FragmentClickListener kind 3, the switches to SwitchCheckedListener kinds 0 and 1.
 */
class HomeFragment : BaseFragment<FragmentHomeBinding>(FragmentHomeBinding::inflate) {
    /** Mirrors the master switch; the cards ask to enable flash alerts while it is false. */
    var wasFlashEnabled = false

    /** True until the user has answered the enable dialog once since the master switch went on. */
    var firstRun = true

    private val alarmViewModel by lazy { FragmentLazyInitializer(this, 3).invoke() as AlarmViewModel }

    /** Back on home opens the exit sheet. */
    override fun onBackPressedCallback() {
        startActivity(
            Intent(fragmentContext, ExitAdsType2Activity::class.java)
                .putExtra(EngineAnalyticsConstant.ExitPageType, "exit_type_2")
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        wasFlashEnabled = flashLightPreferences.flashEnabled
        firstRun = !wasFlashEnabled
        binding.switchHome.isChecked = wasFlashEnabled
        updateFlashIcon(binding, wasFlashEnabled)
        updateUiState(binding, wasFlashEnabled)
        setToggleState(binding.cardCalls, flashLightPreferences.isIncomingCallsEnabled, binding.switchCalls)
        setToggleState(
            binding.cardNotification,
            flashLightPreferences.isNotificationEnabled && isNotificationServiceEnabled(),
            binding.switchNotification
        )

        binding.switchHome.setOnCheckedChangeListener(SwitchCheckedListener(0, this, binding))
        binding.switchNotification.setOnCheckedChangeListener(SwitchCheckedListener(1, this, binding))
        val clicks = FragmentClickListener(this, 3)
        binding.cardCallAlert.setOnClickListener(clicks)
        binding.cardNotificationAlert.setOnClickListener(clicks)
        binding.cardAlarmAlert.setOnClickListener(clicks)
        alarmViewModel.alarms.observe(viewLifecycleOwner, ObserverAdapter(1, HomeCallsCallback(this, 1)))
    }

    /** Asks to enable flash alerts; the answer (true to enable) goes to [callback]. */
    fun showEnableDialog(fromSwitch: Boolean, callback: Function1<Any?, Any?>) {
        val dialog = FlashEnableAlertDialog()
        dialog.callback = BooleanForwardCallback(0, callback)
        dialog.titleText = getString(if (fromSwitch) R.string.enable_call_flash_title else R.string.enable_flash_title)
        dialog.messageText = getString(if (fromSwitch) R.string.enable_call_flash_message else R.string.enable_flash_message)
        dialog.buttonText = getString(R.string.enable)
        dialog.subtitleText = getString(R.string.not_now)
        dialog.show(childFragmentManager, "FlashEnableAlertDialog")
    }

    /** Shows a card's switch as on or off, the card dimmed while off. */
    fun setToggleState(card: View, enabled: Boolean, switch: CompoundButton) {
        switch.isChecked = enabled
        card.alpha = if (enabled) 1f else 0.6f
    }

    /** Starts or stops the service that flashes on incoming calls. */
    fun toggleForegroundService(enabled: Boolean) {
        val intent = Intent(fragmentContext, FlashlightForegroundService::class.java)
        if (enabled) {
            ContextCompat.startForegroundService(fragmentContext, intent)
        } else {
            fragmentContext.stopService(intent)
        }
    }

    fun updateFlashIcon(binding: FragmentHomeBinding, enabled: Boolean) {
        binding.imageFlash.setImageResource(if (enabled) R.drawable.ic_flash_on else R.drawable.ic_flash_off)
    }

    /** The cards follow the master switch: usable only while flash alerts are on. */
    fun updateUiState(binding: FragmentHomeBinding, enabled: Boolean) {
        val alpha = if (enabled) 1f else 0.5f
        binding.cardCallAlert.alpha = alpha
        binding.cardNotificationAlert.alpha = alpha
        binding.cardAlarmAlert.alpha = alpha
    }
}
