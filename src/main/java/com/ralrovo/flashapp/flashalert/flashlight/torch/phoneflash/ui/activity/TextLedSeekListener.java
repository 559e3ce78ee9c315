/*
 * Seek bar listener for a TextLedActivity, with two modes set by type. Mode 0 turns progress into
 * a text size, applies it to the LED view at once and stores it. Other modes store a scroll speed,
 * which reaches the LED view only when the user lets go of the bar.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.activity;

import android.widget.SeekBar;

import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.ActivityTextLedBinding;

public final class TextLedSeekListener implements SeekBar.OnSeekBarChangeListener {

    // 0 controls the LED text size, any other value the scroll speed
    public final int type;

    public final TextLedActivity activity;

    public TextLedSeekListener(TextLedActivity textLedActivity, int type) {
        this.type = type;
        this.activity = textLedActivity;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        TextLedActivity textLedActivity = this.activity;
        switch (this.type) {
            case 0:
                ActivityTextLedBinding activityTextLedBinding = textLedActivity.getBinding();
                // Size is progress plus 30, so progress 0 gives 30 and progress 20 gives 50.
                float size = 30 + progress;
                activityTextLedBinding.viewLed.setLedTextSize(size);
                textLedActivity.setTextSize(size);
                return;
            default:
                // Progress 0 is stored as speed 1, so a zero speed is never stored.
                textLedActivity.setScrollSpeed(progress == 0 ? 1 : progress);
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.type) {
            case 0:
                break;
            default:
                TextLedActivity textLedActivity = this.activity;
                // Applies the speed last stored by onProgressChanged.
                textLedActivity.getBinding().viewLed.setScrollSpeed(textLedActivity.getScrollSpeed());
                break;
        }
    }
}
