/*
 * Binds the add-or-edit alarm screen under a LinearLayout root. The screen has a toolbar, hour and
 * minute fields, an AM/PM radio group, seven day toggles, a vibrate row and switch, a save button
 * and a banner container. inflate builds the tree and calls bind. bind looks up all seventeen
 * children by id, throws if any is missing, and passes them in a fixed order to the private
 * constructor. The class only holds references; reading the time, days and vibrate setting is left
 * to its callers.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R;
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.customViews.NumberLimitEditText;

/** Hand-written view binding for fragment_add_or_edit_alarm.xml. */
public final class FragmentAddOrEditAlarmBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * An androidx.appcompat Toolbar, a different class from the MaterialToolbar used by the app
     * bar binding.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * A custom view class, used for both etHour and etMinute. If the layout declares either id
     * with another class, the typed assignment in bind throws ClassCastException.
     */
    @NonNull
    public final NumberLimitEditText etHour;

    @NonNull
    public final NumberLimitEditText etMinute;

    /**
     * radioAm and radioPm are also bound as their own fields. bind finds them from the root rather
     * than through this group.
     */
    @NonNull
    public final RadioGroup radioGroupAmPm;

    @NonNull
    public final RadioButton radioAm;

    @NonNull
    public final RadioButton radioPm;

    /**
     * One toggle per weekday, starting with Monday. Each is a separate field, so code that walks
     * the week has to list all seven itself.
     */
    @NonNull
    public final ToggleButton toggleMonday;

    @NonNull
    public final ToggleButton toggleTuesday;

    @NonNull
    public final ToggleButton toggleWednesday;

    @NonNull
    public final ToggleButton toggleThursday;

    @NonNull
    public final ToggleButton toggleFriday;

    @NonNull
    public final ToggleButton toggleSaturday;

    @NonNull
    public final ToggleButton toggleSunday;

    /**
     * vibrateLayout and switchVibrate are looked up separately, so bind succeeds wherever the
     * switch sits in the tree.
     */
    @NonNull
    public final LinearLayout vibrateLayout;

    @NonNull
    public final SwitchCompat switchVibrate;

    /**
     * Typed as TextView, so a Button or any other TextView subclass under this id also binds.
     */
    @NonNull
    public final TextView btnSave;

    /**
     * A LinearLayoutCompat, unlike the root and vibrateLayout, which are plain LinearLayouts.
     */
    @NonNull
    public final LinearLayoutCompat bannerContainer;

    /**
     * Private, so every instance comes from bind after all seventeen lookups have passed. Its
     * parameter order is the contract that bind's final call must follow.
     */
    private FragmentAddOrEditAlarmBinding(@NonNull LinearLayout rootView,
                                          @NonNull Toolbar toolbar,
                                          @NonNull NumberLimitEditText etHour,
                                          @NonNull NumberLimitEditText etMinute,
                                          @NonNull RadioGroup radioGroupAmPm,
                                          @NonNull RadioButton radioAm,
                                          @NonNull RadioButton radioPm,
                                          @NonNull ToggleButton toggleMonday,
                                          @NonNull ToggleButton toggleTuesday,
                                          @NonNull ToggleButton toggleWednesday,
                                          @NonNull ToggleButton toggleThursday,
                                          @NonNull ToggleButton toggleFriday,
                                          @NonNull ToggleButton toggleSaturday,
                                          @NonNull ToggleButton toggleSunday,
                                          @NonNull LinearLayout vibrateLayout,
                                          @NonNull SwitchCompat switchVibrate,
                                          @NonNull TextView btnSave,
                                          @NonNull LinearLayoutCompat bannerContainer) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.etHour = etHour;
        this.etMinute = etMinute;
        this.radioGroupAmPm = radioGroupAmPm;
        this.radioAm = radioAm;
        this.radioPm = radioPm;
        this.toggleMonday = toggleMonday;
        this.toggleTuesday = toggleTuesday;
        this.toggleWednesday = toggleWednesday;
        this.toggleThursday = toggleThursday;
        this.toggleFriday = toggleFriday;
        this.toggleSaturday = toggleSaturday;
        this.toggleSunday = toggleSunday;
        this.vibrateLayout = vibrateLayout;
        this.switchVibrate = switchVibrate;
        this.btnSave = btnSave;
        this.bannerContainer = bannerContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAddOrEditAlarmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAddOrEditAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false gives the screen layout params from parent and
        // returns its own root for bind.
        View root = inflater.inflate(R.layout.fragment_add_or_edit_alarm, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAddOrEditAlarmBinding bind(@NonNull View rootView) {
        // findViewById searches only this screen's subtree, so this toolbar id cannot match a
        // toolbar in another layout.
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        NumberLimitEditText etHour = rootView.findViewById(R.id.etHour);
        NumberLimitEditText etMinute = rootView.findViewById(R.id.etMinute);
        RadioGroup radioGroupAmPm = rootView.findViewById(R.id.radioGroupAmPm);
        RadioButton radioAm = rootView.findViewById(R.id.radioAm);
        RadioButton radioPm = rootView.findViewById(R.id.radioPm);
        // The seven day lookups mirror the field order, Monday through Sunday. A mistyped id here
        // would bind the wrong day without any error.
        ToggleButton toggleMonday = rootView.findViewById(R.id.toggleMonday);
        ToggleButton toggleTuesday = rootView.findViewById(R.id.toggleTuesday);
        ToggleButton toggleWednesday = rootView.findViewById(R.id.toggleWednesday);
        ToggleButton toggleThursday = rootView.findViewById(R.id.toggleThursday);
        ToggleButton toggleFriday = rootView.findViewById(R.id.toggleFriday);
        ToggleButton toggleSaturday = rootView.findViewById(R.id.toggleSaturday);
        ToggleButton toggleSunday = rootView.findViewById(R.id.toggleSunday);
        LinearLayout vibrateLayout = rootView.findViewById(R.id.vibrateLayout);
        SwitchCompat switchVibrate = rootView.findViewById(R.id.switchVibrate);
        TextView btnSave = rootView.findViewById(R.id.btnSave);
        LinearLayoutCompat bannerContainer = rootView.findViewById(R.id.bannerContainer);
        // A single missing view fails the whole bind with a NullPointerException naming the
        // layout. No partly filled binding is ever returned.
        if (toolbar == null || etHour == null || etMinute == null || radioGroupAmPm == null ||
                radioAm == null || radioPm == null || toggleMonday == null || toggleTuesday == null ||
                toggleWednesday == null || toggleThursday == null || toggleFriday == null ||
                toggleSaturday == null || toggleSunday == null || vibrateLayout == null ||
                switchVibrate == null || btnSave == null || bannerContainer == null) {
            throw new NullPointerException("Missing required view in fragment_add_or_edit_alarm");
        }
        // The seven ToggleButtons sit next to each other, as do etHour and etMinute and radioAm
        // and radioPm. A swap within any of these runs compiles but mislabels days or fields, so
        // keep this order identical to the constructor's. The cast fails if the root is not a
        // LinearLayout.
        return new FragmentAddOrEditAlarmBinding((LinearLayout) rootView,
                toolbar, etHour, etMinute, radioGroupAmPm, radioAm, radioPm, toggleMonday, toggleTuesday, toggleWednesday, toggleThursday, toggleFriday, toggleSaturday, toggleSunday, vibrateLayout, switchVibrate, btnSave, bannerContainer);
    }
}
