/*
 * Runs one of several argument-free bodies, chosen by the fixed code c, on the captured value d.
 * One body builds an SQLiteOpenHelper from the fields of a captured config, resolving the path
 * under the no-backup directory when flagged. Another cancels pending JobScheduler jobs, then runs
 * the work-spec DAO's resetScheduledStatement in a transaction before calling i_2.b. The remaining
 * codes delegate to helpers, open an in-memory connection or return d itself.
 */
package androidx.room

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.os.Build
import androidx.work.impl.i_2
import androidx.work.impl.l_2
import androidx.work.impl.r_2
import dbref.DatabaseRefHolder
import jobs.JobSchedulerProvider
import jobs.JobSchedulerUtils
import workspec.WorkSpecDaoImpl
import java.io.File
import java.util.concurrent.Callable

// Argument-free callback; [c] selects which body runs, [d] is the captured value.
class e_2(
    @JvmField val d: Any?,
    @JvmField val c: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (c) {
            0 -> RoomDatabase.d(d as Runnable)

            1 -> RoomDatabase.b(d as Callable<*>)
            2 -> SharedSQLiteStatement.a(d as SharedSQLiteStatement)

            // ":memory:" asks SQLite for a private in-memory database with no backing file.
            3 -> (d as BaseRoomConnectionManager.DriverWrapper).open(":memory:")
            4 -> {
                ((d as androidx.sqlite.db.framework.f).let {
                    val helper: SQLiteOpenHelper
                    // Only when it.d is non-null and it.f_3 is true is it.d turned into an
                    // absolute path under getNoBackupFilesDir; otherwise it.d is passed unchanged.
                    if (it.d != null && it.f_3) {
                        val noBackupFilesDir: File = it.c.getNoBackupFilesDir()
                        helper = androidx.sqlite.db.framework.e_2(it.c,
                            File(noBackupFilesDir, it.d).absolutePath,
                            DatabaseRefHolder(13),
                            it.e,
                            it.g)
                    } else {
                        helper = androidx.sqlite.db.framework.e_2(it.c,
                            it.d,
                            DatabaseRefHolder(13),
                            it.e,
                            it.g)
                    }
                    // Write-ahead logging is set from it.i on the new helper before it is
                    // returned.
                    helper.setWriteAheadLoggingEnabled(it.i)
                helper})
            }

            5-> {

                androidx.work.impl.utils.d_2.a(d as l_2)
                Unit
            }

            6->{
                val impl = d as r_2
                JobSchedulerUtils.TAG
                val context: Context = impl.b
                // On API 34 and above, every job from getJobScheduler is cancelled first, and
                // pending jobs from the system service are still cancelled one by one afterwards.
                if (Build.VERSION.SDK_INT >= 34) {
                    JobSchedulerProvider.getJobScheduler(context).cancelAll()
                }
                val jobScheduler: JobScheduler? =
                    context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler?
                val jobs =
                    JobSchedulerUtils.getPendingJobs(context, jobScheduler)
                // A null or empty pending-job list skips the cancel loop.
                if (jobs != null && !jobs.isEmpty()) {
                    val it: Iterator<JobInfo> = jobs.iterator()
                    while (it.hasNext()) {
                        JobSchedulerUtils.cancelJob(jobScheduler, it.next().id)
                    }
                }
                val trackerImpl = impl.d
                val workSpecDao = trackerImpl.workSpecDao() as WorkSpecDaoImpl
                val database = workSpecDao.database
                database.assertNotSuspendingTransaction()
                val resetStatement = workSpecDao.resetScheduledStatement
                // The acquired statement is released in the outer finally, even when the update or
                // transaction throws.
                val statement = resetStatement.acquire()
                try {
                    // The update commits only if setTransactionSuccessful is reached, so an
                    // exception in executeUpdate leaves endTransaction to roll it back.
                    database.beginTransaction()
                    try {
                        statement.executeUpdate()
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    resetStatement.release(statement)
                }
                // Runs only after the reset transaction has finished without throwing.
                i_2.b(impl.c, trackerImpl, impl.f_3)
                Unit

            }
            7->{
                kotlin.jvm.internal.j_2.d(d as Array<Any?>)
            }
            else -> { d }
        }
    }
}
