/*
 * Handles clicks for six fragments from one listener class. onClick casts the held fragment
 * according to clickType, then compares the clicked view's id with that fragment's binding ids, so
 * one instance serves every button of its fragment and ignores any other id. Many branches log an
 * analytics event, move to another screen and then call showFullAds with a page constant. Work
 * that must wait for a user or system decision goes to callback objects built with small integer
 * codes, such as HomeSwitchCallback, ImagePreviewActionInvoker and FragmentLazyInitializer. The
 * listener keeps no state of its own; flags such as isBackCamera, isTorchOn and
 * pendingCameraSelector live on the fragments.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Toast
import helpers.AlarmViewHelper
import androidx.core.content.ContextCompat
import model.CustomDialogData
import app.work.ImageCaptureCallback
import com.application.appsrc.activity.LanguageActivity
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.dialogs.CustomDialogFragment
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.dialogs.FlashModesDialog
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.utils.AnimationRunnable
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.navigation.ActionOnlyNavDirections
import engine.app.RewardedUtils
import engine.app.analytics.logGAEvents
import engine.app.analytics.EngineAnalyticsConstant
import engine.app.serviceprovider.Utils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * clickType picks the fragment this is cast to: 0 CreateAlarmFragment, 1 CustomCameraFragment, 2
 * FlashlightFragment, 3 HomeFragment, 4 ImagePreviewFragment, and any other value
 * SettingsFragment. A mismatched pair throws ClassCastException on the first click.
 */
