/*
 * Gathers the views of the fragment_settings layout, whose root is a ScrollView, into one binding
 * for the settings screen. inflate creates the tree from the layout, attaches it to the parent
 * only when asked, and passes the root to bind. bind finds eight views by id, rejects the tree if
 * any is absent, and casts the root before calling the private constructor. getRoot then hands
 * back that ScrollView.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R;

/** Hand-written view binding for fragment_settings.xml. */
public final class FragmentSettingsBinding implements ViewBinding {
    /**
     * Private, so callers reach it through getRoot. Its type is fixed by the cast in bind, so a
     * layout whose root is not a ScrollView cannot produce a binding.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final MaterialCardView premiumCard;

    @NonNull
    public final LinearLayout flashTypeLayout;

    @NonNull
    public final TextView flashTypeText;

    @NonNull
    public final SwitchCompat soundSwitch;

    @NonNull
    public final SwitchCompat silentSwitch;

    @NonNull
    public final SwitchCompat vibrateSwitch;

    @NonNull
    public final LinearLayout languageLayout;

    @NonNull
    public final TextView languageText;

    private FragmentSettingsBinding(@NonNull ScrollView rootView,
                                    @NonNull MaterialCardView premiumCard,
                                    @NonNull LinearLayout flashTypeLayout,
                                    @NonNull TextView flashTypeText,
                                    @NonNull SwitchCompat soundSwitch,
                                    @NonNull SwitchCompat silentSwitch,
                                    @NonNull SwitchCompat vibrateSwitch,
                                    @NonNull LinearLayout languageLayout,
                                    @NonNull TextView languageText) {
        this.rootView = rootView;
        this.premiumCard = premiumCard;
        this.flashTypeLayout = flashTypeLayout;
        this.flashTypeText = flashTypeText;
        this.soundSwitch = soundSwitch;
        this.silentSwitch = silentSwitch;
        this.vibrateSwitch = vibrateSwitch;
        this.languageLayout = languageLayout;
        this.languageText = languageText;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // When a parent is present, it only shapes the root's layout params here. Attachment is
        // left to the next step so that bind always gets the layout's own root.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            // Calling with attachToParent true and a null parent throws NullPointerException at
            // this line.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View rootView) {
        MaterialCardView premiumCard = rootView.findViewById(R.id.premiumCard);
        LinearLayout flashTypeLayout = rootView.findViewById(R.id.flashTypeLayout);
        TextView flashTypeText = rootView.findViewById(R.id.flashTypeText);
        SwitchCompat soundSwitch = rootView.findViewById(R.id.soundSwitch);
        SwitchCompat silentSwitch = rootView.findViewById(R.id.silentSwitch);
        SwitchCompat vibrateSwitch = rootView.findViewById(R.id.vibrateSwitch);
        LinearLayout languageLayout = rootView.findViewById(R.id.languageLayout);
        TextView languageText = rootView.findViewById(R.id.languageText);
        // All eight views are required. findViewById returns null for an id absent from the tree,
        // and any null aborts with one exception naming the layout instead of leaving a field
        // empty.
        if (premiumCard == null || flashTypeLayout == null || flashTypeText == null ||
                soundSwitch == null || silentSwitch == null || vibrateSwitch == null ||
                languageLayout == null || languageText == null) {
            throw new NullPointerException("Missing required view in fragment_settings");
        }
        // Reached only when every lookup succeeded; the ScrollView cast is the last check.
        return new FragmentSettingsBinding((ScrollView) rootView,
                premiumCard, flashTypeLayout, flashTypeText, soundSwitch, silentSwitch, vibrateSwitch, languageLayout, languageText);
    }
}
