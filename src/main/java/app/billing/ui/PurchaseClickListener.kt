/*
 * Handles a tap on a plan row. It either refuses the tap with a "You are already a premium member"
 * Toast, or logs a purchase-click event, moves the adapter's selection to the tapped row, updates
 * the purchase screen and rebinds every row. The adapter passed in must be a BillingAdapter with
 * activity and billingActivity already set.
 */
package app.billing.ui

import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import engine.app.analytics.EngineAnalyticsConstant
import engine.app.analytics.logGAEvents
import engine.app.server.v2.Billing
import engine.app.server.v2.Slave

// type 0 is used by BillingAdapter (theme 2), any other value by the theme 1 page, which shares
// BillingAdapter
class PurchaseClickListener(
    val billing: Billing,
    val adapter: RecyclerView.Adapter<*>,
    val position: Int,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // Throws ClassCastException if the listener was built with any other adapter.
                val billingAdapter = adapter as BillingAdapter
                // The refusal checks are skipped only when IS_PRO is false, IS_YEARLY is true and
                // the tapped row is "pro", so a yearly owner can still reach the pro row. Any
                // other pro or yearly owner is refused at once, and anyone else is refused only
                // when the tapped plan is itself active. For example, with only IS_MONTHLY set,
                // tapping monthly shows the Toast, while tapping weekly proceeds.
                if (Slave.IS_PRO || !Slave.IS_YEARLY || !billing.billing_type.equals("pro")) {
                    if (Slave.IS_PRO || Slave.IS_YEARLY) {
                        Toast.makeText(
                            billingAdapter.activity,
                            "You are already a premium member",
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    if (billingAdapter.isBillingTypeActive(billing.billing_type)) {
                        Toast.makeText(
                            billingAdapter.activity,
                            "You are already a premium member",
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                }
                logGAEvents(
                    billingAdapter.activity,
                    EngineAnalyticsConstant.FIREBASE_INAPP_PURCHASE_CLICK
                )

                // Set before notifyDataSetChanged so the rebind draws this row as selected.
                billingAdapter.selectedPosition = position

                // Reads the activity's billingList, not the adapter's items. A null list or a
                // position past its end throws.
                val item = billingAdapter.billingActivity.billingList!![position] as Billing
                // If a purchase is already recorded, the activity's handlePurchased takes over.
                // Otherwise the purchase button shows the tapped plan's button_text.
                if (Slave.hasPurchased(billingAdapter.billingActivity)) {
                    billingAdapter.billingActivity.handlePurchased()
                } else {
                    val buttonText: TextView = billingAdapter.billingActivity.purchaseButtonText!!
                    buttonText.text = item.button_text
                }
                // Rebinds every row, which redraws checkboxes and backgrounds and repeats
                // setActivePlan for the owned plan.
                billingAdapter.notifyDataSetChanged()
            }

            else -> {
                val billingAdapter = adapter as BillingAdapter
                // Same rules as the type 0 branch.
                if (Slave.IS_PRO || !Slave.IS_YEARLY || !billing.billing_type.equals("pro")) {
                    if (Slave.IS_PRO || Slave.IS_YEARLY) {
                        Toast.makeText(
                            billingAdapter.activity,
                            "You are already a premium member",
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    if (billingAdapter.isBillingTypeActive(billing.billing_type)) {
                        Toast.makeText(
                            billingAdapter.activity,
                            "You are already a premium member",
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                }
                logGAEvents(
                    billingAdapter.activity,
                    EngineAnalyticsConstant.FIREBASE_INAPP_PURCHASE_CLICK
                )

                billingAdapter.selectedPosition = position
                val item = billingAdapter.billingActivity.billingList!![position] as Billing
                if (Slave.hasPurchased(billingAdapter.billingActivity)) {
                    billingAdapter.billingActivity.handlePurchased()
                } else {
                    val buttonText: TextView = billingAdapter.billingActivity.purchaseButtonText!!
                    buttonText.text = item.button_text
                }
                billingAdapter.notifyDataSetChanged()
            }
        }
    }
}
