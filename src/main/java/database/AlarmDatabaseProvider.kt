package database

import android.content.Context
import androidx.room.Room
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.database.NewAlarmDatabse

class AlarmDatabaseProvider {
    /**
     * Returns the cached INSTANCE if set. Otherwise it builds "alarm_database" from the
     * application context and caches it, under one lock for every provider and checking again
     * inside it, so only one database is ever built.
     */
    fun getDatabase(context: Context): NewAlarmDatabse {
        return NewAlarmDatabse.INSTANCE ?: synchronized(NewAlarmDatabse) {
            val database = NewAlarmDatabse.INSTANCE ?: Room.databaseBuilder(
                context.applicationContext,
                NewAlarmDatabse::class.java,
                "alarm_database"
            ).build()
            NewAlarmDatabse.INSTANCE = database
            database
        }
    }
}