class FragmentClickListener(
    private val fragment: BaseFragment<*>,
    private val clickType: Int
) : View.OnClickListener {

    /**
     * Dispatch has two levels. clickType picks and casts the fragment, then view.id is matched
     * against that fragment's binding; an id that matches no branch falls through and does
     * nothing.
     */
    override fun onClick(view: View) {
        when (clickType) {
            0 -> {
                val frag = fragment as CreateAlarmFragment
                // Only the footer button is handled for this fragment; any other view routed here
                // is ignored.
                if (view.id == frag.binding.homeFooter.id) {
                    frag.logGAEvents("ALARM_PLUS_CLICK")
                    // The add button deletes instead while the list is in selection mode.
                    if (frag.alarmListAdapter.isSelectionMode) {
                        frag.deleteAlarm()
                    } else {
                        // Passes -1 as alarm_id rather than the id of an existing alarm.
                        AlarmViewHelper.findNavController(frag).navigate(
                            R.id.action_createAlarmFragment_to_createNewAlarmFragment,
                            Bundle().apply { putInt("alarm_id", -1) },
                            null
                        )
                        // showFullAds gets only the page constant here, the same one-argument form
                        // the camera gallery branch uses, while the tool and home branches also
                        // pass a click constant.
                        frag.showFullAds(EngineAnalyticsConstant.ALARM_PAGE)
                    }
                }
            }

            1 -> {
                val frag = fragment as CustomCameraFragment
                val binding = frag.binding
                when (view.id) {
                    binding.captureButton.id -> {
                        // The flag is cleared before capturing, so further taps do nothing until
                        // it is set true again.
                        if (frag.isBackCamera) {
                            frag.isBackCamera = false
                            frag.logGAEvents("CAMERA_CAPTURE")
                            AlarmViewHelper.applyClickEffect(binding.captureButton)
                            // If imageCapture is still null, isBackCamera has already been cleared
                            // above. No capture starts, and later taps stay blocked as well.
                            val imageCapture = frag.imageCapture
                            if (imageCapture != null) {
                                val context = frag.fragmentContext
                                // Second-resolution name in Locale.US so digits stay ASCII on any
                                // device locale. Two captures within one second get the same file
                                // name.
                                val name = SimpleDateFormat(
                                    "yyyyMMdd_HHmmss",
                                    Locale.US
                                ).format(Date())
                                // This is the app-specific pictures directory on external storage,
                                // with a history subfolder; writing there needs no storage
                                // permission.
                                val directory = File(
                                    context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                                    "history"
                                ).apply {
                                    // A failed mkdirs is only logged. The capture still goes ahead
                                    // with this path.
                                    if (!exists() && !mkdirs()) {
                                        Log.e("FileSave", "Directory creation failed at $absolutePath")
                                    }
                                }
                                // Each capture is named IMG_ followed by the 15-character stamp
                                // and .jpg, inside the history folder.
                                val file = File(directory, "IMG_${name}.jpg")
                                val outputOptions = ImageCapture.OutputFileOptions.Builder(file).build()
                                // Results are delivered on the main executor, so the
                                // ImageCaptureCallback runs on the UI thread.
                                imageCapture.takePicture(
                                    outputOptions,
                                    ContextCompat.getMainExecutor(frag.fragmentContext),
                                    ImageCaptureCallback(frag, file)
                                )
                            }
                        }
                    }

                    // After this branch, cameraSelector and pendingCameraSelector both hold the
                    // new lens. The animation below reads that new value to choose its direction
                    // flag.
                    binding.switchCameraButton.id -> {
                        frag.logGAEvents("CAMERA_FLIP_CLICK")
                        // Any selector other than the default front one switches to front. Flash
                        // is enabled only when switching to the back camera, since it is disabled
                        // for the front one.
                        frag.pendingCameraSelector =
                            if (frag.pendingCameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA) {
                                frag.binding.flashButton.isEnabled = true
                                CameraSelector.DEFAULT_BACK_CAMERA
                            } else {
                                frag.binding.flashButton.isEnabled = false
                                CameraSelector.DEFAULT_FRONT_CAMERA
                            }
                        // Only the icon is reset here. isTorchOn keeps its previous value, so the
                        // next flash tap toggles from that value.
                        frag.binding.flashButton.setImageResource(R.drawable.flash_on)
                        frag.cameraSelector = frag.pendingCameraSelector
                        frag.startCamera()

                        val cameraPreview = frag.binding.previewView
                        val duration = 300L
                        // Both branches turn the preview edge-on (90°) in 150 ms, half of 300. The
                        // end action gets the full duration plus 1 for back or 0 for front.
                        if (frag.pendingCameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA) {
                            cameraPreview.animate()
                                .rotationY(90f)
                                .setDuration(duration / 2)
                                .withEndAction(AnimationRunnable(null, cameraPreview, duration, 0))
                                .start()
                        } else {
                            cameraPreview.animate()
                                .rotationY(90f)
                                .setDuration(duration / 2)
                                .withEndAction(AnimationRunnable(null, cameraPreview, duration, 1))
                                .start()
                        }
                    }

                    binding.flashButton.id -> {
                        frag.logGAEvents("CAMERA_FLASH_CLICK")
                        // The flag and icon flip even when camera is null and no torch
                        // call is made.
                        frag.isTorchOn = !frag.isTorchOn
                        frag.camera?.cameraControl?.enableTorch(frag.isTorchOn)
                        if (frag.isTorchOn) {
                            // The icon shows the action the next tap performs: flash_off while the
                            // torch is on.
                            frag.binding.flashButton.setImageResource(R.drawable.flash_off)
                        } else {
                            frag.binding.flashButton.setImageResource(R.drawable.flash_on)
                        }
                    }

                    binding.backButton.id -> {
                        // popBackStack returns to the screen below in the back stack, and no ad is
                        // requested on this exit.
                        AlarmViewHelper.findNavController(frag).popBackStack()
                    }

                    binding.galleryPreview.id -> {
                        frag.logGAEvents("CAMERA_IMG_HISTORY")
                        AlarmViewHelper.applyClickEffect(binding.galleryPreview)
                        // Forwards the same isFromDrawer flag this screen received.
                        val isFromDrawer = frag.navArgs.value.isFromDrawer
                        AlarmViewHelper.findNavController(frag).navigate(
                            R.id.action_customCameraFragment_to_imageHistoryFragment,
                            Bundle().apply { putBoolean("isFromDrawer", isFromDrawer) },
                            null
                        )
                        frag.showFullAds(EngineAnalyticsConstant.CAMERA_PAGE)
                    }
                }
            }

            2 -> {
                val frag = fragment as FlashlightFragment
                val binding = frag.binding
                when (view.id) {
                    // toggle flips the switch's checked state, so any change listener on
                    // torchSwitch runs just as if the switch itself had been tapped.
                    binding.powerImage.id -> binding.torchSwitch.toggle()

                    binding.btnTorch.id -> {
                        // Unlike the other tool buttons, this one logs nothing and shows no ad
                        // here. What happens after the permission request is left to the
                        // TorchStateCallback passed in.
                        frag.requestCameraPermission(TorchStateCallback(frag, 0))
                    }

                    binding.btnFlashScreen.id -> {
                        // The prompt is driven by checkIfLocked for "REWARDED_FEATURE_4".
                        // FlashScreenRewardCallback decides what runs after it.
                        RewardedUtils(frag.fragmentActivity).showRewardedAndContinuePrompt(
                            "REWARDED_FEATURE_4",
                            frag.getString(R.string.unlock),
                            R.drawable.lock,
                            "text_led_anim",
                            frag.checkIfLocked("REWARDED_FEATURE_4"),
                            FlashScreenRewardCallback(frag)
                        )
                    }

                    binding.btnTextLed.id -> {
                        frag.logGAEvents("FLASHLIGHT_TEXT_LED")
                        // Navigates straight to the destination id with no arguments.
                        AlarmViewHelper.findNavController(frag)
                            .navigate(ActionOnlyNavDirections(R.id.textLedFragment))
                        frag.showFullAds(
                            EngineAnalyticsConstant.FLASH_TOOLS_PAGE,
                            EngineAnalyticsConstant.TEXT_LED_CLICK
                        )
                    }

                    binding.btnCompass.id -> {
                        val sensorManager =
                            frag.fragmentContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
                        // getDefaultSensor returns null when the device lacks that sensor.
                        val electroMagneticFieldSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
                        val accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
                        // The compass needs both the magnetic field and the accelerometer sensor
                        if (electroMagneticFieldSensor != null && accelerometerSensor != null) {
                            // The event is logged only when navigation actually happens. The path
                            // without both sensors shows a toast and logs nothing.
                            frag.logGAEvents("FLASHLIGHT_COMPASS")
                            AlarmViewHelper.findNavController(frag)
                                .navigate(ActionOnlyNavDirections(R.id.compassFragment))
                            frag.showFullAds(
                                EngineAnalyticsConstant.FLASH_TOOLS_PAGE,
                                EngineAnalyticsConstant.COMPASS_CLICK
                            )
                        } else {
                            AlarmViewHelper.showToast(
                                frag.fragmentContext,
                                frag.getString(R.string.sensors_missing_for_compass)
                            )
                        }
                    }
                }
            }

            3 -> {
                val frag = fragment as HomeFragment
                val binding = frag.binding
                when (view.id) {
                    binding.cardCallAlert.id -> {
                        // With flash alerts off, every card shows the enable dialog instead. The
                        // HomeSwitchCallback code (4 call, 0 notification, 1 alarm) tells which
                        // card asked.
                        if (frag.wasFlashEnabled) {
                            // With alerts enabled, the call card goes through requestCAllCheck
                            // with code 3 instead of opening the enable dialog.
                            frag.requestCAllCheck(HomeSwitchCallback(frag, binding, 3))
                        } else {
                            frag.showEnableDialog(
                                false,
                                HomeSwitchCallback(frag, binding, 4)
                            )
                        }
                    }

                    binding.cardNotificationAlert.id -> {
                        if (frag.wasFlashEnabled) {
                            // Once notification listener access is granted, the notification alert
                            // is on and its screen opens. Otherwise the user is sent to grant it and
                            // no navigation happens.
                            if (frag.isNotificationServiceEnabled()) {
                                // The preference is written and the card's toggle is drawn as on
                                // before the screen changes.
                                frag.flashLightPreferences.isNotificationEnabled = true
                                frag.setToggleState(binding.cardNotification, true, binding.switchNotification)
                                frag.logGAEvents("HOME_NOTIFICATION_CARD")
                                // An empty Bundle, so the destination receives no arguments.
                                val bundle = Bundle()
                                val value = R.id.notificationFlashFragment
                                // Passing null NavOptions means this call adds no animations or
                                // pop behaviour of its own.
                                AlarmViewHelper.findNavController(frag).navigate(
                                    value,
                                    bundle,
                                    null
                                )
                                frag.showFullAds(
                                    EngineAnalyticsConstant.HOME_PAGE,
                                    EngineAnalyticsConstant.NOTI_ALERT_CLICK
                                )
                            } else {
                                // manageNotificationAccessPermission is reached only when access
                                // is not granted; this branch neither navigates nor logs.
                                frag.manageNotificationAccessPermission()
                            }
                        } else {
                            frag.showEnableDialog(
                                false,
                                HomeSwitchCallback(frag, binding, 0)
                            )
                        }
                    }

                    binding.cardAlarmAlert.id -> {
                        if (frag.wasFlashEnabled) {
                            // canScheduleExactAlarms exists only from API 31, so older versions
                            // navigate without the check.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                // The cast allows null, but the !! that follows asserts a service
                                // was returned; a null here throws NullPointerException.
                                val alarmManager =
                                    frag.fragmentContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
                                if (!alarmManager!!.canScheduleExactAlarms()) {
                                    val intent = Intent(
                                        Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
                                    )
                                    // The "package:" URI scopes the settings screen to this app.
                                    // Returning from it does not navigate. The card must be tapped
                                    // again.
                                    intent.data = Uri.parse(
                                        "package:${frag.fragmentActivity.packageName}"
                                    )
                                    frag.startActivity(intent)
                                } else {
                                    frag.logGAEvents("HOME_ALARM_ALERT")
                                    val bundle = Bundle()
                                    val value = R.id.flashAlarmFragment
                                    AlarmViewHelper.findNavController(frag).navigate(
                                        value,
                                        bundle,
                                        null
                                    )
                                    frag.showFullAds(
                                        EngineAnalyticsConstant.HOME_PAGE,
                                        EngineAnalyticsConstant.ALARM_ALERT_CLICK
                                    )
                                }
                            } else {
                                // This path navigates and shows ads but does not log
                                // "HOME_ALARM_ALERT" as the API 31+ path does.
                                val bundle = Bundle()
                                val value = R.id.flashAlarmFragment
                                AlarmViewHelper.findNavController(frag).navigate(
                                    value,
                                    bundle,
                                    null
                                )
                                frag.showFullAds(
                                    EngineAnalyticsConstant.HOME_PAGE,
                                    EngineAnalyticsConstant.ALARM_ALERT_CLICK
                                )
                            }
                        } else {
                            frag.showEnableDialog(
                                false,
                                HomeSwitchCallback(frag, binding, 1)
                            )
                        }
                    }
                }
            }

            4 -> {
                // Both of this fragment's buttons defer their work: delete to a confirm dialog,
                // and download to the reward prompt and its callback.
                val frag = fragment as ImagePreviewFragment
                when (view.id) {
                    // Nothing is deleted in this click. Removal happens only if the dialog's
                    // confirm invoker runs.
                    frag.binding.btnDelete.id -> {
                        frag.logGAEvents("IMG_PREVIEW_DELETE")
                        // The confirm and cancel buttons get invokers with codes 2 and 3
                        // respectively.
                        val dialogConfig = CustomDialogData(
                            frag.getString(R.string.delete_image),
                            frag.getString(R.string.ask_delete_img),
                            frag.getString(R.string.delete),
                            frag.getString(R.string.cancel),
                            ImagePreviewActionInvoker(frag, 2),
                            ImagePreviewActionInvoker(frag, 3)
                        )
                        val dialogFragment = CustomDialogFragment().apply {
                            this.config = dialogConfig
                        }
                        // Shown on childFragmentManager with tag deleteDialog, so the dialog
                        // belongs to this fragment rather than to the activity.
                        dialogFragment.show(frag.childFragmentManager, "deleteDialog")
                    }

                    frag.binding.btnDownload.id -> {
                        // Same reward prompt as the flash screen but keyed on
                        // "REWARDED_FEATURE_6", with null in place of the animation name.
                        RewardedUtils(frag.fragmentActivity).showRewardedAndContinuePrompt(
                            "REWARDED_FEATURE_6",
                            frag.getString(R.string.unlock),
                            R.drawable.download,
                            null,
                            frag.checkIfLocked("REWARDED_FEATURE_6"),
                            ImageDownloadRewardCallback(frag)
                        )
                    }
                }
            }

            else -> {
                // The fallback for every clickType other than 0 to 4, including negative values,
                // so any unexpected code is cast to SettingsFragment.
                val frag = fragment as SettingsFragment
                val binding = frag.binding
                when (view.id) {
                    binding.flashTypeLayout.id -> {
                        frag.logGAEvents("SETTINGS_FLASH_TYPE")
                        // The chosen mode comes back through a FragmentLazyInitializer built with
                        // code 4.
                        val callback = FragmentLazyInitializer(frag, 4)
                        val dialog = FlashModesDialog().apply {
                            this.callback = callback
                        }
                        // Shown on childFragmentManager under the tag CustomDialog, tying the
                        // dialog to the settings fragment.
                        dialog.show(frag.childFragmentManager, "CustomDialog")
                    }

                    binding.languageLayout.id -> {
                        frag.logGAEvents("SETTINGS_LANGUAGE_CLICK")
                        val context = frag.fragmentContext
                        // LanguageActivity starts as a separate activity, and showFullAds is
                        // called right after startActivity returns.
                        frag.startActivity(Intent(context, LanguageActivity::class.java))
                        frag.showFullAds(
                            EngineAnalyticsConstant.SETTINGS_PAGE,
                            EngineAnalyticsConstant.LANGUAGE_PAGE_CLICK
                        )
                    }

                    binding.premiumCard.id -> {
                        // Premium opens only with a network connection. The 0 passed to makeText
                        // is Toast.LENGTH_SHORT.
                        if (Utils.isNetworkConnected(frag.fragmentContext)) {
                            frag.logGAEvents("SETTINGS_PREMIUM_CLICK")
                            // navigateInApp receives the screen name Dashboard, and the event is
                            // logged only on the connected path.
                            frag.navigateInApp("Dashboard")
                        } else {
                            Toast.makeText(
                                frag.fragmentContext,
                                frag.getString(R.string.sub_nointernet),
                                0
                            ).show()
                        }
                    }
                }
            }
        }
    }
}
