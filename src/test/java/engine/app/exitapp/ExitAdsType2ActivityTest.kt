/*
 * Opens ExitAdsType2Activity with the "exit_type_2" exit-page extra. It checks that the activity
 * shows a dialog whose ad slot holds one view, and that tapping exit finishes the activity.
 */
package engine.app.exitapp

import android.content.Intent
import android.widget.LinearLayout
import androidx.test.core.app.ApplicationProvider
import engine.app.R
import engine.app.analytics.EngineAnalyticsConstant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ExitAdsType2ActivityTest {
    @Test
    fun exitSheetShowsItsAdSlotAndExitClosesTheApp() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ExitAdsType2Activity::class.java)
            .putExtra(EngineAnalyticsConstant.ExitPageType, "exit_type_2")
        val activity = Robolectric.buildActivity(ExitAdsType2Activity::class.java, intent).setup().get()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        // Exactly one child means a single ad view was placed in the slot.
        assertEquals(1, sheet.findViewById<LinearLayout>(R.id.layout_custom_ad_to_show)!!.childCount)

        sheet.findViewById<android.view.View>(R.id.layout_exitgame)!!.performClick()
        assertTrue(activity.isFinishing)
    }
}
