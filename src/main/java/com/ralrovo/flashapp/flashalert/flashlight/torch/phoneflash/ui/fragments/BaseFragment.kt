/*
 * Provides a base fragment that inflates a view binding, routes back presses to an overridable
 * hook, and offers permission, notification-access, ad and loader helpers to subclasses. Each
 * runtime permission request works in three steps: it checks the current grant, may show a
 * rationale dialog, and then stores a one-shot callback in a field before launching a registered
 * launcher. That launcher's result handler calls the stored callback once and clears it. Several
 * helpers cast the host activity to MainActivity and reach into its binding, launchers and feature
 * checks.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.CallSuper
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import app.settings.FlashPreferences
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.dialogs.NotificationPermissionDialog
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.main.MainActivity
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.main.MainActivityAction
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.utils.FlashController
import engine.app.adshandler.AHandler
import engine.app.openads.AppOpenAdsHandler
import androidx.appcompat.app.AlertDialog
import extensions.hide
import extensions.show
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * bindingInflater is supplied by each subclass, typically a generated binding's inflate reference,
 * and is invoked once per onCreateView.
 */
open class BaseFragment<VB : ViewBinding>(private val bindingInflater: (LayoutInflater) -> VB) : Fragment() {

    /**
     * Holds the binding only between onCreateView and onDestroyView; it is cleared there so the
     * destroyed view hierarchy is not retained.
     */
    private var _binding: VB? = null

    /**
     * Assigned in onCreateView, so onResume and onDestroyView both depend on onCreateView having
     * run first, or the lateinit access throws.
     */
    lateinit var backPressedCallback: OnBackPressedCallback

    /**
     * Resolved on first access and then cached, so it throws if first read before the fragment is
     * attached.
     */
    val fragmentActivity: FragmentActivity by lazy { requireActivity() }
    val fragmentContext: Context by lazy { requireContext() }
    val flashLightPreferences: FlashPreferences by lazy { FlashPreferences(fragmentContext) }

    /**
     * Built from the cached activity on first use; getInstance decides whether the controller is
     * shared.
     */
    val flashlightUtils: FlashController by lazy {
        FlashController.getInstance(fragmentActivity)
    }

    /**
     * Throws instead of returning null, so any access outside the view lifecycle fails
     * immediately.
     */
    val binding: VB
        get() = _binding ?: throw IllegalStateException(
            "Accessing binding outside of onCreateView or after onDestroyView."
        )

    /**
     * The secure setting lists enabled listener components as text; a null setting yields false,
     * otherwise the result is a substring check for this package name.
     */
    fun isNotificationServiceEnabled(): Boolean {
        val enabledListeners = Settings.Secure.getString(fragmentActivity.contentResolver, "enabled_notification_listeners")
        return enabledListeners != null && enabledListeners.contains(fragmentActivity.packageName ?: "")
    }

    /**
     * Each field holds at most one pending callback, so a second request made before the first
     * result arrives replaces it and only the newer onResult is called.
     */
    private var receiveSmsCallback: ((Boolean) -> Unit)? = null
    private var receiveNotificaitonCallback : ((Boolean) -> Unit)? = null
    private var onPermissionResult: ((Map<String, Boolean>) -> Unit)? = null
    private var readPhoneStateCallback: ((Boolean) -> Unit)? = null

    /**
     * Result paths: already granted calls onResult(true) at once; otherwise the launcher result
     * reaches onResult through receiveSmsCallback.
     */
    fun requestSMSPermissionCheck(onResult: (Boolean)->Unit){
        when {
            fragmentContext.arePermissionsGranted(Manifest.permission.RECEIVE_SMS) -> {
                onResult(true) // Permissions are already granted
            }
            // The launch happens only after the user taps Allow; on Cancel nothing is launched.
            ActivityCompat.shouldShowRequestPermissionRationale(fragmentActivity, Manifest.permission.RECEIVE_SMS) -> {
                // Show rationale if the user denied permission but may want to allow it later
                fragmentContext.showPermissionRationaleDialog { isAllowed ->
                    if (isAllowed) {
                        receiveSmsCallback = { isGranted ->
                            if (isGranted) {
                                onResult(true)
                            } else {
                                onResult(false)
                            }
                        }
                        receiveSmsLauncher.launch(Manifest.permission.RECEIVE_SMS)
                    }
                }
            }
            else -> {
                // Request permissions directly if no rationale is needed
                receiveSmsCallback = { isGranted ->
                    if (isGranted) {
                        onResult(true)
                    } else {
                        onResult(false)
                    }
                }
                receiveSmsLauncher.launch(Manifest.permission.RECEIVE_SMS)
            }
        }

    }
    /**
     * Shows NotificationPermissionDialog and forwards whatever Boolean its listener reports to
     * openNotificationAccessSettings.
     */
    fun manageNotificationAccessPermission() {
        val onUserDecision: (Boolean) -> Unit = { isClick ->
                openNotificationAccessSettings(isClick)

        }
        val dialog = NotificationPermissionDialog()
        dialog.listener = onUserDecision
        dialog.show(childFragmentManager, "notificationPermissionDialog")
    }

