package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.viewmodel

import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.model.Alarm
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that stores the changed alarm in the database.
 */
internal fun updateAlarmTask(
    viewModel: AlarmViewModel,
    alarm: Alarm
): suspend CoroutineScope.() -> Unit = {
    viewModel.repository.alarmDao.updateAlarm(alarm)
}
