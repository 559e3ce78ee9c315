package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments;

import android.widget.NumberPicker;

/**
 * Any number picker change re-renders the time label of the create alarm screen.
 */
public final class PickerValueChangeListener implements NumberPicker.OnValueChangeListener {

    public final CreateAlarmFragment fragment;

    public PickerValueChangeListener(CreateAlarmFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The old and new values are ignored; the label is recomputed from the fragment's own state on
     * every change.
     */
    @Override
    public final void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        fragment.updateTimeLabel();
    }
}
