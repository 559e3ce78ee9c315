/*
 * Shows a full-screen bottom sheet when the user leaves the app. Closing the sheet in any way
 * finishes this activity through its dismiss listener. The sheet holds a native or banner ad
 * chosen by an intent extra, and a link that opens the game dialog or leaves the app. The exit
 * link also calls finishAffinity, which finishes the other activities of this task that share its
 * affinity.
 */
package engine.app.exitapp

import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import engine.app.R
import engine.app.adshandler.AHandler
import engine.app.analytics.EngineAnalyticsConstant
import engine.app.server.v2.Slave

// type2 for native ads and type3 for banner ads
class ExitAdsType2Activity : AppCompatActivity() {

    /**
     * Set from the intent extra. "exit_type_2" adds a large native ad and "exit_type_3" adds a
     * rectangle banner. Null or any other value adds no ad.
     */
    private var exitPageType: String? = null
    private var bottomSheetDialog: BottomSheetDialog? = null

    companion object {
        const val defaultExitIndex = 0
    }

    /**
     * Dismissing first fires the dismiss listener's finish(), and finishAffinity then also closes
     * the activities below this one in the task.
     */
    fun appExitExit(view: View?) {
        bottomSheetDialog?.dismiss()
        finishAffinity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passes the same "exitpage" key that the game check below passes to is_page_id.
        AHandler.getInstance().getGameServicesSlaveValue("exitpage")

        intent?.getStringExtra(EngineAnalyticsConstant.ExitPageType)?.let {
            exitPageType = it
        }

        bottomSheetDialog = BottomSheetDialog(this, R.style.full_screen_dialog).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        bottomSheetDialog?.setContentView(R.layout.layout_custom_exit)
        bottomSheetDialog?.setCancelable(true)
        // Expanded so the sheet opens at full height rather than at its peek height.
        bottomSheetDialog?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        // A BadTokenException from show() is only printed. The views are still looked up, because
        // the content view was set on the dialog before showing.
        if (!this.isFinishing) {
            try {
                bottomSheetDialog?.show()
            } catch (e: WindowManager.BadTokenException) {
                e.printStackTrace()
            }
        }
        val layoutAds = bottomSheetDialog?.findViewById<LinearLayout>(R.id.layout_custom_ad_to_show)
        val viewCancel = bottomSheetDialog?.findViewById<TextView>(R.id.cancel_exit)
        val viewOpenGame=bottomSheetDialog?.findViewById<TextView>(R.id.layout_exitgame)
        // When the game is allowed but is_game_title() is false, the link keeps its layout text
        // and gets no click handler.
        val showTextViewGame=AHandler.getInstance().is_page_id("exitpage") && AHandler.getInstance().isGameShow
        if (showTextViewGame) {
            if (AHandler.getInstance().is_game_title()) {
                viewOpenGame?.text = "" + Slave.game_ads_responce_title
                viewOpenGame?.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                viewOpenGame?.setOnClickListener {
                    AHandler.getInstance().showGameDialog(this, 0)
                }
            }
        }else{
            viewOpenGame?.text = resources.getString(R.string.exit_app_msg)
            viewOpenGame?.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            viewOpenGame?.setOnClickListener { appExitExit(it) }
        }
        if (exitPageType == "exit_type_2") {
            layoutAds?.addView(AHandler.getInstance().getNativeLarge(this, "ExitAdsType2Activity_"))
        } else if (exitPageType == "exit_type_3") {
            layoutAds?.addView(AHandler.getInstance().getBannerRectangle(this, "ExitAdsType2Activity_"))
        }

        // Cancel only dismisses. Because the sheet is cancelable, back or an outside touch also
        // dismisses it, and each path reaches the finish() in the dismiss listener.
        viewCancel?.setOnClickListener {
            bottomSheetDialog?.dismiss()
        }
        bottomSheetDialog?.setOnDismissListener {
            Log.e("robin", "setOnDismissListener: ")
            finish()
        }
    }
}
