package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.viewmodel

import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.model.Alarm
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that removes a single alarm from the database.
 */
internal fun deleteAlarmTask(
    viewModel: AlarmViewModel,
    alarm: Alarm
): suspend CoroutineScope.() -> Unit = {
    viewModel.repository.alarmDao.delete(alarm)
}
