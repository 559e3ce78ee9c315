/*
 * Wraps the LED text editor screen: a toolbar and a banner, a frame holding the ViewLed with a
 * preview action, the text input, size and speed seek bars, two direction labels, background and
 * text color rows each made of one picker and five swatches, and reset and save labels. inflate
 * builds activity_text_led, and bind looks up all twenty-four children, checks that each exists
 * and casts the root to LinearLayout.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R;
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.customViews.ViewLed;

/** Hand-written view binding for activity_text_led.xml. */
public final class ActivityTextLedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final LinearLayout bannerContainer;

    @NonNull
    public final FrameLayout ledContainer;

    @NonNull
    public final ViewLed viewLed;

    @NonNull
    public final ImageView ivPreviewAction;

    @NonNull
    public final EditText etLedText;

    @NonNull
    public final SeekBar sbTextSize;

    @NonNull
    public final SeekBar sbTextSpeed;

    @NonNull
    public final TextView tvRightToLeft;

    @NonNull
    public final TextView tvLeftToRight;

    @NonNull
    public final ImageView ivBgColorPicker;

    @NonNull
    public final ImageView ivBgColor1;

    @NonNull
    public final ImageView ivBgColor2;

    @NonNull
    public final ImageView ivBgColor3;

    @NonNull
    public final ImageView ivBgColor4;

    @NonNull
    public final ImageView ivBgColor5;

    @NonNull
    public final ImageView ivTextColorPicker;

    @NonNull
    public final ImageView ivTextColor1;

    @NonNull
    public final ImageView ivTextColor2;

    @NonNull
    public final ImageView ivTextColor3;

    @NonNull
    public final ImageView ivTextColor4;

    @NonNull
    public final ImageView ivTextColor5;

    @NonNull
    public final TextView tvReset;

    @NonNull
    public final TextView tvSave;

    /**
     * Private, so instances come only from bind, which passes views already checked as non-null;
     * the argument order matches the field order, 25 views in all counting the root.
     */
    private ActivityTextLedBinding(@NonNull LinearLayout rootView,
                                   @NonNull Toolbar toolbar,
                                   @NonNull LinearLayout bannerContainer,
                                   @NonNull FrameLayout ledContainer,
                                   @NonNull ViewLed viewLed,
                                   @NonNull ImageView ivPreviewAction,
                                   @NonNull EditText etLedText,
                                   @NonNull SeekBar sbTextSize,
                                   @NonNull SeekBar sbTextSpeed,
                                   @NonNull TextView tvRightToLeft,
                                   @NonNull TextView tvLeftToRight,
                                   @NonNull ImageView ivBgColorPicker,
                                   @NonNull ImageView ivBgColor1,
                                   @NonNull ImageView ivBgColor2,
                                   @NonNull ImageView ivBgColor3,
                                   @NonNull ImageView ivBgColor4,
                                   @NonNull ImageView ivBgColor5,
                                   @NonNull ImageView ivTextColorPicker,
                                   @NonNull ImageView ivTextColor1,
                                   @NonNull ImageView ivTextColor2,
                                   @NonNull ImageView ivTextColor3,
                                   @NonNull ImageView ivTextColor4,
                                   @NonNull ImageView ivTextColor5,
                                   @NonNull TextView tvReset,
                                   @NonNull TextView tvSave) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.bannerContainer = bannerContainer;
        this.ledContainer = ledContainer;
        this.viewLed = viewLed;
        this.ivPreviewAction = ivPreviewAction;
        this.etLedText = etLedText;
        this.sbTextSize = sbTextSize;
        this.sbTextSpeed = sbTextSpeed;
        this.tvRightToLeft = tvRightToLeft;
        this.tvLeftToRight = tvLeftToRight;
        this.ivBgColorPicker = ivBgColorPicker;
        this.ivBgColor1 = ivBgColor1;
        this.ivBgColor2 = ivBgColor2;
        this.ivBgColor3 = ivBgColor3;
        this.ivBgColor4 = ivBgColor4;
        this.ivBgColor5 = ivBgColor5;
        this.ivTextColorPicker = ivTextColorPicker;
        this.ivTextColor1 = ivTextColor1;
        this.ivTextColor2 = ivTextColor2;
        this.ivTextColor3 = ivTextColor3;
        this.ivTextColor4 = ivTextColor4;
        this.ivTextColor5 = ivTextColor5;
        this.tvReset = tvReset;
        this.tvSave = tvSave;
    }

    /**
     * Returns the LinearLayout type rather than View, so callers get the root's type without a
     * cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTextLedBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent and no attach; the root then takes no layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTextLedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent while attach is false lets the root take the parent's layout params,
        // and inflate returns the root rather than the parent; the add is then done by hand, so a
        // true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_text_led, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTextLedBinding bind(@NonNull View rootView) {
        // Each lookup is assigned to a typed local, so a view of the wrong class under an id
        // throws ClassCastException here, before the null check is reached.
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        LinearLayout bannerContainer = rootView.findViewById(R.id.bannerContainer);
        FrameLayout ledContainer = rootView.findViewById(R.id.ledContainer);
        ViewLed viewLed = rootView.findViewById(R.id.viewLed);
        ImageView ivPreviewAction = rootView.findViewById(R.id.ivPreviewAction);
        EditText etLedText = rootView.findViewById(R.id.etLedText);
        SeekBar sbTextSize = rootView.findViewById(R.id.sbTextSize);
        SeekBar sbTextSpeed = rootView.findViewById(R.id.sbTextSpeed);
        TextView tvRightToLeft = rootView.findViewById(R.id.tvRightToLeft);
        TextView tvLeftToRight = rootView.findViewById(R.id.tvLeftToRight);
        ImageView ivBgColorPicker = rootView.findViewById(R.id.ivBgColorPicker);
        ImageView ivBgColor1 = rootView.findViewById(R.id.ivBgColor1);
        ImageView ivBgColor2 = rootView.findViewById(R.id.ivBgColor2);
        ImageView ivBgColor3 = rootView.findViewById(R.id.ivBgColor3);
        ImageView ivBgColor4 = rootView.findViewById(R.id.ivBgColor4);
        ImageView ivBgColor5 = rootView.findViewById(R.id.ivBgColor5);
        ImageView ivTextColorPicker = rootView.findViewById(R.id.ivTextColorPicker);
        ImageView ivTextColor1 = rootView.findViewById(R.id.ivTextColor1);
        ImageView ivTextColor2 = rootView.findViewById(R.id.ivTextColor2);
        ImageView ivTextColor3 = rootView.findViewById(R.id.ivTextColor3);
        ImageView ivTextColor4 = rootView.findViewById(R.id.ivTextColor4);
        ImageView ivTextColor5 = rootView.findViewById(R.id.ivTextColor5);
        TextView tvReset = rootView.findViewById(R.id.tvReset);
        TextView tvSave = rootView.findViewById(R.id.tvSave);
        // One combined check covers all twenty-four lookups: if any id is absent, the whole bind
        // throws, and the message names the layout but not the missing id.
        if (toolbar == null || bannerContainer == null || ledContainer == null || viewLed == null ||
                ivPreviewAction == null || etLedText == null || sbTextSize == null ||
                sbTextSpeed == null || tvRightToLeft == null || tvLeftToRight == null ||
                ivBgColorPicker == null || ivBgColor1 == null || ivBgColor2 == null ||
                ivBgColor3 == null || ivBgColor4 == null || ivBgColor5 == null ||
                ivTextColorPicker == null || ivTextColor1 == null || ivTextColor2 == null ||
                ivTextColor3 == null || ivTextColor4 == null || ivTextColor5 == null ||
                tvReset == null || tvSave == null) {
            throw new NullPointerException("Missing required view in activity_text_led");
        }
        // The root cast assumes activity_text_led has a LinearLayout at its top; the other
        // arguments must stay in constructor order, because many share a type and a swap would
        // still compile.
        return new ActivityTextLedBinding((LinearLayout) rootView,
                toolbar, bannerContainer, ledContainer, viewLed, ivPreviewAction, etLedText, sbTextSize, sbTextSpeed, tvRightToLeft, tvLeftToRight, ivBgColorPicker, ivBgColor1, ivBgColor2, ivBgColor3, ivBgColor4, ivBgColor5, ivTextColorPicker, ivTextColor1, ivTextColor2, ivTextColor3, ivTextColor4, ivTextColor5, tvReset, tvSave);
    }
}
