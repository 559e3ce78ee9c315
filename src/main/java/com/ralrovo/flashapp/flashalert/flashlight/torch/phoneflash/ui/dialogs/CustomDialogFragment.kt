/*
 * Shows a two-button message dialog filled from a CustomDialogData config, with a rectangle banner
 * ad from AHandler placed in Adlayout. config must be set before onCreateDialog runs. The cancel
 * button always uses CustomDialogClickListener index 0, while btnYes gets index 1 only when a
 * positive text exists. onStart makes the window background transparent and centers a
 * content-sized window.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.dialogs

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.CustomDialogBinding
import dialogsupport.CustomDialogClickListener
import model.CustomDialogData
import engine.app.adshandler.AHandler
import engine.app.analytics.EngineAnalyticsConstant

class CustomDialogFragment : DialogFragment() {
    private var _binding: CustomDialogBinding? = null
    /**
     * The !! throws NullPointerException if used before onCreateDialog or after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * lateinit: showing the dialog before assigning this throws when onCreateDialog reads title.
     */
    lateinit var config: CustomDialogData

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
         val builder: AlertDialog.Builder
         _binding = CustomDialogBinding.inflate(LayoutInflater.from(context))
        binding.logo.setImageResource(R.drawable.nr_image_bg)
        // The banner view for the image preview page is requested and attached before the text
        // fields are bound.
        val nativeBannerAdView = AHandler
            .getInstance()
            .getBannerRectangle(activity, EngineAnalyticsConstant.IMAGE_PREVIEW_PAGE)

            binding.Adlayout.addView(nativeBannerAdView)

        binding.txtTitle.text = config.title
        binding.txtDesc.text = config.message
        binding.cancel.apply {
            text = config.negativeText

            setOnClickListener(
                CustomDialogClickListener(this@CustomDialogFragment, 0)
            )
        }

        // A null positiveText leaves btnYes at its layout visibility and unwired, giving a
        // single-button dialog.
        config.positiveText?.let {
            binding.btnYes.apply {
                text = it
                visibility = View.VISIBLE


                setOnClickListener(
                    CustomDialogClickListener( this@CustomDialogFragment, 1))
            }
        }

            builder = AlertDialog.Builder(
                requireContext(),
                R.style.AppDialogTheme
            )

        return builder.setView(binding.root).create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(
                ColorDrawable(ContextCompat.getColor(requireContext(), android.R.color.transparent))
            )
        }
        val params = WindowManager.LayoutParams()
        // Copies the current window attributes so that only the size and gravity set below change.
        params.copyFrom(dialog?.window?.attributes)
        // Set the width and height as you need
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Set the gravity to center
        params.gravity = android.view.Gravity.CENTER
        dialog?.window?.attributes = params
    }
}
