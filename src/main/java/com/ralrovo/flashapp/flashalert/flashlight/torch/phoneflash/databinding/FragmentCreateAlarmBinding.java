/*
 * Binds the fragment_create_alarm layout, whose root is a ConstraintLayout, to twenty descendant
 * views. These include a RadioGroup, two MaterialRadioButtons, a RecyclerView, a FrameLayout,
 * several LinearLayouts, three NumberPickers, a SeekBar, TextViews, ImageViews and a
 * FloatingActionButton. Every path to an instance goes through bind: the inflate overloads create
 * the tree and call it, and bind resolves all twenty ids before testing any of them. Because the
 * fields are final and set once in the private constructor, a caller that rebuilds the view tree
 * must replace its binding too, or it will keep touching the old views.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R;

/** Hand-written view binding for fragment_create_alarm.xml. */
public final class FragmentCreateAlarmBinding implements ViewBinding {
    /**
     * Root kept private; getRoot returns it typed as ConstraintLayout, so callers can use that
     * class's API without a cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * radioGroup and the two MaterialRadioButtons below are looked up independently; bind does not
     * check that the buttons are children of this group.
     */
    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final MaterialRadioButton imagePreview2;

    @NonNull
    public final MaterialRadioButton imagePreview;

    @NonNull
    public final FrameLayout alarmsLayout;

    @NonNull
    public final RecyclerView recyclerViewAlarms;

    @NonNull
    public final LinearLayout emptyAlarmsLayout;

    @NonNull
    public final LinearLayout timerContainer;

    @NonNull
    public final LinearLayout pickerContainer;

    /**
     * The three NumberPicker fields are separate widgets. Nothing here sets their ranges or links
     * their values, so that is left to the code holding the binding.
     */
    @NonNull
    public final NumberPicker hourPicker;

    @NonNull
    public final NumberPicker minutePicker;

    @NonNull
    public final NumberPicker secondPicker;

    @NonNull
    public final LinearLayout progressContainer;

    @NonNull
    public final TextView textViewTime;

    /**
     * Typed as the framework SeekBar; its range and listener come from the layout or the caller,
     * not from this class.
     */
    @NonNull
    public final SeekBar timerSeekBar;

    /**
     * startButton and stopButton are typed as TextView, so a TextView or any subclass of it,
     * Button included, under these ids satisfies the lookup.
     */
    @NonNull
    public final TextView startButton;

    @NonNull
    public final TextView stopButton;

    /**
     * Comes from the Material Components library, so the layout must declare that class or a
     * subclass under fabAction.
     */
    @NonNull
    public final FloatingActionButton fabAction;

    @NonNull
    public final LinearLayout homeFooter;

    @NonNull
    public final ImageView ivAction;

    @NonNull
    public final ImageView deleteImg;

