package androidx.room

import sqldriver.SqlConnection

// Single-argument callback wrapping an argument-free one; [c] selects which body runs.
class g_2(
    @JvmField val c: Int,
    @JvmField val d: Function0<Any?>,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (c) {
            0 -> {
                // For c 0, d runs against the given connection.
                return RoomDatabase.a(d,p1 as SqlConnection)
            }
            else -> {
                // Any other c ignores p1 and returns d's result.
                return d.invoke()
            }
        }

    }
}