    /**
     * Does nothing when isClick is false; the settings screen is opened only if this package is
     * not yet in the enabled listener list.
     */
    internal fun openNotificationAccessSettings(isClick: Boolean) {
        if (isClick){
            // The flag stays false from here until the delayed reset 500 ms later, spanning the
            // settings launch.
            AppOpenAdsHandler.fromActivity = false
            val setting = Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
            val enabledListeners =
                Settings.Secure.getString(fragmentContext.contentResolver, "enabled_notification_listeners")
            val packageName = fragmentContext.packageName
            // For example, a null setting or one without this package name opens the listener
            // settings; a failed start is only logged.
            if (enabledListeners == null || !enabledListeners.contains(packageName)) {
                try {
                    startActivity(setting)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            Handler(Looper.getMainLooper()).postDelayed({ AppOpenAdsHandler.fromActivity = true }, 500)

            // Posted 1000 ms later on the fragment's main-thread handler, whether or not the
            // settings screen was opened.
            mHandler.postDelayed(PermissionActivityRunnable(this), 1000)
        }

    }
    /**
     * Launchers are registered as property initializers so registration happens while the fragment
     * is being constructed, before it is created, which AndroidX requires.
     */
    private val receiveSmsLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        // Pass the result to the waiting callback
        receiveSmsCallback?.invoke(isGranted)
        receiveSmsCallback = null // Reset after invoking
    }

    private val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        // Pass the result to the waiting callback
        receiveNotificaitonCallback?.invoke(isGranted)
        receiveNotificaitonCallback = null // Reset after invoking
    }

    /**
     * Main-thread handler shared by delayed work posted from this fragment.
     */
    val mHandler = Handler(Looper.getMainLooper())

