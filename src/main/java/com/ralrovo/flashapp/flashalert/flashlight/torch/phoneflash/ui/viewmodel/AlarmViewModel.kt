/*
 * Alarm data reaches the screens through repository.alarmsFlow wrapped as LiveData, and edits go
 * the other way. Each public method starts a coroutine in viewModelScope on the IO dispatcher, so
 * the repository work runs off the main thread and is cancelled when the view model is cleared.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.data.repository.AlarmRepository
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.model.Alarm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The saved alarms for the screens; each change runs its task body on the IO dispatcher. */
class AlarmViewModel(val repository: AlarmRepository) : ViewModel() {

    /**
     * asLiveData collects the flow only while the LiveData has an active observer.
     */
    val alarms: LiveData<List<Alarm>> = repository.alarmsFlow.asLiveData()

    fun updateAlarm(alarm: Alarm) {
        viewModelScope.launch(Dispatchers.IO, block = updateAlarmTask(this, alarm))
    }

    fun deleteAlarm(alarm: Alarm) {
        viewModelScope.launch(Dispatchers.IO, block = deleteAlarmTask(this, alarm))
    }

    fun deleteAlarms(alarms: ArrayList<Alarm>) {
        viewModelScope.launch(Dispatchers.IO, block = deleteAlarmsTask(this, alarms))
    }
}
