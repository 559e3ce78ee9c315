/*
 * Passes alarm reads and writes straight through to an AlarmDao, exposing all alarms as a Flow and
 * single-alarm insert and lookup as suspend calls.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.data.repository

import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.model.Alarm
import dao.AlarmDao
import kotlinx.coroutines.flow.Flow

class AlarmRepository(val alarmDao: AlarmDao) {

    val alarmsFlow: Flow<List<Alarm>> = alarmDao.getAllAlarmsFlow()

    suspend fun insertAlarm(alarm: Alarm): Long {
        return alarmDao.insertAlarm(alarm)
    }

    suspend fun getAlarmById(id: Int): Alarm? = alarmDao.getAlarmById(id)
}
