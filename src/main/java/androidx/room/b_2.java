/*
 * Wraps one of two single-argument actions behind Function1, picked by the kind fixed at
 * construction. Kind 0 passes the stored list, the stored int and the call's list argument to
 * AmbiguousColumnResolver.a. Any other kind treats the argument as a SqlConnection and loads at
 * most one alarm row whose id equals the stored int. The stored target is cast to whatever the
 * chosen branch needs, so a mismatched target fails only when invoke runs.
 */
package androidx.room;

import androidx.room.util.a_2;

import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.enums.EnumViewType;
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.model.Alarm;

import db.AlarmDaoImpl;

import java.util.ArrayList;
import java.util.List;

import sql.SqlConnection;
import sql.SqlPreparedStatement;

public final class b_2 implements Function1 {
    /**
     * Selects the branch: 0 runs the column-resolver call, and every other value runs the alarm
     * lookup.
     */
    public final int c;
    /**
     * Holds an ArrayList for kind 0 and an AlarmDaoImpl otherwise; a target of the wrong type
     * throws ClassCastException inside invoke.
     */
    public final Object e;
    public final int d;

    /**
     * The parameter order differs from the field order: value comes first, then kind, then target,
     * so new b_2(5, 1, dao) looks up the alarm with id 5.
     */
    public b_2(int value, int kind, Object target) {
        this.c = kind;
        this.e = target;
        this.d = value;
    }

    @Override // Function1
    public final Object invoke(Object arg) {
        int kind = this.c;
        Object target = this.e;
        int value = this.d;
        switch (kind) {
            case 0:
                return AmbiguousColumnResolver.a((ArrayList) target, value, (List) arg);
            default:
                SqlConnection connection = (SqlConnection) arg;
                AlarmDaoImpl alarmDao = (AlarmDaoImpl) target;
                SqlPreparedStatement statement = connection.prepare("SELECT * FROM alarms WHERE id = ?");
                try {
                    // SQLite parameters are 1-based, so index 1 fills the single placeholder; the
                    // int id is widened to a long.
                    statement.bindLong(1, value);
                    // Column indexes are resolved by name once before stepping, so the reads below
                    // do not depend on the column order that SELECT * produces.
                    int idColumn = a_2.h(statement, "id");
                    int timeColumn = a_2.h(statement, "timeInMillis");
                    int repeatDaysColumn = a_2.h(statement, "repeatDays");
                    int enabledColumn = a_2.h(statement, "isEnabled");
                    int vibrateColumn = a_2.h(statement, "isVibrate");
                    int flashColumn = a_2.h(statement, "isFlashEnable");
                    int selectedColumn = a_2.h(statement, "isSelected");
                    int viewTypeColumn = a_2.h(statement, "viewType");
                    // Both stay null unless filled below: the alarm when no row matches, and the
                    // view type when its column is SQL NULL.
                    EnumViewType enumViewType = null;
                    Object alarm = null;
                    // Only the first matching row is read; any further rows are ignored.
                    if (statement.step()) {
                        int id = (int) statement.getLong(idColumn);
                        long timeInMillis = statement.getLong(timeColumn);
                        // A NULL repeatDays is handed to the converter as null rather than as an
                        // empty string.
                        String text = statement.isNull(repeatDaysColumn) ? null : statement.getText(repeatDaysColumn);
                        List<Integer> intList = alarmDao.converters.toIntList(text);
                        // Flags are stored as integers, and any nonzero value reads as true, so 2
                        // gives true and 0 gives false.
                        boolean isEnabled = ((int) statement.getLong(enabledColumn)) != 0;
                        boolean isVibrate = ((int) statement.getLong(vibrateColumn)) != 0;
                        boolean isFlashEnable = ((int) statement.getLong(flashColumn)) != 0;
                        boolean isSelected = ((int) statement.getLong(selectedColumn)) != 0;
                        if (!statement.isNull(viewTypeColumn)) {
                            String viewTypeText = statement.getText(viewTypeColumn);
                            // The text must match the constant name exactly, including case; any
                            // other value, such as view_type_item, throws instead of defaulting.
                            if (viewTypeText.equals("VIEW_TYPE_ADS")) {
                                enumViewType = EnumViewType.VIEW_TYPE_ADS;
                            } else if (viewTypeText.equals("VIEW_TYPE_ITEM")) {
                                enumViewType = EnumViewType.VIEW_TYPE_ITEM;
                            } else {
                                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(viewTypeText));
                            }
                        }
                        alarm = new Alarm(id, timeInMillis, intList, isEnabled, isVibrate, isFlashEnable, isSelected, enumViewType);
                    }
                    return alarm;
                } finally {
                    statement.close();
                }
        }
    }
}
