/*
 * Turns a dialog button press into a boxed Boolean for a Kotlin callback. The value depends only
 * on the kind fixed at construction and never on the dialog or the index of the pressed button,
 * and the callback's return value is discarded.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;

/**
 * Hands a dialog button's choice to the callback: `true` for kinds 0 and 2, `false` otherwise.
 */
public final class BooleanDialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;

    public final Function1 callback;

    public BooleanDialogClickListener(int kind, Function1 callback) {
        this.kind = kind;

        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Only the kind chooses the value: 0 and 2 give TRUE, while 1 and every other value give
        // FALSE; for example, kind 3 gives FALSE.
        switch (kind) {
            case 0:
                boolean isGranted = true;
                // The callback receives the shared Boolean.TRUE or Boolean.FALSE constant, not a
                // newly created object.
                Boolean result = isGranted ? Boolean.TRUE : Boolean.FALSE;
                callback.invoke(result);
                return;
            case 1:
                isGranted = false;
                Boolean result2 = isGranted ? Boolean.TRUE : Boolean.FALSE;
                callback.invoke(result2);
                return;
            case 2:
                isGranted = true;
                Boolean result3 = isGranted ? Boolean.TRUE : Boolean.FALSE;
                callback.invoke(result3);
                return;
            default:
                isGranted = false;
                Boolean result4 = isGranted ? Boolean.TRUE : Boolean.FALSE;
                callback.invoke(result4);
        }
    }
}
