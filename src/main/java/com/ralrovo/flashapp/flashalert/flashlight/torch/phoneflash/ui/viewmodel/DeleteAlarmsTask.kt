package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.viewmodel

import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.model.Alarm
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that removes the given alarms from the database in one transaction.
 */
internal fun deleteAlarmsTask(
    viewModel: AlarmViewModel,
    alarms: ArrayList<Alarm>
): suspend CoroutineScope.() -> Unit = {
    viewModel.repository.alarmDao.deleteAlarms(alarms)
}
