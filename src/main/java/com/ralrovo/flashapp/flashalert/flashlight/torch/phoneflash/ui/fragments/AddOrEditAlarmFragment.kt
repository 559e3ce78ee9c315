/*
 * Lets the user create a new alarm or edit the one named by the alarmId navigation argument, where
 * -1 means a new alarm. initBlock fills the hour, minute, AM/PM, vibrate and weekday controls,
 * either from the stored alarm or from the current time, and wires up the save button. A save goes
 * through the notification permission request and, on Android 12 and later, the exact-alarm check,
 * then shows AlarmPremiumDialog, whose chosen path decides whether saveNewAlarm runs and with
 * which locked flag. saveNewAlarm writes the alarm on an IO coroutine and schedules it on the main
 * thread, and the screen closes only when scheduling succeeds.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments

import android.Manifest
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.ironsource.mediationsdk.a0_2
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.data.repository.AlarmRepository
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.database.NewAlarmDatabse
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.FragmentAddOrEditAlarmBinding
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.model.Alarm
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.dialogs.AlarmPremiumDialog
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.viewmodel.AlarmViewModel
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.utils.PermissionHelper
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.utils.ImageUtils
import engine.app.adshandler.AHandler
import engine.app.analytics.logGAEvents
import engine.app.analytics.EngineAnalyticsConstant
import engine.app.fcm.GCMPreferences
import engine.app.listener.RewardedVideoOrFullAdsListener
import engine.app.openads.AppOpenAdsHandler
import helpers.AlarmViewHelper
import scheduler.AlarmScheduler
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddOrEditAlarmFragment : BaseFragment<FragmentAddOrEditAlarmBinding>(FragmentAddOrEditAlarmBinding::inflate) {
    val args by navArgs<AddOrEditAlarmFragmentArgs>()
    /**
     * Built lazily on first use, so the database is opened from fragmentContext only when the edit
     * branch or a save first needs it.
     */
    internal val alarmViewModel by lazy {
        val alarmDb = NewAlarmDatabse.getDatabase(fragmentContext)
        AlarmViewModel(AlarmRepository(alarmDb.alarmDao()))
    }

    /**
     * Holds the view id of the selected AM/PM radio button. saveNewAlarm treats every value other
     * than radioAm's id as PM.
     */
    var checkedRadioButton: Int? = R.id.checkboxYes
    private val permissionHelper = PermissionHelper(this)
    /**
     * Holds the pending caller of requestNotificationPermission while the system permission prompt
     * is open.
     */
    private var receiveNotiCallback: ((Boolean) -> Unit)? = null

    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {}

    /**
     * Registered while the fragment is constructed, as result launchers must be. The callback is
     * cleared after one use so a later result cannot repeat an earlier save flow.
     */
    private val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        receiveNotiCallback?.invoke(isGranted)
        receiveNotiCallback = null
    }

    /**
     * Acts only on Android 13 and later, where POST_NOTIFICATIONS is a runtime permission. Its
     * launcher ignores the result.
     */
    private fun checkAndRequestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    fragmentContext,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    /**
     * Maps the toggles to day numbers with Monday=1 through Saturday=6 and Sunday=0, in check
     * order. For example, Monday and Sunday checked gives [1, 0]. setSelectedDays must use the
     * same numbers.
     */
    private fun getSelectedDays(): MutableList<Int> {
        val selectedDays = mutableListOf<Int>()
        if (binding.toggleMonday.isChecked) selectedDays.add(1)
        if (binding.toggleTuesday.isChecked) selectedDays.add(2)
        if (binding.toggleWednesday.isChecked) selectedDays.add(3)
        if (binding.toggleThursday.isChecked) selectedDays.add(4)
        if (binding.toggleFriday.isChecked) selectedDays.add(5)
        if (binding.toggleSaturday.isChecked) selectedDays.add(6)
        if (binding.toggleSunday.isChecked) selectedDays.add(0)
        return selectedDays
    }

    override fun onBackPressedCallback() {
        AlarmViewHelper.findNavController(this).popBackStack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBlock()
    }

    private fun initBlock() {
        binding.bannerContainer.callBannerRectangle(EngineAnalyticsConstant.CREATE_ALARM_PAGE)
        // The save flow has three stages: the notification permission, then the exact-alarm
        // permission on Android 12 and later, then the premium dialog. A denial at either
        // permission step ends the tap without saving.
        binding.btnSave.setOnClickListener {
            logGAEvents("ALARM_SAVE")
            requestNotificationPermission { isGranted ->
                if (isGranted) {
                    val helperFragment = permissionHelper.fragment
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        val alarmManager =
                            helperFragment.context?.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
                        // When exact alarms are not yet allowed, only the settings screen opens
                        // and no dialog is shown, so the user has to tap save again after granting
                        // the permission.
                        if (alarmManager != null && !alarmManager.canScheduleExactAlarms()) {
                            // Exact alarms are not allowed yet, send the user to the system settings
                            val manager =
                                helperFragment.context?.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
                            if (manager != null && !manager.canScheduleExactAlarms()) {
                                try {
                                    helperFragment.startActivity(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM))
                                } catch (e: Exception) {
                                    Log.e("AlarmSystem", "Error requesting exact alarm permission: ${e.message}")
                                }
                            }
                        } else {
                            showAddAlarmDialog()
                        }
                    } else {
                        showAddAlarmDialog()
                    }
                }
            }
        }

        binding.toolbar.setNavigationOnClickListener {
            AlarmViewHelper.findNavController(this).popBackStack()
        }

        // 0..11 matches the 12-hour Calendar.HOUR value, so 12 o'clock is shown as 0, and the
        // AM/PM radios carry the half of the day.
        binding.etHour.minValue = 0
        binding.etHour.maxValue = 11

        binding.etMinute.minValue = 0
        binding.etMinute.maxValue = 59

        if (args.alarmId != -1) {
            // Collect alarm details
            lifecycleScope.launch {
                // Runs in lifecycleScope, so the fields are filled after the view appears. If no
                // row has this id, the controls keep their layout defaults.
                val existingAlarm = alarmViewModel.repository.getAlarmById(args.alarmId) // Fetch alarm details from DB
                existingAlarm?.let { alarm ->
                    val alarmTime = Calendar.getInstance()
                    // Example: a stored time of 13:05 gives HOUR 1 and MINUTE 5, and AM_PM is PM,
                    // so the fields show 1 and 5 and radioPm is checked.
                    alarmTime.timeInMillis = alarm.timeInMillis

                    // Set fetched values to the hour and minute fields
                    binding.etHour.setText(
                        alarmTime.get(Calendar.HOUR).toString()
                    ) // Hour (0-11)
                    binding.etMinute.setText(alarmTime.get(Calendar.MINUTE).toString())

                    // Set AM/PM selection
                    val isAM = alarmTime.get(Calendar.AM_PM) == Calendar.AM
                    if (isAM) {
                        binding.radioAm.isChecked = true
                        checkedRadioButton = binding.radioAm.id
                    } else {
                        binding.radioPm.isChecked = true
                        checkedRadioButton = binding.radioPm.id
                    }

                    // Set vibrate switch
                    binding.switchVibrate.isChecked = alarm.isVibrate

                    // Set selected repeat days
                    setSelectedDays(alarm.repeatDays)
                }
            }
        } else {
            // A third value of 0 from getCurrentTime selects AM. Any other value selects PM.
            if (AlarmViewHelper.getCurrentTime().third == 0) {
                binding.radioAm.isChecked = true
                checkedRadioButton = binding.radioAm.id
            } else {
                binding.radioPm.isChecked = true
                checkedRadioButton = binding.radioPm.id
            }
            binding.switchVibrate.isChecked = true

            binding.etHour.setText(
                AlarmViewHelper.getCurrentTime().first.toString()
            )
            binding.etMinute.setText(AlarmViewHelper.getCurrentTime().second.toString())
        }

        binding.radioGroupAmPm.setOnCheckedChangeListener { _, id ->
            Log.d("AddOrEditAlarmFragment", "Android 15 initBlock : 4243")
            // Keeps checkedRadioButton in step with the user's choice, because saveNewAlarm reads
            // this field and not the radio group.
            if (checkedRadioButton == null || checkedRadioButton != id) {
                checkedRadioButton = id
            }
        }

        // Makes the whole row toggle the switch. The analytics event is sent only when vibration
        // is turned on.
        binding.vibrateLayout.setOnClickListener {
            binding.switchVibrate.isChecked = !binding.switchVibrate.isChecked
            if (binding.switchVibrate.isChecked)
                logGAEvents("ALARM_VIBRATE")
        }
    }

    private fun showAddAlarmDialog() {
        val gcmPreferences = GCMPreferences(fragmentContext)
        val assignedType = gcmPreferences.getFeatureValue("REWARDED_FEATURE_2")
        checkIfLocked("REWARDED_FEATURE_2")
        AlarmPremiumDialog().apply {
            // Each result string chooses a path. FREE saves with locked=false. FREE_FROM_SERVER
            // and LIMIT save with locked=true. ADS saves with locked=true only after a successful
            // rewarded ad. PRO only shows the remove-ads prompt and saves nothing. Any other
            // string does nothing.
            config = { from, dialog ->
                when (from) {
                    "FREE" -> {
                        dialog?.dismiss()
                        saveNewAlarm(false)
                    }

                    "FREE_FROM_SERVER" -> {
                        dialog?.dismiss()
                        saveNewAlarm(true)
                    }

                    "PRO" -> {
                        AHandler.getInstance()
                            .showRemoveAdsPrompt(this@AddOrEditAlarmFragment.activity, "REWARDED_PROMPT")
                        dialog?.dismiss()
                    }

                    "ADS" -> {
                        AHandler.getInstance().showRewardedVideoOrFullAds(
                            this@AddOrEditAlarmFragment.activity,
                            "REWARDED_PROMPT",
                            false,
                            object : RewardedVideoOrFullAdsListener {
                                override fun onRewardedAdsSuccess() {
                                    dialog?.dismiss()
                                    // Uses the same call and arguments as the LIMIT branch, before
                                    // the alarm is saved as locked.
                                    a0_2.e(gcmPreferences, "REWARDED_FEATURE_2", 1, "REWARDED_FEATURE_2")
                                    saveNewAlarm(true)
                                }

                                // Cancel, load and failure are left empty, so the dialog stays
                                // open and nothing is saved.
                                override fun onRewardedAdsCancel() {
                                }

                                override fun onRewardedAdsLoad() {
                                }

                                override fun onRewardedAdsFailed() {
                                }
                            })
                    }

                    "LIMIT" -> {
                        a0_2.e(gcmPreferences, "REWARDED_FEATURE_2", 1, "REWARDED_FEATURE_2")
                        dialog?.dismiss()
                        saveNewAlarm(true)
                    }
                }
            }
            featureName = "REWARDED_FEATURE_2"
            shownCount = assignedType
        }.show(childFragmentManager, "alarmPremiumDialog")
    }

    /**
     * Calls back with true right away when the permission is already held. Shows a rationale when
     * the system asks for one. Otherwise it stores the callback and launches the system prompt.
     */
    fun requestNotificationPermission(onPermissionGranted: (Boolean) -> Unit) {
        if (fragmentContext.arePermissionsGranted(Manifest.permission.POST_NOTIFICATIONS)) {
            onPermissionGranted(true) // Permission already granted
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(fragmentActivity, Manifest.permission.POST_NOTIFICATIONS)) {
            // Show Rationale Dialog
            fragmentContext.showPermissionRationaleDialog { openSettings ->
                if (openSettings) {
                    // Open the app's system settings page
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    // The settings branch never calls onPermissionGranted, so the save flow stops
                    // until the user taps save again.
                    intent.data = Uri.fromParts("package", fragmentActivity.packageName, null)
                    AppOpenAdsHandler.fromActivity = false
                    startActivity(intent)
                } else {
                    onPermissionGranted(false) // User pressed "No"
                }
            }
        } else {
            // Request Permission
            receiveNotiCallback = onPermissionGranted
            // The result arrives in notificationPermissionLauncher, which invokes and then clears
            // receiveNotiCallback.
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /**
     * locked is stored in the alarm's isFlashEnable field, as the sixth constructor argument in
     * the edit branch and by name in the insert branch.
     */
    fun saveNewAlarm(locked: Boolean) {
        // An unparsable or empty field falls back to the current hour or minute from
        // getCurrentTime.
        val hour = binding.etHour.text.toString().toIntOrNull() ?: AlarmViewHelper.getCurrentTime().first
        val minute = binding.etMinute.text.toString().toIntOrNull() ?: AlarmViewHelper.getCurrentTime().second

        val isAM =
            checkedRadioButton == binding.radioAm.id

        val selectedDays = getSelectedDays()
        // The trigger time is worked out from the 12-hour hour, the AM flag and the repeat days,
        // and is stored as timeInMillis.
        val currentDateTime = ImageUtils.nextAlarmTimeMillis(hour, minute, isAM, selectedDays)

        // Database writes run off the main thread. The view values are read inside this coroutine,
        // on the IO thread.
        CoroutineScope(Dispatchers.IO).launch {
            val newAlarm: Alarm
            // Editing keeps the existing id and replaces the row, with isEnabled set to true
            // again.
            if (args.alarmId != -1) {
                Log.d("AddOrEditAlarmFragment", "Android 15 update :")
                newAlarm = Alarm(
                    args.alarmId,
                    currentDateTime,
                    selectedDays,
                    true,
                    binding.switchVibrate.isChecked,
                    locked
                )
                alarmViewModel.updateAlarm(newAlarm)
            } else {
                val alarm = Alarm(
                    timeInMillis = currentDateTime,
                    repeatDays = selectedDays,
                    isEnabled = true,
                    isVibrate = binding.switchVibrate.isChecked,
                    isFlashEnable = locked
                )
                val generatedId = alarmViewModel.repository.insertAlarm(alarm)
                // The copy carries the id returned by the insert (a Long narrowed to Int), so the
                // scheduled alarm refers to the stored row.
                newAlarm = alarm.copy(id = generatedId.toInt())
            }

            Log.d("AddOrEditAlarmFragment", "Android 15 update : $newAlarm")
            // Scheduling switches back to the main thread because its callback navigates or shows
            // a toast.
            withContext(Dispatchers.Main) {
                scheduleAlarm(newAlarm)
            }
        }
    }

    /**
     * Only logs the result, and on denial shows a toast when the fragment still has a context.
     */
    fun onNotificationPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            Log.d("AlarmSystem", "Notification permission granted")
        } else {
            Log.d("AlarmSystem", "Notification permission denied")
            context?.let { AlarmViewHelper.showToast(it, "Notification permission is required for alarms") }
        }
    }

    fun scheduleAlarm(alarm: Alarm) {
        Log.d("AddOrEditAlarmFragment", "Android 15 scheduleAlarm : $alarm")
        // On success the screen pops back to the previous destination. On failure it stays open
        // with a toast, although the alarm has already been written to the database.
        AlarmScheduler(fragmentContext).scheduleAlarm(alarm) { success ->
            if (success) {
                AlarmViewHelper.findNavController(this).popBackStack()
            } else {
                AlarmViewHelper.showToast(
                    fragmentContext,
                    "Failed to schedule alarm. Check permissions."
                )
            }
        }
    }

    /**
     * Only checks toggles and never clears them, so it relies on the toggles starting unchecked.
     * It uses the same day numbering as getSelectedDays, so a stored [1, 0] checks Monday and
     * Sunday.
     */
    private fun setSelectedDays(repeatDays: List<Int>) {
        if (repeatDays.contains(1)) binding.toggleMonday.isChecked =
            true // Monday
        if (repeatDays.contains(2)) binding.toggleTuesday.isChecked =
            true // Tuesday
        if (repeatDays.contains(3)) binding.toggleWednesday.isChecked =
            true // Wednesday
        if (repeatDays.contains(4)) binding.toggleThursday.isChecked =
            true // Thursday
        if (repeatDays.contains(5)) binding.toggleFriday.isChecked =
            true // Friday
        if (repeatDays.contains(6)) binding.toggleSaturday.isChecked =
            true // Saturday
        if (repeatDays.contains(0)) binding.toggleSunday.isChecked =
            true // Sunday
    }
}
