/*
 * Caches the six views of one feature-comparison row, a text and an icon for each of the feature,
 * free and premium columns; the constructor sets none, so each stays null until assigned.
 */
package app.billing.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of one feature-table row; PremiumFeatureAdapter looks them up.
 */
public class PremiumViewHolder extends RecyclerView.ViewHolder {
    public TextView featureText;
    public TextView freeText;
    public TextView premiumText;
    public ImageView featureIcon;
    public ImageView freeIcon;
    public ImageView premiumIcon;

    public PremiumViewHolder(View view) {
        super(view);
    }
}
