/*
 * Collects the views of fragment_flashlight, rooted in a ScrollView, into final fields: a
 * LinearLayout, two ImageViews, seven TextViews and a SwitchCompat. Callers either inflate, which
 * builds the tree from the layout resource and may add it to a parent, or bind a tree already
 * inflated. Both paths end in bind, which resolves all eleven ids and refuses to build a binding
 * if any is absent.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R;

/** Hand-written view binding for fragment_flashlight.xml. */
public final class FragmentFlashlightBinding implements ViewBinding {
    /**
     * A ScrollView holds only one direct child, so all but at most one of the bound views lie
     * deeper and are reached through findViewById's subtree search.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final LinearLayout torchLayout;

    @NonNull
    public final ImageView powerImage;

    @NonNull
    public final ImageView torchIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView statusText;

    /**
     * Typed as the AppCompat SwitchCompat, so a framework Switch under this id would fail the
     * assignment in bind with ClassCastException.
     */
    @NonNull
    public final SwitchCompat torchSwitch;

    @NonNull
    public final TextView hintText;

    /**
     * The four btn fields are typed as TextView, so a Button or any other TextView subclass in the
     * layout also satisfies these lookups.
     */
    @NonNull
    public final TextView btnTorch;

    @NonNull
    public final TextView btnFlashScreen;

    @NonNull
    public final TextView btnTextLed;

    @NonNull
    public final TextView btnCompass;

    /**
     * Private, called only from bind after every argument has passed the null check.
     */
    private FragmentFlashlightBinding(@NonNull ScrollView rootView,
                                      @NonNull LinearLayout torchLayout,
                                      @NonNull ImageView powerImage,
                                      @NonNull ImageView torchIcon,
                                      @NonNull TextView titleText,
                                      @NonNull TextView statusText,
                                      @NonNull SwitchCompat torchSwitch,
                                      @NonNull TextView hintText,
                                      @NonNull TextView btnTorch,
                                      @NonNull TextView btnFlashScreen,
                                      @NonNull TextView btnTextLed,
                                      @NonNull TextView btnCompass) {
        this.rootView = rootView;
        this.torchLayout = torchLayout;
        this.powerImage = powerImage;
        this.torchIcon = torchIcon;
        this.titleText = titleText;
        this.statusText = statusText;
        this.torchSwitch = torchSwitch;
        this.hintText = hintText;
        this.btnTorch = btnTorch;
        this.btnFlashScreen = btnFlashScreen;
        this.btnTextLed = btnTextLed;
        this.btnCompass = btnCompass;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFlashlightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFlashlightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // inflate returns the ScrollView root here only because attachToRoot is false; adding it
        // to parent is a separate step below.
        View root = inflater.inflate(R.layout.fragment_flashlight, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFlashlightBinding bind(@NonNull View rootView) {
        // Lookups search rootView and everything below it. If an id appears more than once, the
        // first match findViewById finds is bound.
        LinearLayout torchLayout = rootView.findViewById(R.id.torchLayout);
        ImageView powerImage = rootView.findViewById(R.id.powerImage);
        ImageView torchIcon = rootView.findViewById(R.id.torchIcon);
        TextView titleText = rootView.findViewById(R.id.titleText);
        TextView statusText = rootView.findViewById(R.id.statusText);
        SwitchCompat torchSwitch = rootView.findViewById(R.id.torchSwitch);
        TextView hintText = rootView.findViewById(R.id.hintText);
        TextView btnTorch = rootView.findViewById(R.id.btnTorch);
        TextView btnFlashScreen = rootView.findViewById(R.id.btnFlashScreen);
        TextView btnTextLed = rootView.findViewById(R.id.btnTextLed);
        TextView btnCompass = rootView.findViewById(R.id.btnCompass);
        // Any absent id fails the whole bind with NullPointerException, so a layout variant that
        // drops even one of these eleven views cannot be bound.
        if (torchLayout == null || powerImage == null || torchIcon == null || titleText == null ||
                statusText == null || torchSwitch == null || hintText == null || btnTorch == null ||
                btnFlashScreen == null || btnTextLed == null || btnCompass == null) {
            throw new NullPointerException("Missing required view in fragment_flashlight");
        }
        // The cast requires rootView to be a ScrollView.
        return new FragmentFlashlightBinding((ScrollView) rootView,
                torchLayout, powerImage, torchIcon, titleText, statusText, torchSwitch, hintText, btnTorch, btnFlashScreen, btnTextLed, btnCompass);
    }
}
