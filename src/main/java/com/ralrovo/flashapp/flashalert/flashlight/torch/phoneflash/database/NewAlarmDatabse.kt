/*
 * Room database holding the Alarm table at schema version 1, with Converters mapping field types
 * Room cannot store directly; alarmDao gives access to the table, and getDatabase hands the lookup
 * to AlarmDatabaseProvider.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.database

import android.content.Context
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.model.Alarm
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.model.Converters
import database.AlarmDatabaseProvider
import dao.AlarmDao

@Database(entities = [Alarm::class], version = 1, exportSchema = false)
@TypeConverters(Converters::class)
abstract class NewAlarmDatabse : RoomDatabase() {

    abstract fun alarmDao(): AlarmDao

    companion object {
        /**
         * Volatile makes a write from one thread visible to readers on other threads.
         */
        @Volatile
        var INSTANCE: NewAlarmDatabse? = null

        fun getDatabase(context: Context): NewAlarmDatabse = AlarmDatabaseProvider().getDatabase(context)
    }
}
