/*
 * Gives typed, final access to the fragment_home views under a ScrollView root: one ImageView,
 * four SwitchCompat toggles, three MaterialCardViews and two LinearLayouts. Both inflate overloads
 * build the tree from the layout and then call bind. bind also works alone on a tree inflated
 * elsewhere: it finds all ten ids, throws if any is absent, and only then constructs the binding.
 * Nothing here reads or sets switch state, so checked values come from the layout until a caller
 * changes them.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R;

/** Hand-written view binding for fragment_home.xml. */
public final class FragmentHomeBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ImageView imageFlash;

    @NonNull
    public final SwitchCompat switchHome;

    /**
     * The card fields differ in type: the three ending in Alert must be MaterialCardViews, while
     * cardCalls and cardNotification are LinearLayouts. A mismatch in the layout raises
     * ClassCastException in bind.
     */
    @NonNull
    public final MaterialCardView cardCallAlert;

    @NonNull
    public final LinearLayout cardCalls;

    /**
     * Each switch is bound on its own, and this class does not keep them consistent with one
     * another.
     */
    @NonNull
    public final SwitchCompat switchCalls;

    @NonNull
    public final MaterialCardView cardNotificationAlert;

    @NonNull
    public final LinearLayout cardNotification;

    @NonNull
    public final SwitchCompat switchNotification;

    @NonNull
    public final MaterialCardView cardAlarmAlert;

    @NonNull
    public final SwitchCompat switchAlarms;

    /**
     * Private constructor, reached only after bind has rejected any null view.
     */
    private FragmentHomeBinding(@NonNull ScrollView rootView,
                                @NonNull ImageView imageFlash,
                                @NonNull SwitchCompat switchHome,
                                @NonNull MaterialCardView cardCallAlert,
                                @NonNull LinearLayout cardCalls,
                                @NonNull SwitchCompat switchCalls,
                                @NonNull MaterialCardView cardNotificationAlert,
                                @NonNull LinearLayout cardNotification,
                                @NonNull SwitchCompat switchNotification,
                                @NonNull MaterialCardView cardAlarmAlert,
                                @NonNull SwitchCompat switchAlarms) {
        this.rootView = rootView;
        this.imageFlash = imageFlash;
        this.switchHome = switchHome;
        this.cardCallAlert = cardCallAlert;
        this.cardCalls = cardCalls;
        this.switchCalls = switchCalls;
        this.cardNotificationAlert = cardNotificationAlert;
        this.cardNotification = cardNotification;
        this.switchNotification = switchNotification;
        this.cardAlarmAlert = cardAlarmAlert;
        this.switchAlarms = switchAlarms;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached anywhere and the caller must add it
        // to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps inflate returning the new ScrollView. Passing true would return parent, and
        // bind's cast and lookups would target the wrong view.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            // Reached only with attachToParent true, and parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        ImageView imageFlash = rootView.findViewById(R.id.imageFlash);
        SwitchCompat switchHome = rootView.findViewById(R.id.switchHome);
        MaterialCardView cardCallAlert = rootView.findViewById(R.id.cardCallAlert);
        LinearLayout cardCalls = rootView.findViewById(R.id.cardCalls);
        SwitchCompat switchCalls = rootView.findViewById(R.id.switchCalls);
        MaterialCardView cardNotificationAlert = rootView.findViewById(R.id.cardNotificationAlert);
        LinearLayout cardNotification = rootView.findViewById(R.id.cardNotification);
        SwitchCompat switchNotification = rootView.findViewById(R.id.switchNotification);
        MaterialCardView cardAlarmAlert = rootView.findViewById(R.id.cardAlarmAlert);
        SwitchCompat switchAlarms = rootView.findViewById(R.id.switchAlarms);
        // One combined null test covers all ten lookups, so the thrown message cannot tell which
        // view is absent.
        if (imageFlash == null || switchHome == null || cardCallAlert == null || cardCalls == null ||
                switchCalls == null || cardNotificationAlert == null || cardNotification == null ||
                switchNotification == null || cardAlarmAlert == null || switchAlarms == null) {
            throw new NullPointerException("Missing required view in fragment_home");
        }
        return new FragmentHomeBinding((ScrollView) rootView,
                imageFlash, switchHome, cardCallAlert, cardCalls, switchCalls, cardNotificationAlert, cardNotification, switchNotification, cardAlarmAlert, switchAlarms);
    }
}
