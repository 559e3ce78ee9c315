/*
 * Base for activities built on view binding. The subclass passes an inflate function, and onCreate
 * inflates the layout, sets it as content and draws behind transparent system bars. The binding
 * property can be read only after onCreate has run. Shared helpers open the remove-ads prompt,
 * check reward locks, read a server flag and change the status bar icon style.
 */
package app.base

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsetsController
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments.BooleanForwardCallback
import engine.app.RewardedUtils
import engine.app.adshandler.AHandler
import engine.app.server.v2.Slave

abstract class BaseBindingActivity<ActivityBinding : ViewBinding>(
    private  val bindingInflater: (LayoutInflater) -> ActivityBinding
) :
    AppCompatActivity() {
    private var _binding: ActivityBinding? = null
     /**
      * Registered while the activity is constructed, as the result API requires before the
      * activity starts; returned results are ignored.
      */
     val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) {



    }

     var fragment : BooleanForwardCallback? = null

    val binding: ActivityBinding
        get() {
         // Throws if read before onCreate sets the binding.
         return _binding ?: throw Exception("Activity Binding is null")

    }


    fun openRemoveAdsPrompt(pageTag: String) {
        startActivity(
            AHandler.getInstance().getShowRemoveAdsPrompt(
                this,
                "false",
                pageTag
            )
        )
    }

    fun isFeatureLocked(featureId: String) : Boolean {
        val rewardUtils = RewardedUtils(this@BaseBindingActivity)
        rewardUtils.isDirectLock(featureId, this@BaseBindingActivity).apply {
            Log.d("isLocked", "checkIfLocked: ${this}")
           // The return inside apply leaves the function with the lock result after logging it.
           return this
        }
      }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = bindingInflater.invoke(layoutInflater)
        setContentView(binding.root)


    enableEdgeToEdge( statusBarStyle = SystemBarStyle.auto(
Color.TRANSPARENT,
            Color.TRANSPARENT

        ))


    }


    fun isEtcEnabled(): Boolean {
        var b = false
        try {
            // True only when ETC_1 equals "1"; any exception leaves the result false.
            b = Slave.ETC_1.isNotEmpty() && Slave.ETC_1 == "1"
        } catch (e: Exception) {
        }
        return b
    }


     /**
      * Clears the light status bar flag so its icons draw in the light style: through the insets
      * controller on Android 11 and later, and before that by masking the bit out of
      * systemUiVisibility.
      */
     fun hideSystemBars() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.let {
                it.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)

            }
        } else {
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

}
