/*
 * Wraps a private SharedPreferences file with typed getters, setters and properties for flash,
 * incoming-call, notification, timer and LED text settings. Each read goes straight to prefs and
 * returns a fixed default when the key is absent. Each write uses the androidx edit extension,
 * which applies the change asynchronously by default. The selected-app list is read back from a
 * JSON array string with Gson.
 */
package app.settings

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class FlashPreferences(context: Context) {
    /**
     * Exposed as a plain field so Java callers reach the same preferences file directly.
     */
    @JvmField
    val prefs: SharedPreferences = context.getSharedPreferences("flash_light_prefs", Context.MODE_PRIVATE)

    // Getters
    fun getFlashType(): String? = prefs.getString("flash_type_pref", "Countinues")
    /**
     * Shares its key with setFlashToolsLightEnabled; reads false until that setter has run.
     */
    fun getFlashToolsLightEnabled(): Boolean? = prefs.getBoolean("FLASH_TOOLS_LIGHT_ENABLED", false)

    var isIncomingCallsEnabled: Boolean
        get() = prefs.getBoolean("incoming_calls_pref", false)
        set(enabled) = prefs.edit { putBoolean("incoming_calls_pref", enabled) }
    /**
     * Shares its key with setRunningTimer and reads "STOP" until that setter has run.
     */
    fun getRunningTimer(): String? = prefs.getString("RUNNING_TIMER", "STOP")
    /**
     * The Gson list of package names under "selected_apps_pref", as a set; empty until one is stored.
     */
    fun getSelectedAppsPackageName(): MutableCollection<String> = Gson().fromJson(
        prefs.getString("selected_apps_pref", "[]"),
        object : TypeToken<LinkedHashSet<String>>() {}.type
    )

    // Setters
    var flashEnabled: Boolean
        get() = prefs.getBoolean("flash_light_enable_pref", false)
        set(enabled) = prefs.edit { putBoolean("flash_light_enable_pref", enabled) }
    fun setFlashToolsLightEnabled(enabled: Boolean) {
        prefs.edit { putBoolean("FLASH_TOOLS_LIGHT_ENABLED", enabled) }
    }
    var isNotificationEnabled: Boolean
        get() = prefs.getBoolean("notification_state_pref", false)
        set(enabled) = prefs.edit { putBoolean("notification_state_pref", enabled) }
    /**
     * Overwrites the value getFlashType reads; until this runs, that getter returns its built-in
     * default.
     */
    fun setFlashType(type: String) {
        prefs.edit { putString("flash_type_pref", type) }
    }
    fun setRunningTimer(value: String) {
        prefs.edit { putString("RUNNING_TIMER", value) }
    }
    /**
     * The LED_* keys are written by this and the following setters; no getter in this class reads
     * them back.
     */
    fun setLedBgColor(color: Int) {
        prefs.edit { putInt("LED_BG_COLOR", color) }
    }

    fun setLedIsLeft(isLeft: Boolean) {
        prefs.edit { putBoolean("LED_IS_LEFT", isLeft) }
    }

    fun setLedText(value: String) {
        prefs.edit { putString("LED_TEXT", value) }
    }

    fun setLedTextColor(color: Int) {
        prefs.edit { putInt("LED_TEXT_COLOR", color) }
    }

    fun setLedTextSize(size: Float) {
        prefs.edit { putFloat("LED_TEXT_SIZE", size) }
    }

    fun setLedTextSpeed(speed: Int) {
        prefs.edit { putInt("LED_TEXT_SPEED", speed) }
    }
}
