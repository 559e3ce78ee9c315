package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.data.repository

import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.model.Alarm
import dao.AlarmDao
import kotlinx.coroutines.flow.Flow

class AlarmRepository(private val newAlarmDao: AlarmDao) {

    val alarmsFlow: Flow<List<Alarm>> = newAlarmDao.getAllAlarmsFlow()

    suspend fun insert(alarm: Alarm): Int {
        // The DAO's result is narrowed with toInt(), so values past Int range wrap.
        return newAlarmDao.insertAlarm(alarm).toInt()
    }
}
