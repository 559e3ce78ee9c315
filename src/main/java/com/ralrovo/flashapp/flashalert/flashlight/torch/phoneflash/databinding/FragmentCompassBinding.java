/*
 * Turns the fragment_compass layout into a typed holder for its root LinearLayout and ten
 * descendant views: one LinearLayoutCompat and nine text or image views. inflate builds the tree
 * from the layout resource, optionally adds it to a parent, then hands the root to bind. bind
 * resolves each id, rejects the tree if any lookup came back null, and passes the results to the
 * private constructor. Callers keep the returned object and read views straight from its public
 * final fields, which never change after construction.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R;

/** Hand-written view binding for fragment_compass.xml. */
public final class FragmentCompassBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as LinearLayoutCompat, so the view under this id must be that class or a subclass, or
     * the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayoutCompat bannerContainer;

    @NonNull
    public final TextView tvDirectionShort;

    @NonNull
    public final ImageView ivCompass;

    @NonNull
    public final TextView tvDegree;

    @NonNull
    public final TextView tvDirection;

    @NonNull
    public final TextView tvDegreeLabel;

    @NonNull
    public final TextView tvLatitude;

    @NonNull
    public final TextView tvLongitude;

    /**
     * The inline latitude and longitude views are bound separately from tvLatitude and
     * tvLongitude. Both pairs must exist in the layout for bind to succeed.
     */
    @NonNull
    public final TextView tvLatitudeInline;

    @NonNull
    public final TextView tvLongitudeInline;

    private FragmentCompassBinding(@NonNull LinearLayout rootView,
                                   @NonNull LinearLayoutCompat bannerContainer,
                                   @NonNull TextView tvDirectionShort,
                                   @NonNull ImageView ivCompass,
                                   @NonNull TextView tvDegree,
                                   @NonNull TextView tvDirection,
                                   @NonNull TextView tvDegreeLabel,
                                   @NonNull TextView tvLatitude,
                                   @NonNull TextView tvLongitude,
                                   @NonNull TextView tvLatitudeInline,
                                   @NonNull TextView tvLongitudeInline) {
        this.rootView = rootView;
        this.bannerContainer = bannerContainer;
        this.tvDirectionShort = tvDirectionShort;
        this.ivCompass = ivCompass;
        this.tvDegree = tvDegree;
        this.tvDirection = tvDirection;
        this.tvDegreeLabel = tvDegreeLabel;
        this.tvLatitude = tvLatitude;
        this.tvLongitude = tvLongitude;
        this.tvLatitudeInline = tvLatitudeInline;
        this.tvLongitudeInline = tvLongitudeInline;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCompassBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCompassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so inflate returns the new LinearLayout itself rather than
        // parent. bind receives that same root whether or not it is later added through addView.
        View root = inflater.inflate(R.layout.fragment_compass, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCompassBinding bind(@NonNull View rootView) {
        // findViewById searches the whole subtree below rootView, so these views may sit at any
        // depth, not only as direct children.
        LinearLayoutCompat bannerContainer = rootView.findViewById(R.id.bannerContainer);
        TextView tvDirectionShort = rootView.findViewById(R.id.tvDirectionShort);
        ImageView ivCompass = rootView.findViewById(R.id.ivCompass);
        TextView tvDegree = rootView.findViewById(R.id.tvDegree);
        TextView tvDirection = rootView.findViewById(R.id.tvDirection);
        TextView tvDegreeLabel = rootView.findViewById(R.id.tvDegreeLabel);
        TextView tvLatitude = rootView.findViewById(R.id.tvLatitude);
        TextView tvLongitude = rootView.findViewById(R.id.tvLongitude);
        TextView tvLatitudeInline = rootView.findViewById(R.id.tvLatitudeInline);
        TextView tvLongitudeInline = rootView.findViewById(R.id.tvLongitudeInline);
        if (bannerContainer == null || tvDirectionShort == null || ivCompass == null ||
                tvDegree == null || tvDirection == null || tvDegreeLabel == null ||
                tvLatitude == null || tvLongitude == null || tvLatitudeInline == null ||
                tvLongitudeInline == null) {
            throw new NullPointerException("Missing required view in fragment_compass");
        }
        // The cast throws ClassCastException if rootView is not a LinearLayout, for example when
        // bind is handed the root of a different layout.
        return new FragmentCompassBinding((LinearLayout) rootView,
                bannerContainer, tvDirectionShort, ivCompass, tvDegree, tvDirection, tvDegreeLabel, tvLatitude, tvLongitude, tvLatitudeInline, tvLongitudeInline);
    }
}
