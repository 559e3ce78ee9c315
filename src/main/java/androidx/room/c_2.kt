/*
 * Runs one of many single-argument callback bodies, chosen by the fixed code c. Each body casts
 * the captured value d and the argument p1 to the types it expects, so a mismatched pair fails
 * with ClassCastException at the cast. Some bodies hand a connection, cursor or writable database
 * to Room helpers. One reads the whole alarms table into Alarm objects, and others toast, log,
 * push a UiState into view-model state, test a file path against a list or map a day index to a
 * name. Codes with no case fall through to formatting p1 as a string.
 */
package androidx.room

import android.content.Context
import android.util.Log
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.enums.EnumViewType
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.model.Alarm
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.model.ImagesData
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.receiver.SnoozeReceiver
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.viewmodel.AppsViewModel
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.viewmodel.ImageHistoryViewModel
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.utils.DayFormatter
import dao.AlarmDaoImpl
import helpers.AlarmViewHelper
import sqldriver.SqlConnection
import sqldriver.SqlCursor
import sqlsupport.SqlWritableDatabase
import state.UiState
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref

// Single-argument callback; [c] selects which body runs, [d] is the captured value.
class c_2(
    @JvmField val d: Any?,
    @JvmField val c: Int,
) : Function1<Any?, Any?> {
    /**
     * Every branch must yield a value, so bodies that only cause side effects end in Unit.
     */
    override fun invoke(p1: Any?): Any? {
        // c is set at construction, so one instance always runs the same branch for every call.
        return when (c) {
            0 -> AmbiguousColumnResolver.c(d as Ref.ObjectRef<*>, p1 as List<*>)

            1 -> CoroutinesRoom.Companion.a(d as Callable<*>, p1 as SqlConnection)
            2 -> RoomConnectionManager.a(d as RoomConnectionManager, p1 as SqlWritableDatabase)
            3 -> RoomRawQuery.b(d as Function1<Any?, Any?>, p1 as SqlCursor)
            4 -> RoomSQLiteQuery.a(d as RoomSQLiteQuery, p1 as SqlCursor)
            // d is taken as the bound argument array for executeWithArgs, and the call's result is
            // discarded.
            5 -> {
                (p1 as SqlWritableDatabase).executeWithArgs(d as Array<Any?>)
                Unit
            }
            // Reads every alarm row in ascending id order into a new list, which is empty when the
            // table has no rows.
            6->{
                val sqlConnection = p1 as SqlConnection
                val impl = d as AlarmDaoImpl
                val _sql: String = "SELECT * FROM alarms ORDER BY id ASC"
                val _stmt: SqlCursor = sqlConnection.prepare(_sql)
                try {
                    // Column indexes are obtained once before stepping, so every row reuses them
                    // instead of looking names up per row.
                    val _columnIndexOfId: Int = androidx.room.util.a_2.h(_stmt, "id")
                    val _columnIndexOfTimeInMillis: Int = androidx.room.util.a_2.h(_stmt, "timeInMillis")
                    val _columnIndexOfRepeatDays: Int = androidx.room.util.a_2.h(_stmt, "repeatDays")
                    val _columnIndexOfIsEnabled: Int = androidx.room.util.a_2.h(_stmt, "isEnabled")
                    val _columnIndexOfIsVibrate: Int = androidx.room.util.a_2.h(_stmt, "isVibrate")
                    val _columnIndexOfIsFlashEnable: Int = androidx.room.util.a_2.h(_stmt, "isFlashEnable")
                    val _columnIndexOfIsSelected: Int = androidx.room.util.a_2.h(_stmt, "isSelected")
                    val _columnIndexOfViewType: Int = androidx.room.util.a_2.h(_stmt, "viewType")
                    val _result: MutableList<Alarm> = mutableListOf()
                    // Each step() advances to the next row, and the loop ends when it returns
                    // false.
                    while (_stmt.step()) {
                        val _item: Alarm
                        val _tmpId: Int
                        // The id is read as a 64-bit value and narrowed with toInt, so values
                        // outside the Int range wrap.
                        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        val _tmpTimeInMillis: Long
                        _tmpTimeInMillis = _stmt.getLong(_columnIndexOfTimeInMillis)
                        val _tmpRepeatDays: List<Int>
                        val _tmp: String?
                        if (_stmt.isNull(_columnIndexOfRepeatDays)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getText(_columnIndexOfRepeatDays)
                        }
                        _tmpRepeatDays = impl.converters.toIntList(_tmp)
                        val _tmpIsEnabled: Boolean
                        // SQLite stores booleans as integers: 0 maps to false and any other value,
                        // such as 1 or 2, maps to true.
                        _tmpIsEnabled = _stmt.getLong(_columnIndexOfIsEnabled).toInt() != 0
                        val _tmpIsVibrate: Boolean
                        _tmpIsVibrate = _stmt.getLong(_columnIndexOfIsVibrate).toInt() != 0
                        val _tmpIsFlashEnable: Boolean
                        _tmpIsFlashEnable = _stmt.getLong(_columnIndexOfIsFlashEnable).toInt() != 0
                        val _tmpIsSelected: Boolean
                        _tmpIsSelected = _stmt.getLong(_columnIndexOfIsSelected).toInt() != 0
                        val _tmpViewType: EnumViewType?
                        if (_stmt.isNull(_columnIndexOfViewType)) {
                            _tmpViewType = null
                        } else {
                            val _tmpStatement: String = _stmt.getText(_columnIndexOfViewType)
                            _tmpViewType = when (_tmpStatement) {
                                "VIEW_TYPE_ADS" -> EnumViewType.VIEW_TYPE_ADS
                                "VIEW_TYPE_ITEM" -> EnumViewType.VIEW_TYPE_ITEM
                                else -> throw IllegalArgumentException(
                                    "Can't convert value to enum, unknown value: $_tmpStatement")
                            }
                        }
                        _item =
                            Alarm(_tmpId,
                                _tmpTimeInMillis,
                                _tmpRepeatDays,
                                _tmpIsEnabled,
                                _tmpIsVibrate,
                                _tmpIsFlashEnable,
                                _tmpIsSelected,
                                _tmpViewType)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    // Closing in finally releases the statement even when the enum conversion
                    // throws midway.
                    _stmt.close()
                }

            }
            7 -> {
                // p1 is the snooze outcome, and the toast shows only when it is true.
                val snoozed = p1 as Boolean
                SnoozeReceiver.DEFAULT_VALUE
                if (snoozed) {
                    AlarmViewHelper.showToast(d as Context, "Alarm snoozed for 5 minutes")
                }
                Unit
            }
            8->{
                // For example, alarm 3 with a true result logs "Rescheduled alarm 3: true".
                Log.d("TimeChangeReceiver", "Rescheduled alarm ${(d as Alarm).id}: ${p1 as Boolean}")
                Unit
            }
            9->{
                (d as AppsViewModel).mutableApps.update(p1 as UiState)
                Unit
            }
            // Yields true only when d is a non-null list containing the image's filepath, and a
            // null d gives false because null == true is false.
            10->{
                (d as List<*>?)?.contains((p1 as ImagesData).filepath) == true
            }
            11->{
                (d as ImageHistoryViewModel).images.update(p1 as UiState)
                Unit
            }
            12->{
                d as DayFormatter
                // Indexes run Sunday-first from 0 to 6, so 3 gives "Wed" while 7 or -1 gives
                // "Invalid".
                when (p1 as Int) {
                    0 -> "Sun"
                    1 -> "Mon"
                    2 -> "Tue"
                    3 -> "Wed"
                    4 -> "Thu"
                    5 -> "Fri"
                    6 -> "Sat"
                    else -> "Invalid"
                }
            }
            else -> if (p1 === d as kotlin.collections.c_2<*>?) "(this Collection)" else java.lang.String.valueOf(
                p1)
        }
    }


}
