/*
 * Adapts one of three RoomDatabase static helpers to Function1, chosen by the stored kind. Kind 1
 * casts the argument to DatabaseConfiguration, and every other kind casts it to
 * SqlWritableDatabase.
 */
package androidx.room;

import sqldb.SqlWritableDatabase;

public final class f implements Function1 {
    public final int c;
    public final RoomDatabase d;

    public f(RoomDatabase roomDatabase, int kind) {
        this.c = kind;
        this.d = roomDatabase;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        switch (this.c) {
            case 0:
                return RoomDatabase.e(this.d, (SqlWritableDatabase) obj);
            case 1:
                return RoomDatabase.f(this.d, (DatabaseConfiguration) obj);
            default:
                return RoomDatabase.c(this.d, (SqlWritableDatabase) obj);
        }
    }
}
