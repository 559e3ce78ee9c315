/*
 * Supplies fragment-bound objects lazily as a Kotlin no-argument function, so each invoke reads
 * the fragment's state at that moment rather than at construction. Kinds 0 and 1 fail with an
 * unchecked rethrow of a plain Exception when the value is null. Kind 2 builds a new preferences
 * object, and other kinds ask FlashController's companion for an instance, both from the
 * fragment's context.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.utils.FlashController;

import kotlin.jvm.functions.Function0;
import app.settings.FlashPreferences;

/**
 * Lazily supplies the fragment's activity (0), context (1), preferences (2) or flash
 * controller (other kinds).
 */
public final class FragmentContextProvider implements Function0 {

    public final int kind;

    public final BaseFragment fragment;

    public FragmentContextProvider(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Any throwable, including the checked Exception raised below, leaves through sneakyThrow
        // unchanged, so callers see the original type even though no throws clause is declared.
        try {
            switch (kind) {
                case 0: {
                    FragmentActivity activity = fragment.getActivity();
                    if (activity == null) {
                        // Reached when the fragment has no host activity, for example before it is
                        // attached or after it is detached.
                        throw new Exception("Activity is null");
                    }
                    return activity;
                }
                case 1: {
                    Context context = fragment.getContext();
                    if (context == null) {
                        throw new Exception("Context is null");
                    }
                    return context;
                }
                case 2:
                    // A new FlashPreferences object is created on every invoke; nothing is cached
                    // here.
                    return new FlashPreferences(fragment.getFragmentContext());
                default:
                    return FlashController.Companion.getInstance(fragment.getFragmentContext());
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of type erasure, the cast never fails, so the original throwable is thrown as it
        // is. The RuntimeException return type only lets the call site write throw.
        throw (T) thrown;
    }
}
