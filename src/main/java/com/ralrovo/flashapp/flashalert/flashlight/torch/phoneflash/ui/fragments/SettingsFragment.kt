package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments

import android.os.Bundle
import android.view.View
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.FragmentSettingsBinding
import engine.app.fcm.GCMPreferences
import extensions.findNavController
import language.AppLanguageManger

/**
 * Back presses are routed through the navigation controller instead of the default handling.
 */
class SettingsFragment : BaseFragment<FragmentSettingsBinding>(FragmentSettingsBinding::inflate) {

    override fun onBackPressedCallback() {
        findNavController().p()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.premiumCard.visibility = if (isShowIAP()) View.VISIBLE else View.GONE
        binding.premiumCard.setOnClickListener(clickListener)
        binding.flashTypeLayout.setOnClickListener(clickListener)
        binding.languageLayout.setOnClickListener(clickListener)
        // All three switches default to on when the preference has never been written.
        val soundSwitch = flashLightPreferences.preferences.getBoolean(
            "sound_model_pref", true
        )
        binding.soundSwitch.isChecked = soundSwitch
        val silentSwitch = flashLightPreferences.preferences.getBoolean(
            "silent_model_pref", true
        )
        binding.silentSwitch.isChecked =
            silentSwitch

        val vibrateSwitch = flashLightPreferences.preferences.getBoolean(
            "vibrate_model_pref", true
        )
        binding.vibrateSwitch.isChecked = vibrateSwitch

        // The stored language code must be a key in the language list, or the !! assertion throws.
        val languageName = AppLanguageManger.languageList(fragmentContext)[
            GCMPreferences(fragmentContext).language
        ]!!.countyNameEnglish
        binding.languageText.text = languageName
        // Listeners are attached after isChecked is set from preferences, so that initial setup
        // does not fire them.
        binding.soundSwitch.setOnCheckedChangeListener(SwitchCheckedListener(this, 0))
        binding.silentSwitch.setOnCheckedChangeListener(SwitchCheckedListener(this, 1))
        binding.vibrateSwitch.setOnCheckedChangeListener(SwitchCheckedListener(this, 2))

        val getLocationType = flashLightPreferences.getFlashMode()
        // Only the exact stored value "Countinues" selects string_value7; any other flash mode
        // shows string_value22.
        val getLocationTypeText = if (getLocationType == "Countinues") {
            fragmentContext.getString(R.string.string_value7)
        } else {
            fragmentContext.getString(R.string.string_value22)
        }

        binding.flashTypeText.text = getLocationTypeText
    }

    val clickListener = FragmentClickListener(this, 5)
}
