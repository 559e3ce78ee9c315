/*
 * Shows either a list of alarms or a countdown timer inside one screen, switched by a radio group,
 * and opens on the timer when the IS_TIMER argument is set or the stored running-timer value is
 * anything but "STOP". Timer state comes from TimerViewModel's flow while the view is started and
 * is merged with the TIMER_TOTAL_TIME and TIMER_TIME preferences, so a paused timer still shows
 * its saved time. The list side builds an AlarmAdapter fed by AlarmViewModel's alarms LiveData,
 * and toggling or deleting alarms updates the view model and schedules or cancels them through
 * AlarmScheduler. Back presses unwind in order: timer tab, then selection mode, then navigate up.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments

import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.radiobutton.MaterialRadioButton
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.FragmentCreateAlarmBinding
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.enums.TimerStateType
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.model.Alarm
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.service.AlarmService
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.main.MainActivity
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.viewmodel.AlarmViewModel
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.viewmodel.TimerViewModel
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.utils.ImageUtils.Companion.nextAlarmTimeMillis
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.utils.ImageUtils.Companion.parseTimeToSeconds
import androidx.core.app.NotificationManagerCompat
import extensions.hide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList
import app.alarm.AlarmAdapter
import helpers.AlarmViewHelper
import scheduler.AlarmScheduler
import receivers.TimerReceiver
import registration.ReceiverRegistration

class CreateAlarmFragment :
    BaseFragment<FragmentCreateAlarmBinding>(FragmentCreateAlarmBinding::inflate) {

    /**
     * Set only by setUpAlarmListAdapter(R.id.imagePreview2), so handleBack, updateAlarm and
     * deleteAlarm need the list tab to have been built before they reach it.
     */
    lateinit var alarmListAdapter: AlarmAdapter
    /**
     * Id of the active tab: R.id.imagePreview is the timer and R.id.imagePreview2 is the alarm
     * list, which is the default.
     */
    var selectedRadioId: Int = R.id.imagePreview2
    lateinit var timerReceiver: TimerReceiver
    /**
     * Filled by deleteAlarm with the rows marked selected at the time of the call.
     */
    lateinit var selectedItemsList: ArrayList<Alarm>
    /**
     * Assigned on each timer flow emission and forced to PAUSED when the stored running-timer
     * value says so.
     */
    lateinit var timerState: TimerStateType

    /**
     * Resolved on first access only; the result is cast, so anything other than an AlarmViewModel
     * fails at that point.
     */
    val alarmViewModel: AlarmViewModel by lazy {
        CreateAlarmAction(this, 0)() as AlarmViewModel
    }
    val timerViewModel: TimerViewModel by viewModels()

    val clickListener = FragmentClickListener(this, 0)

    /**
     * All back handling goes through handleBack so both the toolbar and the system back follow the
     * same steps.
     */
    override fun onBackPressedCallback() {
        handleBack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mainActivity = fragmentActivity as MainActivity
        mainActivity.setupToolbar(
            "",
            R.drawable.drawable_back,
            { CreateAlarmAction(this, 1)() },
            { CreateAlarmAction(this, 2)() }
        )
        (fragmentActivity as MainActivity).setTitleText(getString(R.string.alarm_))

        // A missing argument bundle or key counts as false.
        val isFromTimer = arguments?.getBoolean("IS_TIMER", false) ?: false

        // Any stored running-timer value other than "STOP" opens the timer tab, so a paused or
        // running timer is shown again when the screen returns.
        selectedRadioId =
            if (isFromTimer || flashLightPreferences.getRunningTimer() != "STOP")
                R.id.imagePreview else R.id.imagePreview2

        viewLifecycleOwner.lifecycleScope.apply {
            launch {
                // Collection suspends while the view is below STARTED, and collectLatest drops an
                // unfinished emission when a newer state arrives.
                viewLifecycleOwner.whenStarted {
                    timerViewModel.timerStateFlow.collectLatest { state ->
                        timerState = state.timerStateType
                        val totalTime = flashLightPreferences.prefs.getLong("TIMER_TOTAL_TIME", 0L)
                        val maxTime: Int = binding.timerSeekBar.max
                        // Seeds the seek bar range once, only while it is still 0 and a total is
                        // stored; for example, a stored total of 90 sets max to 90.
                        if (maxTime == 0 && totalTime > 0) {
                            binding.timerSeekBar.max = totalTime.toInt()
                        }
                        // A stored "PAUSED" overrides the flow: the seek bar and label show the
                        // saved TIMER_TIME, falling back to "00:00:00" when none is stored.
                        if (flashLightPreferences.getRunningTimer() == "PAUSED") {
                            timerState = TimerStateType.PAUSED
                            binding.timerSeekBar.max =
                                flashLightPreferences.prefs.getLong("TIMER_TOTAL_TIME", 0L).toInt()
                            val timeLeft =
                                flashLightPreferences.prefs.getString("TIMER_TIME", "00:00:00") ?: "00:00:00"
                            updateTimerDisplay(this@CreateAlarmFragment, timeLeft, timerState)
                            binding.timerSeekBar.progress = parseTimeToSeconds(timeLeft)
                        } else {
                            // When the flow reports a pause before the preference does, the
                            // remaining time is saved so the branch above can restore it later.
                            if (timerState == TimerStateType.PAUSED) {
                                val editor = flashLightPreferences.prefs.edit()
                                editor.putString("TIMER_TIME", state.timeLeft)
                                editor.apply()
                            }
                            updateTimerDisplay(this@CreateAlarmFragment, state.timeLeft, state.timerStateType)
                        }
                    }
                }
            }
        }

        // The registration object is created for its effect only and is not kept; the receiver
        // listens for the "TIMER_UPDATE" action.
        timerReceiver = TimerReceiver(this, 1)
        val filter = IntentFilter("TIMER_UPDATE")
        ReceiverRegistration(this, filter, timerReceiver)

        // Setup RadioGroup & Alarm List
        binding.apply {
            // In each branch the bold flag is always true, so only the initially checked button is
            // made bold.
            if (selectedRadioId == R.id.imagePreview2) {
                imagePreview2.isChecked = true
                setUpAlarmListAdapter(R.id.imagePreview2)
                setButtonBold(imagePreview2, selectedRadioId == R.id.imagePreview2)

            } else {
                imagePreview.isChecked = true
                setUpAlarmListAdapter(R.id.imagePreview)
                setButtonBold(imagePreview, selectedRadioId == R.id.imagePreview)
                // Progress and pause/stop controls appear only when a timer is stored as running
                // or paused.
                if (flashLightPreferences.getRunningTimer() != "STOP") {
                    showTimerControls(true)
                }
            }

            radioGroup.setOnCheckedChangeListener(AlarmRadioGroupListener(this@CreateAlarmFragment, 1))
            homeFooter.setOnClickListener(clickListener)
        }
        // Set up timer pickers
        val listener = PickerValueChangeListener(this)
        // The pickers allow at most 11:59:59.
        binding.hourPicker.apply {
            maxValue = 11
            minValue = 0
        }

        binding.minutePicker.apply {
            maxValue = 59
            minValue = 0
        }

        binding.secondPicker.apply {
            maxValue = 59
            minValue = 0
        }

        // All three pickers share one listener, so a change in any of them goes to the same
        // handler.
        binding.hourPicker.setOnValueChangedListener(listener)
        binding.minutePicker.setOnValueChangedListener(listener)
        binding.secondPicker.setOnValueChangedListener(listener)

        // Timer play/stop buttons
        binding.apply {
            // The same listener class serves both buttons, with 1 for the start button and 0 for
            // the stop button.
            startButton.setOnClickListener(
                TimerControlClickListener(
                    this@CreateAlarmFragment, this, 1
                )
            )
            stopButton.setOnClickListener(
                TimerControlClickListener(
                    this@CreateAlarmFragment, this, 0
                )
            )
        }
        // Update initial time
        updateTimeLabel()
    }

    /**
     * Unwinds one level per call: from the timer tab back to the list, then out of selection mode,
     * and only then navigates up.
     */
    fun handleBack() {
        if (selectedRadioId == binding.imagePreview.id) {
            binding.imagePreview2.isChecked = true
            selectedRadioId = binding.imagePreview2.id
            setButtonBold(binding.imagePreview2, true)
            setUpAlarmListAdapter(selectedRadioId)
            return
        }
        alarmListAdapter.apply {
            // Leaving selection mode clears every selection, restores the title and back icon,
            // hides the delete icon and redraws the whole list.
            if (isSelectionMode) {
                isSelectionMode = false
                selectAll(false)
                (fragmentActivity as MainActivity).setTitleText(getString(R.string.alarm_))
                (fragmentActivity as MainActivity).setNavigationIcon2(R.drawable.drawable_back)
                binding.deleteImg.visibility = View.GONE
                alarmListAdapter.notifyDataSetChanged()
                return

            }
            AlarmViewHelper.findNavController(this@CreateAlarmFragment).navigateUp()
        }
    }

    /**
     * true swaps the pickers for the progress view and relabels the buttons Stop and Pause; false
     * restores the pickers with Start and Reset.
     */
    fun showTimerControls(isTimer: Boolean) {
        binding.apply {
            if (isTimer) {
                AlarmViewHelper.hide(pickerContainer)
                AlarmViewHelper.show(progressContainer)
                startButton.text = getString(R.string.stop)
                stopButton.text = getString(R.string.pause)

            } else {
                AlarmViewHelper.show(pickerContainer)
                AlarmViewHelper.hide(progressContainer)
                startButton.text = getString(R.string.start)
                stopButton.text = getString(R.string.reset)

            }
        }
    }

    /**
     * Ids other than the two tabs do nothing.
     */
    fun setUpAlarmListAdapter(id: Int) {
        when (id) {
            R.id.imagePreview -> {
                // The timer branch hides the list, title, empty-state view and footer but does not
                // rebuild or touch the adapter.
                AlarmViewHelper.hide(binding.alarmsLayout)
                (fragmentActivity as MainActivity).setTitleVisible(false)
                AlarmViewHelper.hide(binding.emptyAlarmsLayout)
                AlarmViewHelper.show(binding.timerContainer)
                binding.homeFooter.hide()

            } //timer

            R.id.imagePreview2 -> {

                // Every call to the list branch builds a fresh adapter, so previous selection
                // state is lost.
                alarmListAdapter = AlarmAdapter(
                    activity = fragmentActivity,
                    onItemClick = CreateAlarmCallback(this, 0),
                    onEdit = AlarmToggleListener(this),
                    onSelectionChanged = CreateAlarmCallback(this, 1)
                )
                binding.recyclerViewAlarms.layoutManager = LinearLayoutManager(fragmentContext)
                binding.recyclerViewAlarms.adapter = alarmListAdapter
                // The observer is bound to viewLifecycleOwner, so updates stop when the view is
                // destroyed.
                lifecycleScope.launch {
                    alarmViewModel.alarms.observe(
                        viewLifecycleOwner,
                        ObserverAdapter(0, CreateAlarmCallback(this@CreateAlarmFragment, 2))
                    )
                }
            }
        }
    }

    fun setButtonBold(button: MaterialRadioButton, isSelected: Boolean) {
        if (isSelected) button.setTypeface(null, Typeface.BOLD) else button.setTypeface(
            null,
            Typeface.NORMAL
        )
    }

    fun updateAlarm(alarm: Alarm, isChecked: Boolean, isAlarm: Boolean, position: Int) {
        // Switching the alarm off keeps its flash setting; switching it on takes the flash setting
        // from isChecked, and the next time from the stored hour, minute and days, as after a boot.
        val updatedAlarm = alarm.copy(
            isEnabled = isAlarm,
            isFlashEnable = if (isAlarm) isChecked else alarm.isFlashEnable,
            timeInMillis = if (isAlarm) nextAlarmTimeMillis(alarm.timeInMillis, alarm.repeatDays) else alarm.timeInMillis
        )
        // The list refreshes through the alarms observer once the view model stores the change.
        alarmViewModel.updateAlarm(updatedAlarm)

        val scheduler = AlarmScheduler(fragmentContext)
        // Disabling removes the scheduled alarm and stops it ringing, without re-arming it.
        if (updatedAlarm.isEnabled) {
            // Enabled alarms are scheduled again with the recomputed timeInMillis and an empty
            // completion callback.
            scheduler.scheduleAlarm(updatedAlarm, {})
        } else {
            scheduler.cancelAlarm(updatedAlarm)
            fragmentContext.stopService(Intent(fragmentContext, AlarmService::class.java))
            NotificationManagerCompat.from(fragmentContext).cancel(alarm.id)
        }
        // Redraws only the toggled row, so position must be that alarm's index in the adapter.
        alarmListAdapter.notifyItemChanged(position)
    }

    fun updateTimeLabel() {
        val hour = binding.hourPicker.getValue()
        val minute = binding.minutePicker.getValue()
        val second = binding.secondPicker.getValue()

        // Each field is zero-padded to two digits; for example, 1, 5 and 9 give "01:05:09".
        val formattedTime = String.format("%02d:%02d:%02d", hour, minute, second)
        binding.textViewTime.setText(formattedTime)
    }

    /**
     * Only the picker values are reset; the time label is refreshed by updateTimeLabel.
     */
    fun resetTimePickers() {
        binding.apply {
            hourPicker.value = 0
            minutePicker.value = 0
            secondPicker.value = 0
        }
    }

    fun deleteAlarm() {
        // Runs off the main thread; only the toast switches back to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            selectedItemsList = alarmListAdapter.currentList.filter { it.isSelected } as ArrayList<Alarm>
            // Each selected alarm is cancelled in the scheduler before the rows are deleted, so
            // removed alarms do not fire.
            selectedItemsList.forEach { item ->
                AlarmScheduler(fragmentContext).cancelAlarm(item)
            }

            // With nothing selected, nothing is deleted and a toast is shown instead.
            if (selectedItemsList.isNotEmpty()) {
                alarmViewModel.deleteAlarms(selectedItemsList)
            } else {
                withContext(Dispatchers.Main) {
                    AlarmViewHelper.showToast(
                        fragmentContext, getString(R.string.no_alarm_selected)
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Shared by the flow collector and callable with any fragment instance; it rereads
         * TIMER_TOTAL_TIME on every call so the seek bar range follows the stored total.
         */
        fun updateTimerDisplay(
            fragment: CreateAlarmFragment,
            time: String,
            timerStateType: TimerStateType
        ) {
            fragment.binding.textViewTime.text = time
            fragment.binding.timerSeekBar.max =
                fragment.flashLightPreferences.prefs.getLong("TIMER_TOTAL_TIME", 0L).toInt()
            fragment.binding.timerSeekBar.progress = parseTimeToSeconds(time)
            // Returns to the pickers only when both the flow state and the stored value are STOP;
            // otherwise the stop button reads Resume while paused and Pause while running.
            if (timerStateType == TimerStateType.STOP && fragment.flashLightPreferences.getRunningTimer() == "STOP") {
                fragment.showTimerControls(false)
            } else {
                fragment.binding.stopButton.text =
                    if (timerStateType == TimerStateType.PAUSED) fragment.getString(R.string.resume) else fragment.getString(
                        R.string.pause
                    )
            }
        }
    }

}
