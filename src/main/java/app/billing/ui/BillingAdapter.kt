/*
 * Shows the billing plans in a RecyclerView, one row per Billing entry, and marks which plan is
 * selected and which is already owned. Each row's state comes from three places: the adapter's
 * selectedPosition, the purchase flags on Slave, and the Billing fields for price, trial and offer
 * text. A tap on a row goes to PurchaseClickListener, which changes selectedPosition and calls
 * notifyDataSetChanged, so every row is rebound through onBindViewHolder. The lateinit properties
 * must be assigned before the RecyclerView asks for a count or binds a row, or Kotlin throws on
 * first access.
 */
package app.billing.ui

import android.graphics.Paint
import android.os.Handler
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import engine.app.inapp.BillingListActivitytheme2
import engine.app.server.v2.Billing
import engine.app.server.v2.Slave

class BillingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Supplies the context for hasPurchased checks and Toasts. billingActivity, of the same type,
     * supplies setActivePlan, billingList, purchaseButtonText and handlePurchased.
     */
    lateinit var activity: BillingListActivitytheme2
    /**
     * Adapter positions index this list. PurchaseClickListener reads billingActivity.billingList
     * at the same position, so both lists need the same order.
     */
    lateinit var items: ArrayList<Billing>
    lateinit var billingActivity: BillingListActivitytheme2
    /**
     * The row drawn as selected. Starting at 0 selects the first row before any tap.
     */
    var selectedPosition = 0

    /**
     * Maps a billing_type string to its flag on Slave, except "free", which asks
     * Slave.hasPurchased. Matching is exact, so any other string, such as "Weekly", gives false.
     */
    fun isBillingTypeActive(billingType: String): Boolean {
        var isActive = false
        when (billingType) {
            "free" -> {
                isActive = Slave.hasPurchased(activity)
            }

            "weekly" -> {
                if (Slave.IS_WEEKLY) isActive = true
            }

            "halfYear" -> {
                if (Slave.IS_HALFYEARLY) isActive = true
            }

            "monthly" -> {
                if (Slave.IS_MONTHLY) isActive = true
            }

            "yearly" -> {
                if (Slave.IS_YEARLY) isActive = true
            }

            "pro" -> {
                if (Slave.IS_PRO) isActive = true
            }

            "quarterly" -> {
                if (Slave.IS_QUARTERLY) isActive = true
            }
        }
        return isActive
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as BillingViewHolder
        val item = items[position]
        Picasso.get().load(item.product_offer_src).into(itemHolder.offerImage)
        var price = item.product_price
        // Decodes HTML in the price and appends the sub text after a space, e.g. "$4.99" and
        // "/month" give "$4.99 /month".
        price = Html.fromHtml(price).toString() + " " + item.product_offer_sub_text
        itemHolder.priceText.text = price
        val table = Slave.INAPP_EXPERIMENT_STATUS
        val experiment = Slave.INAPP_EXPERIMENT_TYPE
        // The struck-through previous price shows only when the experiment status is "true" in any
        // letter case and the type is exactly "price". Otherwise GONE removes it from the layout.
        if (table != null && table.equals("true", ignoreCase = true) && experiment != null && experiment == "price") {
            itemHolder.prePriceText.visibility = View.VISIBLE
            val pPrice = item.pre_product_price
            itemHolder.prePriceText.text = Html.fromHtml(pPrice).toString()
            itemHolder.prePriceText.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            itemHolder.prePriceText.visibility = View.GONE
        }
        // Trial and offer lines appear only for non-empty text, so rows without them take no
        // space.
        if (item.iap_product_trial_des.length == 0 || item.iap_product_trial_des.length <= 0 || item.iap_product_trial_des == "") {
            itemHolder.trialText.visibility = View.GONE
        } else {
            itemHolder.trialText.visibility = View.VISIBLE
            itemHolder.trialText.text = item.iap_product_trial_des
        }
        if (item.product_offer_text.length != 0 && item.product_offer_text.length > 0 && item.product_offer_text != "") {
            itemHolder.offerText.visibility = View.VISIBLE
            itemHolder.offerText.text = item.product_offer_text
        } else {
            itemHolder.offerText.visibility = View.GONE
        }

        // Holders are recycled, so the checked state left by an earlier row is cleared first.
        itemHolder.checkBox.isChecked = false

        // The selected row is checked and gets the background that owned plans also get, unless
        // its own plan is already active. The per-type block below can still override this.
        if (position == selectedPosition) {
            if (!isBillingTypeActive(item.billing_type)) {
                itemHolder.checkBox.isChecked = true
                itemHolder.planLayout.setBackgroundResource(2131231482)

                // Handler() binds to the looper of the binding thread. SelectionResetTask receives
                // this position, 0 and this adapter, and runs about 100 ms later.
                Handler().postDelayed(SelectionResetTask(position, 0, this), 100)
            } else {
                itemHolder.checkBox.isChecked = false
                itemHolder.planLayout.setBackgroundResource(2131231370)
            }
        } else {
            itemHolder.checkBox.isChecked = false
            itemHolder.planLayout.setBackgroundResource(2131231370)
        }
        // The listener captures this item and position at bind time. Type 0 selects its first
        // branch.
        itemHolder.planLayout.setOnClickListener(
            PurchaseClickListener(
                billing = item,
                adapter = this,
                position = position,
                type = 0
            )
        )

        // Runs after the selection step and overrides it. The row whose Slave flag is set is
        // checked, its checkbox is hidden, its active button is shown, and it calls setActivePlan
        // on every bind. Lower plans dim to half alpha when a higher one is owned, in the order
        // weekly, monthly, quarterly, halfYear, yearly, pro. For example, with IS_QUARTERLY set,
        // the weekly and monthly rows dim while the halfYear, yearly and pro rows stay opaque.
        when (item.billing_type) {
            "pro" -> {
                if (Slave.IS_PRO) {
                    itemHolder.planLayout.setBackgroundResource(2131231482)
                    itemHolder.checkBox.isChecked = true
                    itemHolder.checkBox.visibility = View.GONE
                    itemHolder.activeButton.visibility = View.VISIBLE
                    billingActivity.setActivePlan(position)
                }
            }

            "weekly" -> {
                if (Slave.IS_WEEKLY) {
                    itemHolder.planLayout.setBackgroundResource(2131231482)
                    itemHolder.checkBox.isChecked = true
                    itemHolder.checkBox.visibility = View.GONE
                    itemHolder.activeButton.visibility = View.VISIBLE
                    billingActivity.setActivePlan(position)
                } else if (Slave.IS_PRO || Slave.IS_MONTHLY || Slave.IS_QUARTERLY || Slave.IS_HALFYEARLY || Slave.IS_YEARLY) {
                    itemHolder.planLayout.alpha = 0.5f
                }
            }

            "free" -> {
                Slave.hasPurchased(activity)
            }

            "monthly" -> {
                if (Slave.IS_MONTHLY) {
                    itemHolder.planLayout.setBackgroundResource(2131231482)
                    itemHolder.checkBox.isChecked = true
                    itemHolder.checkBox.visibility = View.GONE
                    itemHolder.activeButton.visibility = View.VISIBLE
                    billingActivity.setActivePlan(position)
                } else if (Slave.IS_PRO || Slave.IS_QUARTERLY || Slave.IS_HALFYEARLY || Slave.IS_YEARLY) {
                    itemHolder.planLayout.alpha = 0.5f
                }
            }

            "quarterly" -> {
                if (Slave.IS_QUARTERLY) {
                    itemHolder.planLayout.setBackgroundResource(2131231482)
                    itemHolder.checkBox.isChecked = true
                    itemHolder.checkBox.visibility = View.GONE
                    itemHolder.activeButton.visibility = View.VISIBLE
                    billingActivity.setActivePlan(position)
                } else if (Slave.IS_PRO || Slave.IS_HALFYEARLY || Slave.IS_YEARLY) {
                    itemHolder.planLayout.alpha = 0.5f
                }
            }

            "halfYear" -> {
                if (Slave.IS_HALFYEARLY) {
                    itemHolder.planLayout.setBackgroundResource(2131231482)
                    itemHolder.checkBox.isChecked = true
                    itemHolder.checkBox.visibility = View.GONE
                    itemHolder.activeButton.visibility = View.VISIBLE
                    billingActivity.setActivePlan(position)
                } else if (Slave.IS_PRO || Slave.IS_YEARLY) {
                    itemHolder.planLayout.alpha = 0.5f
                }
            }

            "yearly" -> {
                if (Slave.IS_YEARLY) {
                    itemHolder.planLayout.setBackgroundResource(2131231482)
                    itemHolder.checkBox.isChecked = true
                    itemHolder.checkBox.visibility = View.GONE
                    itemHolder.activeButton.visibility = View.VISIBLE
                    billingActivity.setActivePlan(position)
                } else if (Slave.IS_PRO) {
                    itemHolder.planLayout.alpha = 0.5f
                }
            }

            else -> {
                itemHolder.checkBox.isChecked = true
                itemHolder.checkBox.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Each child view is looked up once here and stored on the holder, so binding only reads the
     * stored references.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558469, null)
        val viewHolder = BillingViewHolder(view)
        viewHolder.priceText = view.findViewById(2131363073)
        viewHolder.prePriceText = view.findViewById(2131363072)
        viewHolder.offerText = view.findViewById(2131363076)
        viewHolder.trialText = view.findViewById(2131363074)
        viewHolder.offerImage = view.findViewById(2131362476)
        viewHolder.checkBox = view.findViewById(2131362739)
        viewHolder.planLayout = view.findViewById(2131362812)
        viewHolder.activeButton = view.findViewById(2131362045)
        return viewHolder
    }
}
