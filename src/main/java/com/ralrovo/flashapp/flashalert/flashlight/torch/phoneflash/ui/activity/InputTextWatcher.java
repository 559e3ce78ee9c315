/*
 * Reacts to edits in a text field in one of two modes, chosen by type. In mode 0, each change is
 * copied into a TextLedActivity's LED view and stored with setLedText. A toast appears when the
 * text reaches 50 characters. In any other mode, the field is a NumberLimitEditText, and after
 * each edit its text is forced to a two-digit number within its minValue to maxValue range.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;

import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.customViews.NumberLimitEditText;

import helpers.AlarmViewHelper;

import java.util.Arrays;

import kotlin.text.StringsKt;

public final class InputTextWatcher implements TextWatcher {

    // 0 watches the LED text of a TextLedActivity, any other value keeps a NumberLimitEditText in range
    public final int type;

    /**
     * The object being watched. Its class must match the mode in type, or the cast in the
     * callbacks fails.
     */
    public final KeyEvent.Callback target;

    public InputTextWatcher(KeyEvent.Callback callback, int type) {
        this.type = type;
        this.target = callback;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
        switch (this.type) {
            case 0:
                // The length must equal 50 exactly, so the toast shows as that length is reached,
                // not for longer text.
                if (s != null && s.length() == 50) {
                    AlarmViewHelper.showToast((TextLedActivity) this.target, "You've reached the max limit");
                    return;
                }
                return;
            default:
                // An empty field is left alone so the user can clear it before typing a new
                // number.
                if (s == null || s.length() == 0) {
                    return;
                }
                Integer number = StringsKt.toIntOrNull(s.toString());
                NumberLimitEditText numberLimitEditText = (NumberLimitEditText) this.target;
                // Text that is not a number, or is out of range, becomes minValue, padded to two
                // digits. With range 1 to 12, "5" gives "05" and "99" gives "01".
                String padded = String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(number != null && number.intValue() >= numberLimitEditText.minValue && number.intValue() <= numberLimitEditText.maxValue ? number.intValue() : numberLimitEditText.minValue)}, 1));
                // A padded value that matches the current text stops here, which ends the loop
                // started by the rewrite below.
                if (padded.equals(s.toString())) {
                    return;
                }
                // Removing the watcher during setText keeps the rewrite from calling
                // afterTextChanged again. The cursor is then put at the end of the new text.
                numberLimitEditText.removeTextChangedListener(this);
                numberLimitEditText.setText(padded);
                numberLimitEditText.setSelection(padded.length());
                numberLimitEditText.addTextChangedListener(this);
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.type) {
            case 0:
                String text = String.valueOf(s);
                TextLedActivity textLedActivity = (TextLedActivity) this.target;
                textLedActivity.getBinding().viewLed.setText(text);
                textLedActivity.setLedText(text);
                break;
            default:
                return;
        }
    }
}
