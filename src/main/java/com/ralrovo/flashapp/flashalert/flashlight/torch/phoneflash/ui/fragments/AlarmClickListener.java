/*
 * Dispatches clicks to one of two static handlers of AddOrEditAlarmFragment and passes the clicked
 * view along. The kind given at construction alone decides which handler runs.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments;

import android.view.View;

/**
 * Click listener of AddOrEditAlarmFragment: kind 0 saves, any other kind goes back.
 */
public final class AlarmClickListener implements View.OnClickListener {

    public final int kind;

    public final AddOrEditAlarmFragment fragment;

    public AlarmClickListener(AddOrEditAlarmFragment fragment, int kind) {
        this.kind = kind;

        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 saves; 1, any larger value or a negative value falls to the back handler.
        switch (kind) {
            case 0: {
                AddOrEditAlarmFragment.onSaveClicked(fragment, view);
                return;
            }
            default: {
                AddOrEditAlarmFragment.onBackClicked(fragment, view);
                return;
            }
        }
    }
}
