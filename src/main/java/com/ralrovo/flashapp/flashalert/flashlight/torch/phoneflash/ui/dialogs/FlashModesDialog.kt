/*
 * Lets the user pick a flash mode from two radio buttons. The stored type from FlashPreferences
 * decides which button starts checked. FlashModeCheckListener then receives the FlashController
 * and the same IntRef that holds the checked id. onStart widens the window to the screen width
 * minus side margins.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.dialogs

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments.FragmentLazyInitializer
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.utils.FlashController
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.FlashModesDialogBinding
import dialogsupport.FlashModeCheckListener
import kotlin.jvm.internal.Ref
import app.settings.FlashPreferences

class FlashModesDialog : DialogFragment() {
    private var _binding: FlashModesDialogBinding? = null
    val binding get() = _binding!!

    /**
     * Assigned in onCreateDialog; stays null before that, or if the fragment has no context.
     */
    var preferences: FlashPreferences? = null
    var callback: FragmentLazyInitializer? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        _binding = FlashModesDialogBinding.inflate(layoutInflater)
        with(binding) {
            preferences = context?.let { FlashPreferences(it) }
            cross.setOnClickListener {
                dismiss()
            }
            val flashController = context?.let { FlashController.getInstance(it) }
            // A mutable holder, so the listener gets the same object that records the initial
            // checked id.
            val radioID = Ref.IntRef()

            val id = preferences?.getFlashType()

            // Only the exact stored string "Countinues" selects button1; any other value,
            // including null, selects btn2.
            radioID.element = if (id == "Countinues") {
                button1.id
            } else {
                btn2.id
            }
            // The initial check happens before the listener is attached, so it does not trigger
            // FlashModeCheckListener.
            radio.check(radioID.element)
            radio.setOnCheckedChangeListener(FlashModeCheckListener(this@FlashModesDialog,flashController,radioID))
            return MaterialAlertDialogBuilder(
                requireContext(),
                R.style.AppDialogTheme
            )
                .setView(root)
                .create()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val paddingDp = 24
            val scale = resources.displayMetrics.density
            val paddingPx = (paddingDp * scale).toInt()
            // The width calculation matches AlarmPremiumDialog: a 24dp margin per side, for
            // example 984px on a 1080px screen at density 2.0.
            val width = resources.displayMetrics.widthPixels - 2 * paddingPx
            setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        }
    }

}
