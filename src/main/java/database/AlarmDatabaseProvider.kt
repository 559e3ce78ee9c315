package database

import android.content.Context
import androidx.room.Room
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.database.NewAlarmDatabse

class AlarmDatabaseProvider {
    /**
     * Returns the cached INSTANCE if set. Otherwise it builds "alarm_database" from the
     * application context and caches it.
     */
    fun getDatabase(context: Context): NewAlarmDatabse {
        return NewAlarmDatabse.INSTANCE ?: synchronized(this) {
            val database = Room.databaseBuilder(
                context.applicationContext,
                NewAlarmDatabse::class.java,
                "alarm_database"
            ).build()
            NewAlarmDatabse.INSTANCE = database
            database
        }
    }
}
