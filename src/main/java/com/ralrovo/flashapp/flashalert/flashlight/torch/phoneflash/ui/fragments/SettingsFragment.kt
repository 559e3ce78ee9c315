/*
 * Shows the settings screen: it first reflects stored preferences in the switches and labels, then
 * wires listeners that react to user changes. The premium card, the flash type row and the
 * language row share one FragmentClickListener. Each switch gets its own SettingsToggleListener,
 * indexed 0 to 2. Back navigation pops the back stack.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments

import android.os.Bundle
import android.view.View
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.FragmentSettingsBinding
import engine.app.fcm.GCMPreferences
import extensions.findNavController
import locale.LanguageUtils

class SettingsFragment : BaseFragment<FragmentSettingsBinding>(FragmentSettingsBinding::inflate) {

    override fun onBackPressedCallback() {
        findNavController().popBackStack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.premiumCard.visibility = if (isShowIAP) View.VISIBLE else View.GONE
        binding.premiumCard.setOnClickListener(clickListener)
        binding.flashTypeLayout.setOnClickListener(clickListener)
        binding.languageLayout.setOnClickListener(clickListener)
        // Each of the three mode switches shows as on when its preference key has never been
        // stored, because the default passed is true.
        val soundMode = flashLightPreferences.prefs.getBoolean(
            "sound_model_pref", true
        )
        binding.soundSwitch.isChecked = soundMode
        val silentMode = flashLightPreferences.prefs.getBoolean(
            "silent_model_pref", true
        )
        binding.silentSwitch.isChecked =
            silentMode

        val vibrateMode = flashLightPreferences.prefs.getBoolean(
            "vibrate_model_pref", true
        )
        binding.vibrateSwitch.isChecked = vibrateMode

        // The stored language is an index into the language list.
        val languageName = LanguageUtils.getLanguageList(fragmentContext)[
            GCMPreferences(fragmentContext).language
        ].englishName
        binding.languageText.text = languageName
        // The listeners are attached only after isChecked is set, so seeding the switches from
        // preferences does not fire them.
        binding.soundSwitch.setOnCheckedChangeListener(SettingsToggleListener(this, 0))
        binding.silentSwitch.setOnCheckedChangeListener(SettingsToggleListener(this, 1))
        binding.vibrateSwitch.setOnCheckedChangeListener(SettingsToggleListener(this, 2))

        val flashType = flashLightPreferences.getFlashType()
        // Only the exact stored value "Countinues" picks the first string; any other stored value
        // picks the second.
        val flashTypeText = if (flashType == "Countinues") {
            fragmentContext.getString(R.string.string_value7)
        } else {
            fragmentContext.getString(R.string.string_value22)
        }

        binding.flashTypeText.text = flashTypeText
    }

    /**
     * The field is initialized at construction, so it already exists when onViewCreated attaches
     * it, even though it is declared below that method.
     */
    val clickListener = FragmentClickListener(this, 5)
}
