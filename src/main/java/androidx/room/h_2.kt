/*
 * Runs one of several capture-free bodies, chosen by c, on p1 alone: cursor helpers, statement
 * execution, a log line or fixed results.
 */
package androidx.room

import android.util.Log
import sqldriver.SqlCursor
import sqlsupport.SqlStatement

// Capture-free single-argument callback; [c] selects which body runs.
class h_2(
    @JvmField val c : Int
) : Function1<Any?, Any?>
{

    override fun invoke(p1: Any?): Any? {
        return when (c){
            0->{
               RoomRawQuery.a(p1 as SqlCursor)
            }
            1->{
                TransactorKt.a(p1 as  SqlCursor)
            }
            2->{
                TriggerBasedInvalidationTracker.c(p1 as SqlCursor)
            }
            3->{
                null
            }
            // executeUpdate and executeInsert return their results to the caller, whereas execute
            // below yields Unit.
            4->{
                (p1 as SqlStatement).executeUpdate()
            }
            5->{
                (p1 as SqlStatement).executeInsert()
            }
            6->{
                (p1 as SqlStatement).execute()
                Unit
            }
            7->{
                Log.d("AlarmReceiver", "Repeating alarm rescheduled for next occurrence: ${p1 as Boolean}")
                Unit
            }
            8-> {
                Unit
            }
            else ->{
                // Unlisted codes return whether p1 is null.
                p1 == null
            }
        }
    }
}
