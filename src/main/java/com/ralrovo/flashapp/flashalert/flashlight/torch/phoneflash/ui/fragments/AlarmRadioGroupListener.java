/*
 * Serves two screens from one listener class. The kind decides whether the held fragment is cast
 * to AddOrEditAlarmFragment or to CreateAlarmFragment, so the fragment passed in must match the
 * kind or the cast throws ClassCastException. On the create screen it keeps the selected tab id on
 * the fragment, bolds the checked tab and reloads the list adapter for it.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments;

import android.widget.RadioGroup;

import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R;

import engine.app.analytics.AppAnalyticsKt;

/**
 * Kind 0 forwards the repeat radio group of AddOrEditAlarmFragment; any other kind switches the
 * alarm and timer tabs of CreateAlarmFragment.
 */
public final class AlarmRadioGroupListener implements RadioGroup.OnCheckedChangeListener {

    public final int kind;

    public final BaseFragment fragment;

    public AlarmRadioGroupListener(BaseFragment fragment, int kind) {
        this.kind = kind;

        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (kind) {
            case 0:
                ((AddOrEditAlarmFragment) this.fragment).setCheckedRadioButton(checkedId);
                return;
            default: {
                CreateAlarmFragment fragment = (CreateAlarmFragment) this.fragment;
                // A repeated notification for the already stored id is ignored, so the styling,
                // the analytics event and the adapter reload happen once per real change.
                if (fragment.getSelectedRadioId() != checkedId) {
                    // Both tabs are restyled each time so the previously bold one is reset; each
                    // gets true only when it is the checked id.
                    fragment.setButtonBold(fragment.getBinding().imagePreview2, checkedId == R.id.imagePreview2);
                    fragment.setButtonBold(fragment.getBinding().imagePreview, checkedId == R.id.imagePreview);
                    // Stored before the adapter reload below, so the fragment already holds the
                    // new id when setUpAlarmListAdapter runs.
                    fragment.setSelectedRadioId(checkedId);
                    // A checked id that is neither tab id only updates the styling and the stored
                    // id; no event is logged and no adapter is reloaded.
                    if (checkedId != R.id.imagePreview2) {
                        if (checkedId == R.id.imagePreview) {
                            AppAnalyticsKt.logGAEvents(fragment, "TIMER_CLICK");
                            fragment.setUpAlarmListAdapter(R.id.imagePreview);
                        }
                    } else {
                        fragment.setUpAlarmListAdapter(R.id.imagePreview2);
                    }
                }
                return;
            }
        }
    }
}
