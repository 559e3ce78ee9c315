/*
 * Binds the alarm_premium card. It has a MaterialCardView root with a close icon, five text views,
 * a divider and a premium LinearLayout. inflate builds the tree and hands it to bind. bind looks
 * up all eight children, throws if any is missing, and passes them to the private constructor in a
 * fixed order. Nothing here sets text or listeners; callers work through the public fields.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R;

/** Hand-written view binding for alarm_premium.xml. */
public final class AlarmPremiumBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, whose return type is narrowed to MaterialCardView
     * so callers need no cast.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final ImageView cross;

    @NonNull
    public final TextView model;

    /**
     * Typed as plain View, so any view class placed under this id will bind.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout premium;

    @NonNull
    public final TextView remain;

    @NonNull
    public final TextView watchVideo;

    @NonNull
    public final TextView next;

    @NonNull
    public final TextView praction;

    /**
     * Private, so instances come only from bind after every lookup has been checked.
     */
    private AlarmPremiumBinding(@NonNull MaterialCardView rootView,
                                @NonNull ImageView cross,
                                @NonNull TextView model,
                                @NonNull View divider,
                                @NonNull LinearLayout premium,
                                @NonNull TextView remain,
                                @NonNull TextView watchVideo,
                                @NonNull TextView next,
                                @NonNull TextView praction) {
        this.rootView = rootView;
        this.cross = cross;
        this.model = model;
        this.divider = divider;
        this.premium = premium;
        this.remain = remain;
        this.watchVideo = watchVideo;
        this.next = next;
        this.praction = praction;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static AlarmPremiumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlarmPremiumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent with attachToRoot false gives the card proper layout params and
        // returns the card itself for bind.
        View root = inflater.inflate(R.layout.alarm_premium, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, because addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlarmPremiumBinding bind(@NonNull View rootView) {
        ImageView cross = rootView.findViewById(R.id.cross);
        TextView model = rootView.findViewById(R.id.model);
        View divider = rootView.findViewById(R.id.divider);
        LinearLayout premium = rootView.findViewById(R.id.premium);
        TextView remain = rootView.findViewById(R.id.remain);
        TextView watchVideo = rootView.findViewById(R.id.watchVideo);
        TextView next = rootView.findViewById(R.id.next);
        TextView praction = rootView.findViewById(R.id.praction);
        // Any one failed lookup aborts with a NullPointerException naming the layout, so no
        // binding with a null field is ever returned.
        if (cross == null || model == null || divider == null || premium == null || remain == null ||
                watchVideo == null || next == null || praction == null) {
            throw new NullPointerException("Missing required view in alarm_premium");
        }
        // Five arguments are TextViews: model, remain, watchVideo, next and praction. Their
        // positions must match the constructor, since the compiler cannot catch a swap among them.
        // The cast throws ClassCastException if the root is not a MaterialCardView.
        return new AlarmPremiumBinding((MaterialCardView) rootView,
                cross, model, divider, premium, remain, watchVideo, next, praction);
    }
}
