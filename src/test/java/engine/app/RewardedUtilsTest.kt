/*
 * Tests RewardedUtils' feature-gate prompt for free-use counting, the daily rewarded-video limit,
 * a locked feature that only premium opens, and buying from the prompt. prompt builds a
 * RewardedUtils, computes isDirectLock, shows the prompt, and returns the dialog only if a new one
 * appeared. The shared callback counts opened and crossed accesses. The static Slave config,
 * IS_PRO and the default time zone are restored after each test.
 */
package engine.app

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import engine.app.adshandler.AHandler
import engine.app.fcm.GCMPreferences
import engine.app.inapp.BillingListActivitytheme2
import engine.app.server.v2.Slave
import com.squareup.picasso.PicassoProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class RewardedUtilsTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val preferences = GCMPreferences(activity)
    /**
     * Captured because one test overwrites this static config.
     */
    private val defaultConfig = Slave.REWARDED_VIDEO_freeusecount
    private val zone = TimeZone.getDefault()
    private var opened = 0
    private var crossed = 0
    private val callback = object : RewardedUtils.RewardedContinueCallback {
        override fun onFeatureAccess() { opened++ }
        override fun onCrossAccess() { crossed++ }
    }

    @After
    fun restoreConfig() {
        Slave.REWARDED_VIDEO_freeusecount = defaultConfig
        Slave.IS_PRO = false
        TimeZone.setDefault(zone)
    }

    private fun prompt(feature: String): Dialog? {
        val before = ShadowDialog.getLatestDialog()
        RewardedUtils(activity).showRewardedAndContinuePrompt(
            feature, "Feature", R.drawable.baseline_check_white_24, null,
            RewardedUtils(activity).isDirectLock(feature, activity), callback
        )
        // Compared by identity with the dialog shown before, so null means the feature opened with
        // no prompt.
        return ShadowDialog.getLatestDialog().takeIf { it !== before }
    }

    private fun Dialog.view(id: Int): View = findViewById<View>(id)!!

    @Test
    fun freeUsesRunOutAfterTheConfiguredCount() {
        // Each of three continue clicks opens the feature and raises its stored use count. On the
        // fourth prompt continue is hidden, and cancel reports a cross access instead.
        repeat(3) {
            prompt("REWARDED_FEATURE_1")!!.view(R.id.continue_btn).performClick()
        }
        assertEquals(3, opened)
        assertEquals(3, preferences.getFeatureValue("REWARDED_FEATURE_1"))

        val dialog = prompt("REWARDED_FEATURE_1")!!
        assertEquals(View.GONE, dialog.view(R.id.continue_btn).visibility)
        dialog.view(R.id.cancel_btn).performClick()
        assertEquals(1, crossed)
        assertEquals(3, opened)
    }

    @Test
    fun watchingTheVideoOpensTheFeatureUntilTheDailyLimit() {
        val dialog = prompt("REWARDED_FEATURE_2")!!
        // This feature has no free use, so only the watch-ad button is offered. Clicking it opens
        // the feature, counts one video for the day and dismisses the prompt.
        assertEquals(View.GONE, dialog.view(R.id.continue_btn).visibility)
        assertEquals(View.GONE, dialog.view(R.id.watch_iv).visibility)
        dialog.view(R.id.watch_ad_btn).performClick()
        assertEquals(1, opened)
        assertEquals(1, preferences.getLastPerDayCount())
        assertFalse(dialog.isShowing)

        // Zones 26 hours apart: the second is always a later day, with no date-change broadcast.
        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT+12"))
        // With a per-day count of 3, the watch-ad button is hidden and the limit message is shown
        // instead.
        preferences.setLastPerDayCount(3)
        val limited = prompt("REWARDED_FEATURE_2")!!
        assertEquals(View.GONE, limited.view(R.id.watch_ad_btn).visibility)
        assertEquals(activity.getString(R.string.only_limit_rewarded_tag), (limited.view(R.id.msg_tv) as TextView).text)

        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT-14"))
        // The count is read as 0 straight after the zone change, with no broadcast sent.
        assertEquals(0, preferences.getLastPerDayCount())
        assertEquals(View.VISIBLE, prompt("REWARDED_FEATURE_2")!!.view(R.id.watch_ad_btn).visibility)
    }

    @Test
    fun lockedFeatureOffersOnlyPremiumUntilPaid() {
        // With this config value the feature is locked outright, so the prompt shows neither
        // continue nor watch-ad.
        Slave.REWARDED_VIDEO_freeusecount = "0#R"
        assertTrue(RewardedUtils(activity).isDirectLock("REWARDED_FEATURE_1", activity))
        val dialog = prompt("REWARDED_FEATURE_1")!!
        assertEquals(View.GONE, dialog.view(R.id.continue_btn).visibility)
        assertEquals(View.GONE, dialog.view(R.id.watch_ad_btn).visibility)

        // Once IS_PRO is set, no prompt appears and the feature opens directly, making opened 1.
        Slave.IS_PRO = true
        assertFalse(RewardedUtils(activity).isDirectLock("REWARDED_FEATURE_1", activity))
        assertEquals(null, prompt("REWARDED_FEATURE_1"))
        assertEquals(1, opened)
    }

    @Test
    fun buyingFromThePromptIsAnsweredUnpaid() {
        // The premium link starts the same BillingListActivitytheme2 component that AHandler's
        // remove-ads prompt intent names.
        prompt("REWARDED_FEATURE_3")!!.view(R.id.get_rid_of_ads).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(BillingListActivitytheme2::class.java.name, intent.component!!.className)
        assertEquals(intent.component, AHandler.getInstance().getShowRemoveAdsPrompt(activity, "false", "TAG").component)

        // Registered before the billing page is built, so Picasso's singleton has a context to
        // build from.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val page = Robolectric.buildActivity(BillingListActivitytheme2::class.java, intent).setup().get()
        val plans = page.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.billing_plans)!!
        // Layout creates the plan rows. Tapping row 1 selects BILLING_LIST[1], whose button text
        // then labels the purchase button.
        plans.measure(0, 0); plans.layout(0, 0, 1000, 2000)
        plans.getChildAt(1).performClick()
        assertEquals(Slave.BILLING_LIST[1].button_text, page.purchaseButtonText.text)
        page.purchaseButtonText.performClick()

        // The purchase is answered as unpaid. The page stays open, nothing counts as purchased,
        // and the feature stays gated with opened still 0.
        assertEquals(page.getString(R.string.billing_unpaid), ShadowToast.getTextOfLatestToast())
        assertFalse(page.isFinishing)
        assertFalse(Slave.hasPurchased(page))
        assertTrue(prompt("REWARDED_FEATURE_3") != null)
        assertEquals(0, opened)
    }
}
