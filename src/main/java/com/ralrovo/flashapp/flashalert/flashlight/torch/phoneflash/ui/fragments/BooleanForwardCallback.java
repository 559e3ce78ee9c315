/*
 * Relays a boolean to another Kotlin callback and returns Unit to its own caller. The inner
 * callback's result is discarded, and both kinds behave the same way.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments;

import kotlin.jvm.functions.Function1;

/**
 * Forwards the Boolean unchanged to the wrapped callback.
 */
public final class BooleanForwardCallback implements Function1 {

    public final int kind;

    public final Function1 callback;

    public BooleanForwardCallback(int kind, Function1 callback) {
        this.kind = kind;

        this.callback = callback;
    }

    @Override
    public final Object invoke(Object value) {
        // Unboxing here means a null or non-Boolean argument throws before the wrapped callback is
        // reached.
        boolean enable = ((Boolean) value).booleanValue();
        // Both branches do identical work, so the kind has no effect on what is forwarded or
        // returned.
        switch (kind) {
            case 0: {
                callback.invoke(Boolean.valueOf(enable));
                return kotlin.Unit.INSTANCE;
            }
            default: {
                callback.invoke(Boolean.valueOf(enable));
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