    /**
     * Private, so the only route to an instance is bind, which guarantees all twenty arguments are
     * non-null.
     */
    private FragmentCreateAlarmBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull RadioGroup radioGroup,
                                       @NonNull MaterialRadioButton imagePreview2,
                                       @NonNull MaterialRadioButton imagePreview,
                                       @NonNull FrameLayout alarmsLayout,
                                       @NonNull RecyclerView recyclerViewAlarms,
                                       @NonNull LinearLayout emptyAlarmsLayout,
                                       @NonNull LinearLayout timerContainer,
                                       @NonNull LinearLayout pickerContainer,
                                       @NonNull NumberPicker hourPicker,
                                       @NonNull NumberPicker minutePicker,
                                       @NonNull NumberPicker secondPicker,
                                       @NonNull LinearLayout progressContainer,
                                       @NonNull TextView textViewTime,
                                       @NonNull SeekBar timerSeekBar,
                                       @NonNull TextView startButton,
                                       @NonNull TextView stopButton,
                                       @NonNull FloatingActionButton fabAction,
                                       @NonNull LinearLayout homeFooter,
                                       @NonNull ImageView ivAction,
                                       @NonNull ImageView deleteImg) {
        this.rootView = rootView;
        this.radioGroup = radioGroup;
        this.imagePreview2 = imagePreview2;
        this.imagePreview = imagePreview;
        this.alarmsLayout = alarmsLayout;
        this.recyclerViewAlarms = recyclerViewAlarms;
        this.emptyAlarmsLayout = emptyAlarmsLayout;
        this.timerContainer = timerContainer;
        this.pickerContainer = pickerContainer;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
        this.secondPicker = secondPicker;
        this.progressContainer = progressContainer;
        this.textViewTime = textViewTime;
        this.timerSeekBar = timerSeekBar;
        this.startButton = startButton;
        this.stopButton = stopButton;
        this.fabAction = fabAction;
        this.homeFooter = homeFooter;
        this.ivAction = ivAction;
        this.deleteImg = deleteImg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCreateAlarmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCreateAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so inflate returns the new ConstraintLayout itself. With true
        // it would return parent, and the cast in bind would fail or bind the wrong tree.
        View root = inflater.inflate(R.layout.fragment_create_alarm, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCreateAlarmBinding bind(@NonNull View rootView) {
        RadioGroup radioGroup = rootView.findViewById(R.id.radioGroup);
        MaterialRadioButton imagePreview2 = rootView.findViewById(R.id.imagePreview2);
        MaterialRadioButton imagePreview = rootView.findViewById(R.id.imagePreview);
        FrameLayout alarmsLayout = rootView.findViewById(R.id.alarmsLayout);
        RecyclerView recyclerViewAlarms = rootView.findViewById(R.id.recyclerViewAlarms);
        LinearLayout emptyAlarmsLayout = rootView.findViewById(R.id.emptyAlarmsLayout);
        LinearLayout timerContainer = rootView.findViewById(R.id.timerContainer);
        LinearLayout pickerContainer = rootView.findViewById(R.id.pickerContainer);
        NumberPicker hourPicker = rootView.findViewById(R.id.hourPicker);
        NumberPicker minutePicker = rootView.findViewById(R.id.minutePicker);
        NumberPicker secondPicker = rootView.findViewById(R.id.secondPicker);
        LinearLayout progressContainer = rootView.findViewById(R.id.progressContainer);
        TextView textViewTime = rootView.findViewById(R.id.textViewTime);
        SeekBar timerSeekBar = rootView.findViewById(R.id.timerSeekBar);
        TextView startButton = rootView.findViewById(R.id.startButton);
        TextView stopButton = rootView.findViewById(R.id.stopButton);
        FloatingActionButton fabAction = rootView.findViewById(R.id.fabAction);
        LinearLayout homeFooter = rootView.findViewById(R.id.homeFooter);
        ImageView ivAction = rootView.findViewById(R.id.ivAction);
        ImageView deleteImg = rootView.findViewById(R.id.deleteImg);
        // A single null among the twenty lookups aborts binding. The exception message names only
        // the layout, so an absent id has to be found by checking each of these.
        if (radioGroup == null || imagePreview2 == null || imagePreview == null ||
                alarmsLayout == null || recyclerViewAlarms == null || emptyAlarmsLayout == null ||
                timerContainer == null || pickerContainer == null || hourPicker == null ||
                minutePicker == null || secondPicker == null || progressContainer == null ||
                textViewTime == null || timerSeekBar == null || startButton == null ||
                stopButton == null || fabAction == null || homeFooter == null || ivAction == null ||
                deleteImg == null) {
            throw new NullPointerException("Missing required view in fragment_create_alarm");
        }
        // rootView must be a ConstraintLayout; any other root type makes this cast throw
        // ClassCastException.
        return new FragmentCreateAlarmBinding((ConstraintLayout) rootView,
                radioGroup, imagePreview2, imagePreview, alarmsLayout, recyclerViewAlarms, emptyAlarmsLayout, timerContainer, pickerContainer, hourPicker, minutePicker, secondPicker, progressContainer, textViewTime, timerSeekBar, startButton, stopButton, fabAction, homeFooter, ivAction, deleteImg);
    }
}
