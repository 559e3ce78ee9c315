package app.billing.ui

/**
 * Posted when the selected plan row is bound: shows that plan's button text on the purchase
 * button. It does not rebind, so binding does not post it again.
 */
class SelectionResetTask(
    private val position: Int,
    private val kind: Int,
    private val adapter: BillingAdapter
) : Runnable {
    override fun run() {
        adapter.billingActivity.purchaseButtonText?.text = adapter.items[position].button_text
    }
}