    /**
     * Delivers a map from each requested permission to its granted state, then clears the callback
     * so it fires only once.
     */
    private val permissionsLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        onPermissionResult?.invoke(permissions)
        onPermissionResult = null
    }

    private var readPhoneStateLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        readPhoneStateCallback?.invoke(isGranted)
        readPhoneStateCallback = null
    }

    /**
     * Rationale is shown if any one permission needs it; for example, [CAMERA, RECEIVE_SMS] with
     * both already granted skips every dialog and returns {CAMERA=true, RECEIVE_SMS=true}.
     */
    fun requestPermissionsWithCheck(permissions: Array<String>, onResult: (Map<String, Boolean>) -> Unit) {
        val allPermissionsGranted = fragmentContext.arePermissionsGranted(*permissions)
        if (!allPermissionsGranted) {
            val shouldShowRationale = permissions.any {
                ActivityCompat.shouldShowRequestPermissionRationale(
                    fragmentActivity,
                    it
                )
            }
            if (shouldShowRationale) {
                fragmentContext.showPermissionRationaleDialog { isAllowed ->
                    if (isAllowed) {
                        onPermissionResult = { grantedStatus ->
                            onResult(grantedStatus)
                        }
                        permissionsLauncher.launch(permissions)
                    }
                }
            } else {
                Log.e("HomeFragment", "Android 154554545435435  :003 "+permissions[0])
                onPermissionResult = { grantedStatus ->
                    onResult(grantedStatus)
                }
                permissionsLauncher.launch(permissions)
            }
        } else {
            // All permissions are already granted, so no launcher runs and every entry is reported
            // as true.
            onResult(permissions.associateWith { true })
        }
    }

    /**
     * Same flow as requestPermissionsWithCheck, for READ_PHONE_STATE only, using
     * readPhoneStateLauncher and its callback field.
     */
    fun requestCAllCheck(onResult: (Boolean) -> Unit) {
        val allPermissionsGranted = fragmentContext.arePermissionsGranted(Manifest.permission.READ_PHONE_STATE)
        if (!allPermissionsGranted) {
            val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                fragmentActivity,
                Manifest.permission.READ_PHONE_STATE
            )

            if (shouldShowRationale) {
                fragmentContext.showPermissionRationaleDialog { isAllowed ->
                    if (isAllowed) {
                        readPhoneStateCallback = { grantedStatus ->
                            onResult(grantedStatus)
                        }
                        readPhoneStateLauncher.launch(Manifest.permission.READ_PHONE_STATE)
                    }
                }
            } else {
                readPhoneStateCallback = { grantedStatus ->
                    onResult(grantedStatus)
                }
                readPhoneStateLauncher.launch(Manifest.permission.READ_PHONE_STATE)
            }
        } else {
            onResult(true)
        }
    }
    /**
     * all() on an empty array is true, so an empty permission list counts as granted and produces
     * an empty result map.
     */
    fun Context.arePermissionsGranted(vararg permissions: String): Boolean {
        return permissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }
    }


    /**
     * Casts the cached activity, so reading this throws if the host is not MainActivity.
     */
    val isShowIAP: Boolean
    get(){
        return (fragmentActivity as MainActivity).isEtcEnabled()
    }
     fun navigateInApp(pageId:String){
        (activity as MainActivity).openRemoveAdsPrompt(pageId)
    }
    fun checkIfLocked(featureName:String):Boolean{
        return (activity as MainActivity).isFeatureLocked(featureName)
    }

    /**
     * eventId defaults to "default"; the final false argument is passed unchanged to AHandler.
     */
    fun showFullAds(pageId:String, eventId: String = "default"){
        AHandler.getInstance().showFullAds(fragmentActivity as MainActivity, pageId,eventId,false)
    }
    /**
     * Each call appends another banner view as a child of this layout.
     */
    fun LinearLayoutCompat.callBannerRectangle(pageId: String) {
        val view = AHandler.getInstance().getBannerRectangle(fragmentActivity, pageId)
        addView(view)
    }
    /**
     * Shows the loader from MainActivity's binding, so it needs an attached MainActivity host.
     */
    fun showLoader() {
        val loader = (activity as MainActivity).binding.loader.loaderMain
        loader.show()

    }
    fun hideLoader() {
        val loader = (activity as MainActivity).binding.loader.loaderMain
        loader.hide()

    }
    /**
     * Builds and shows the dialog immediately; onContinue receives true for Allow and false for
     * Cancel.
     */
    fun Context.showPermissionRationaleDialog(onContinue: (Boolean) -> Unit) {
        AlertDialog.Builder(this).apply {
            setTitle("Permission Required")
            setMessage("This feature needs your permission to continue.")
            setPositiveButton("Allow") { _, _ -> onContinue(true) }
            setNegativeButton("Cancel") { _, _ -> onContinue(false) }
            show()
        }
    }

     /**
      * Same two-button contract as showPermissionRationaleDialog, differing only in its message
      * text.
      */
     fun Context.showPermissionRationaleDialogForNotifications(onContinue: (Boolean) -> Unit){

        AlertDialog.Builder(this).apply {
            setTitle("Permission Required")
            setMessage("Please allow blinkr app to send you the Schedule Alarm")
            setPositiveButton("Allow") { _, _ -> onContinue(true) }
            setNegativeButton("Cancel") { _, _ -> onContinue(false) }
            show()
        }
    }

    /**
     * Empty by default; subclasses override it to handle back presses while this fragment's
     * callback is registered.
     */
    open fun onBackPressedCallback() {
    }

    @CallSuper
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Uses the fragment's own layoutInflater; the container is not passed, so the binding root
        // is created without a parent.
        _binding = bindingInflater.invoke(layoutInflater)
        // Created enabled, so each back press runs the subclass's onBackPressedCallback.
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressedCallback()
            }
        }
        // Returns the binding root just assigned above.
        return _binding?.root
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the callback before the binding is cleared, so no back press reaches the hook
        // for a destroyed view.
        backPressedCallback.remove()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Registered each time the fragment resumes and tied to the view lifecycle, so the
        // dispatcher also drops it when the view is destroyed.
        fragmentActivity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    /**
     * Delegates to MainActivity's cameraLauncher and cameraCallback rather than a launcher of this
     * fragment.
     */
    fun requestCameraPermission(onResult: (Boolean) -> Unit) {
        val mainActivity = activity as MainActivity

        when {
            ContextCompat.checkSelfPermission(mainActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED -> {
                onResult(true)
            }

            // In this branch onResult is not called; the dialog's Allow button only invokes the
            // action object.
            mainActivity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) -> {
                // Built from the host activity and the constant 3, and invoked as a function when
                // Allow is tapped.
                val navigateToSettings = MainActivityAction(mainActivity, 3)
                val cameraPermissionDialog = AlertDialog.Builder(mainActivity).apply {
                    setTitle("Permission Needed")
                    setMessage("Camera access is required to use the flashlight feature.")
                    setPositiveButton("Allow") { _, _ -> navigateToSettings() }
                    setNegativeButton("Cancel", null)
                }
                cameraPermissionDialog.show()
            }

            else -> {
                // Overwrites any callback already pending on the activity, so the result goes only
                // to this request.
                mainActivity.cameraCallback = { isGranted ->
                    onResult(isGranted)
                }
                mainActivity.cameraLauncher.launch(Manifest.permission.CAMERA)
            }
        }
    }
}
