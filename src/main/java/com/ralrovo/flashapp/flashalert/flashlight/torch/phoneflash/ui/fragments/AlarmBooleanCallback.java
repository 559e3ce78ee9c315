/*
 * Adapts a Kotlin one-argument function to AddOrEditAlarmFragment. The argument is unboxed to a
 * boolean, and the kind chosen at construction picks which static handler of the fragment receives
 * it; that handler's return value becomes this function's result.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments;

import kotlin.jvm.functions.Function1;

/**
 * Passes a boolean result on to one of two handlers of AddOrEditAlarmFragment.
 */
public final class AlarmBooleanCallback implements Function1 {

    /**
     * Fixed at construction: 0 selects the permission handler, and every other value, including
     * negatives, selects the settings handler.
     */
    public final int kind;

    public final AddOrEditAlarmFragment fragment;

    public AlarmBooleanCallback(AddOrEditAlarmFragment fragment, int kind) {
        this.kind = kind;

        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        // The cast and unboxing mean a non-Boolean argument throws ClassCastException and a null
        // argument throws NullPointerException, before any handler runs.
        boolean boolValue = (Boolean) value;
        switch (kind) {
            case 0:
                return AddOrEditAlarmFragment.onAlarmPermissionResult(fragment, boolValue);
            default:
                return AddOrEditAlarmFragment.onAlarmSettingsResult(fragment, boolValue);
        }
    }
}
