/*
 * Room data access for the alarms table: a Flow that emits the full list, ordered by id, again
 * after each table change, plus suspend lookup, insert, update and delete calls.
 */
package dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.model.Alarm
import kotlinx.coroutines.flow.Flow

@Dao
interface AlarmDao {

    @Query("SELECT * FROM alarms ORDER BY id ASC")
    fun getAllAlarmsFlow(): Flow<List<Alarm>>

    /**
     * Answers null when no row has that id.
     */
    @Query("SELECT * FROM alarms WHERE id = :id")
    suspend fun getAlarmById(id: Int): Alarm?

    @Insert
    suspend fun insertAlarm(alarm: Alarm): Long

    @Update
    suspend fun updateAlarm(alarm: Alarm)

    @Delete
    suspend fun delete(alarm: Alarm)

    @Delete
    suspend fun deleteAlarms(alarms: List<Alarm>)
}
