/*
 * Holds typed references to the five child views of one alarm_item row and to its ConstraintLayout
 * root. Creation runs from inflate to bind to the private constructor, so outside code gets an
 * instance only from inflate or bind. bind refuses to build one unless every view was found. All
 * fields are final, so a binding stays tied to the single view tree it was built from.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R;

/** Hand-written view binding for alarm_item.xml. */
public final class AlarmItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final ImageView flashOffIcon;

    @NonNull
    public final SwitchCompat switchEnabled;

    /**
     * Private, so that only bind can build an instance, and only after its null check has passed.
     */
    private AlarmItemBinding(@NonNull ConstraintLayout rootView,
                             @NonNull CheckBox checkBox,
                             @NonNull TextView timeText,
                             @NonNull TextView dateText,
                             @NonNull ImageView flashOffIcon,
                             @NonNull SwitchCompat switchEnabled) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.timeText = timeText;
        this.dateText = dateText;
        this.flashOffIcon = flashOffIcon;
        this.switchEnabled = switchEnabled;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlarmItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlarmItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent supply layout params. It also
        // returns the row's own root, which bind then searches and casts.
        View root = inflater.inflate(R.layout.alarm_item, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, since addView is called on
            // it without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlarmItemBinding bind(@NonNull View rootView) {
        // findViewById searches only rootView and its descendants, so the same ids used in other
        // layouts cannot be picked up here.
        CheckBox checkBox = rootView.findViewById(R.id.checkBox);
        TextView timeText = rootView.findViewById(R.id.timeText);
        TextView dateText = rootView.findViewById(R.id.dateText);
        ImageView flashOffIcon = rootView.findViewById(R.id.flashOffIcon);
        SwitchCompat switchEnabled = rootView.findViewById(R.id.switchEnabled);
        // A single missing view fails the whole bind with a NullPointerException naming the
        // layout, instead of returning a binding with a null field.
        if (checkBox == null || timeText == null || dateText == null || flashOffIcon == null ||
                switchEnabled == null) {
            throw new NullPointerException("Missing required view in alarm_item");
        }
        // timeText and dateText share a type, so swapping them in this call would compile and wire
        // the wrong view. Keep the argument order matching the constructor.
        return new AlarmItemBinding((ConstraintLayout) rootView,
                checkBox, timeText, dateText, flashOffIcon, switchEnabled);
    }
}
