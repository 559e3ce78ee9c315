/*
 * Binds a list of billing feature rows into a RecyclerView, one row per element of premiums.
 * onCreateViewHolder inflates row_billing_premium and caches its views in a PremiumViewHolder, and
 * onBindViewHolder fills them from a BillingPremium. String flags in Slave decide whether a row
 * shows free/premium text or free/premium icons. Row 0 is styled as a bold header and always uses
 * text. An exception while styling ends binding for that row early.
 */
package app.billing.ui

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R

import engine.app.server.v2.BillingPremium
import engine.app.server.v2.Slave

import java.util.ArrayList

class PremiumFeatureAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Must be assigned before the adapter is attached, since getItemCount reads it. Every element
     * must be a BillingPremium, because the cast in onBindViewHolder sits outside the try and a
     * ClassCastException there is not caught.
     */
    lateinit var premiums: ArrayList<Any>

    override fun getItemCount(): Int {

        return premiums.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val viewHolder = holder as PremiumViewHolder
        val mApp = premiums.get(position) as BillingPremium
        val totalCount = premiums.size

        val premiumText = viewHolder.premiumText
        val freeText = viewHolder.freeText

        val feature_text = mApp.feature_text
        // Set before the try, so the feature label still shows when a later step returns early.
        viewHolder.featureText.setText(feature_text)


        try {
            var isshow = false
            try {
                // If reading the flag throws, the method returns here, so the icon, colors and
                // free/premium content are not updated for this row.
                isshow = Slave.INAPP_IS_SHOW_FEATURE_ICON.equals("true")
            } catch (e: Exception) {
                return
            }


            // The icon loads only when the flag is exactly "true" and the URL is longer than 10
            // characters; an 8-character value hides the icon.
            if (isshow && mApp.feature_icon != null && mApp.feature_icon.length > 0 &&
                mApp.feature_icon.length > 10
            ) {
                viewHolder.featureIcon.setVisibility(View.VISIBLE)
                Picasso.get().load(mApp.feature_icon).into(viewHolder.featureIcon)
            } else {
                viewHolder.featureIcon.setVisibility(View.GONE)
            }
            // Row 0 gets a bold label, and every row gets the check drawable set on featureIcon.
            if (position == 0) {

                viewHolder.featureText.setTypeface(
                    viewHolder.featureText.typeface,
                    Typeface.BOLD
                )
                viewHolder.featureIcon.setImageResource(R.drawable.baseline_check_white_24)
            } else {
                if (position == totalCount - 1) {
                    viewHolder.featureIcon.setImageResource(R.drawable.baseline_check_white_24)
                } else {
                    viewHolder.featureIcon.setImageResource(R.drawable.baseline_check_white_24)
                }


            }


            if (mApp.feature_text_color != null && mApp.feature_text_color.length > 0) {
                // Color.parseColor throws IllegalArgumentException on an unparsable string, which
                // the outer catch turns into an early return that skips the free/premium content.
                viewHolder.featureText.setTextColor(Color.parseColor(mApp.feature_text_color))
            }



            // Text mode applies unless INAPP_IS_SHOW_ICON is "true", and row 0 keeps text even
            // then; with the flag "true", position 2 loads icons instead.
            if (!Slave.INAPP_IS_SHOW_ICON.equals("true") || position == 0) {


                viewHolder.freeText.setText(mApp.free_text)
                viewHolder.premiumText.setText(mApp.premium_text)


                if (mApp.premium_text_color != null && mApp.premium_text_color.length > 0) {



                    val string =
                        "checking color..." + mApp.feature_text_color + "  " + mApp.free_text_color + "   " + mApp.premium_text_color + "  " + mApp.free_text_color
                    println(string)
                    viewHolder.premiumText.setTextColor(
                        Color.parseColor(mApp.premium_text_color)
                    )
                }
                if (mApp.free_text_color != null && mApp.free_text_color.length > 0) {



                    viewHolder.freeText.setTextColor(Color.parseColor(mApp.free_text_color))
                }

                if(position == 0) {

                    viewHolder.freeText.setTypeface(
                        viewHolder.freeText.typeface,
                        Typeface.BOLD
                    )
                    viewHolder.premiumText.setTypeface(
                        viewHolder.premiumText.typeface,
                        Typeface.BOLD
                    )
                }
            } else {

                // Icons follow the same over-10-character rule as the feature icon; a null or
                // shorter URL leaves the view's current image in place.
                if (mApp.premium_icon != null && mApp.premium_icon.length > 0 &&
                    mApp.premium_icon.length > 10
                ) {
                    Picasso.get().load(mApp.premium_icon).into(viewHolder.premiumIcon)
                }
                if (mApp.free_icon != null && mApp.free_icon.length > 0 &&
                    mApp.free_icon.length > 10
                ) {
                    Picasso.get().load(mApp.free_icon).into(viewHolder.freeIcon)
                }


            }
        } catch (exception: Exception) {
            return
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.row_billing_premium, null
            )
        // Views are looked up once here so onBindViewHolder can read cached fields; all six fields
        // it uses must be set before returning.
        val viewHolder = PremiumViewHolder(view)
        viewHolder.featureText = view.findViewById<View>(R.id.featureText) as TextView
        viewHolder.freeIcon = view.findViewById<View>(R.id.freeicon) as ImageView
        viewHolder.premiumIcon = view.findViewById<View>(R.id.premiumIcon) as ImageView
        viewHolder.featureIcon = view.findViewById<View>(R.id.featureIcon) as ImageView
        viewHolder.freeText = view.findViewById<View>(R.id.freeText) as TextView
        viewHolder.premiumText = view.findViewById<View>(R.id.premiumText) as TextView
        val freeiconview = view.findViewById<View>(R.id.freeiconview) as RelativeLayout
        val premiumIconview = view.findViewById<View>(R.id.premiumIconview) as RelativeLayout
        return viewHolder
    }

}
