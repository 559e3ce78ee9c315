package androidx.room.util;

import io.Closeables;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.builders.ListBuilder;
import kotlin.collections.k_2;
import kotlin.collections.m_2;

import sorting.AppsSortComparator;
import sql.SqlConnection;
import sql.SqlPreparedStatement;

public abstract class d_2 {
    /**
     * The caller owns the statement, both preparing and closing it. Unlike the index reader below,
     * column indexes from a_2.b are used here without any check for -1.
     */
    public static final List a(SqlPreparedStatement statement) {
        int idColumn = a_2.b(statement, "id");
        int seqColumn = a_2.b(statement, "seq");
        int fromColumn = a_2.b(statement, "from");
        int toColumn = a_2.b(statement, "to");
        ListBuilder builder = com.bumptech.glide.d_2.j();
        while (statement.step()) {
            builder.add(new b_2((int) statement.getLong(idColumn), (int) statement.getLong(seqColumn), statement.getText(fromColumn), statement.getText(toColumn)));
        }
        return k_2.S(com.bumptech.glide.d_2.g(builder));
    }

    public static final g_2 b(SqlConnection sqlConnection, String index, boolean unique) {
        SqlPreparedStatement statement = sqlConnection.prepare("PRAGMA index_xinfo(`" + index + "`)");
        g_2 indexInfo = null;
        try {
            int seqnoColumn = a_2.b(statement, "seqno");
            int cidColumn = a_2.b(statement, "cid");
            int nameColumn = a_2.b(statement, "name");
            int descColumn = a_2.b(statement, "desc");
            // If any of the four expected columns is missing, the method returns null instead of
            // partial index info; the statement is still closed afterwards.
            if (seqnoColumn != -1 && cidColumn != -1 && nameColumn != -1 && descColumn != -1) {
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                LinkedHashMap linkedHashMap2 = new LinkedHashMap();
                while (statement.step()) {
                    // A negative cid marks an index entry that is not a plain table column (SQLite
                    // uses -1 for the rowid and -2 for an expression), so such entries are
                    // skipped.
                    if (((int) statement.getLong(cidColumn)) >= 0) {
                        int seqno = (int) statement.getLong(seqnoColumn);
                        String text = statement.getText(nameColumn);
                        // SQLite reports desc as 1 for a descending key and 0 for an ascending
                        // one.
                        String str = statement.getLong(descColumn) > 0 ? "DESC" : "ASC";
                        // Both maps are keyed by seqno so each name stays paired with its
                        // direction, for example seqno 0 maps to "title" and to "ASC".
                        linkedHashMap.put(Integer.valueOf(seqno), text);
                        linkedHashMap2.put(Integer.valueOf(seqno), str);
                    }
                }
                Iterable iterable = linkedHashMap.entrySet();
                // The entries are reordered with the comparator rather than left in map insertion
                // order, and only their values are kept.
                Iterable sortedColumns = (Iterable) k_2.T(new AppsSortComparator(2), iterable);
                ArrayList columnList = new ArrayList(m_2.A(sortedColumns, 10));
                for (Map.Entry entry : (Iterable<Map.Entry>) sortedColumns) {
                    columnList.add((String) entry.getValue());
                }
                List columns = k_2.Y(columnList);
                Iterable iterable2 = linkedHashMap2.entrySet();
                Iterable sortedOrders = (Iterable) k_2.T(new AppsSortComparator(3), iterable2);
                ArrayList orderList = new ArrayList(m_2.A(sortedOrders, 10));
                for (Map.Entry entry : (Iterable<Map.Entry>) sortedOrders) {
                    orderList.add((String) entry.getValue());
                }
                List orders = k_2.Y(orderList);
                indexInfo = new g_2(index, unique, columns, orders);
            }
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                Closeables.closeFinally(statement, e);
            }
        }
        Closeables.closeFinally(statement, null);
        return indexInfo;
    }
}
