/*
 * Builds a prompt dialog whose buttons depend on purchase state, remote rewarded-video settings
 * read from Slave, and a per-feature free-use value. onCreateDialog calls the companion helpers
 * shouldShowPrompt, parseFeatureValue and canShowRewardedAd to decide which views to show. The
 * caller must set featureName and shownCount before the dialog is created. Each button sends its
 * clicks to PremiumDialogClickListener with its own index, and onStart then sizes and dims the
 * window.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.AlarmPremiumBinding
import dialogsupport.PremiumDialogClickListener
import engine.app.fcm.GCMPreferences
import engine.app.server.v2.Slave
import engine.app.serviceprovider.Utils
import extensions.hide
import extensions.show
import models.PremiumDialogConfig

class AlarmPremiumDialog : DialogFragment() {

    private var _binding: AlarmPremiumBinding? = null
    /**
     * Throws rather than returning null, so any use before onCreateDialog or after onDestroyView
     * fails at once.
     */
    val binding get() = _binding ?: throw IllegalStateException("Accessing binding outside of onCreateDialog or after onDestroyView.")
    lateinit var config: PremiumDialogConfig
    /**
     * Must be assigned before the dialog is shown, because onCreateDialog reads it and an unset
     * lateinit throws.
     */
    lateinit var featureName: String
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        _binding = AlarmPremiumBinding.inflate(layoutInflater)
        with(binding) {
            // With no prompt (already purchased, a value of "F", null, or a non-numeric value),
            // only praction and model stay visible.
            if (!shouldShowPrompt(context, featureName)) {
                praction.show()
                watchVideo.hide()
                next.hide()
                premium.hide()
                model.show()
                divider.hide()
            } else {
                val featureValue = parseFeatureValue(featureName)
                // If shouldShowPrompt already called canShowRewardedAd for an "R" value, it is
                // called again here. Each call writes the stored rewarded ad count through
                // Utils.setRewardedAdsCount.
                if (featureValue == "R" && canShowRewardedAd(activity)) {
                    premium.hide()
                    watchVideo.show()
                    // Hides the video again once today's count reaches the remote per-day limit,
                    // for example a count of 3 with a limit of "3".
                    if (GCMPreferences(context).getLastPerDayCount() >= Utils.getStringtoInt(Slave.REWARDED_VIDEO_perdaylimit)) {
                        watchVideo.hide()
                    }
                } else {
                    watchVideo.hide()

                    // The feature value becomes the free-use allowance: with limit 5 and
                    // shownCount 2, premium shows "3 Left"; with shownCount 5, premium is hidden.
                    val limit = Utils.getStringtoInt(parseFeatureValue(featureName))
                    if (limit == 0) {
                        premium.hide()
                    } else {
                        // A null shownCount counts as the full limit, so premium stays hidden.
                        if ((shownCount ?: limit) >= limit) {
                            premium.hide()
                        } else {
                            premium.show()
                            remain.text =
                                StringBuilder().append("${limit - (shownCount ?: 0)} Left")
                                    .toString()

                        }
                    }
                }

            }

            // The second argument tells the shared listener which view fired: 0 praction, 1
            // watchVideo, 2 premium, 3 model, 4 cross.
            praction.setOnClickListener(
                PremiumDialogClickListener(this@AlarmPremiumDialog, 0)
            )
            watchVideo.setOnClickListener(
                PremiumDialogClickListener(this@AlarmPremiumDialog, 1)
            )
            premium.setOnClickListener(
                PremiumDialogClickListener(
                    this@AlarmPremiumDialog, 2
                )
            )
            model.setOnClickListener(
                PremiumDialogClickListener(
                    this@AlarmPremiumDialog, 3
                )
            )
            cross.setOnClickListener(
                PremiumDialogClickListener(this@AlarmPremiumDialog, 4)
            )

            val dialog = Dialog(requireContext(), 2132083064)
            dialog.setContentView(root)
            dialog.create()
            return dialog
        }


    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references; the binding getter throws after this.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // A dim amount of 1.0 fully darkens whatever is behind the dialog.
            setDimAmount(1.0f)
            val paddingDp = 24
            val scale = resources.displayMetrics.density
            val paddingPx = (paddingDp * scale).toInt()
            // Leaves a 24dp margin on each side: at density 2.0 on a 1080px screen, the width is
            // 1080 - 2*48 = 984px.
            val width = resources.displayMetrics.widthPixels - 2 * paddingPx
            setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        }
    }

    companion object {
        @Suppress("unused")
        fun shouldShowPrompt(context: Context?, feature: String): Boolean {
            try {
                val resolvedValue = parseFeatureValue(feature)
                println("Sam RewardedUtils.isShowIAPPrompt $resolvedValue")
                if (Slave.hasPurchased(context)) return false
                if (resolvedValue == "R" && canShowRewardedAd(context as Activity?))
                    return true

                val numeric = resolvedValue?.toIntOrNull() ?: -1
                if (numeric != -1) return true
                if (resolvedValue == "F") return false
                return false
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }

        @Suppress("unused")
        fun canShowRewardedAd(activity: Activity?): Boolean {
            // Requires status "true", a days difference at or past the start-date setting, and a
            // per-day limit other than "0". After updating the stored count, it compares that
            // count with the navigation threshold and resets the count to 0 on the call that
            // returns true.
            if (Slave.hasPurchased(activity)) return false
            try {
                if (Slave.REWARDED_VIDEO_status == "true" &&
                    Utils.getDaysDiff(activity) >= Utils.getStringtoInt(Slave.REWARDED_VIDEO_start_date) && Slave.REWARDED_VIDEO_perdaylimit != "0"
                ) {
                    Utils.setRewardedAdsCount(activity, -1)
                    if (Utils.getRewardedAdsCount(activity) >= Utils.getStringtoInt(Slave.REWARDED_VIDEO_nevigation)
                    ) {
                        Utils.setRewardedAdsCount(activity, 0)
                        return true
                    }
                }
                return false
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }

        // Parses REWARDED_FEATURE_x values
        @Suppress("unused")
        fun parseFeatureValue(feature: String): String? {
            // Reads one remote string, and the feature argument only matters for
            // "REWARDED_FEATURE_2". Given "R#5", that feature gets "5" and every other feature
            // gets "R#5" unsplit; with no "#", all features get the whole value.
            val value = Slave.REWARDED_VIDEO_freeusecount

            if (value == null) return null
            if (!value.contains("#")) return value
            try {
                val split = value.split("#".toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                // dropLastWhile removes trailing empty parts, so "R#" leaves one part; split[1]
                // then throws, the exception is caught, and "" is returned.
                if (split.isNotEmpty()) {
                    return if (feature == "REWARDED_FEATURE_2") split[1]
                    else value
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }
    }

    /**
     * Read only in onCreateDialog, so changes after the dialog is built have no effect on the
     * shown count.
     */
    public var shownCount: Int? = 0
}
