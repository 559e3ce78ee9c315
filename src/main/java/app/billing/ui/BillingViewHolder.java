/*
 * Caches the views of one purchase-plan row for reuse by RecyclerView; the constructor only passes
 * the row view up, so every field stays null until it is assigned from outside.
 */
package app.billing.ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of one plan row; BillingAdapter looks them up.
 */
public class BillingViewHolder extends RecyclerView.ViewHolder {
    public TextView priceText;
    public TextView prePriceText;
    public TextView offerText;
    public TextView trialText;
    public ImageView offerImage;
    public CompoundButton checkBox;
    public View planLayout;
    public View activeButton;

    public BillingViewHolder(View view) {
        super(view);
    }
}
