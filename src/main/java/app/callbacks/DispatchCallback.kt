/*
 * Gathers many single-method callback interfaces into one class, so each callback is forwarded to
 * target after casting it to whatever the branch expects. Where one interface method serves
 * several targets, the type fixed at construction picks the branch. A wrong pairing of type and
 * target fails with a ClassCastException at the cast. Most methods are one-line forwards to a
 * static or instance method of the target's class. The few with logic of their own either build
 * and deliver input content, act on a permission result, set up the splash screen, or store a
 * completer on the target and return a label for it.
 */
package app.callbacks

import android.content.ClipData
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import android.view.Display
import android.view.View
import android.view.ViewGroup

import accessibility.CommandArguments
import accessibility.ViewCommand

import androidx.appcompat.widget.A_2
import androidx.camera.core.I_2

import com.application.tutorial.activity.TransAdsLoading
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationView
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.activity.SplashActivity
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.utils.PermissionHelper

import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.SplashBinding

import engine.app.adshandler.AHandler
import engine.app.analytics.EngineAnalyticsConstant
import engine.app.gdpr.ConsentAppListener
import engine.app.listener.AppFullAdsCloseListner
import engine.app.serviceprovider.ServiceHandler
import engine.util.LinearLayoutBannerAdsContainer

import imaging.ImageCallback
import imaging.ImageHandle
import inputcontent.InputContentSource
import messages.UserMessages
import permission.PermissionLauncher
import preview.TextureViewRenderer
import support.PlatformContentBuilder
import support.TypedDispatcher

import java.util.concurrent.CountDownLatch

/**
 * Forwards each callback to [target]; [type] selects the branch where one interface serves several targets.
 */
class DispatchCallback(
    val target: Any?,
    val type: Int,
) :
    androidx.concurrent.futures.k_2,
    OnFailureListener,
    ImageCallback,
    com.applovin.exoplayer2.e.a_2.d_2,
    com.applovin.exoplayer2.c.i_2.a_2,
    com.applovin.exoplayer2.m.m_2.b_2.a_2,
    SynchronizationGuard.CriticalSection<Any?>,
    ViewCommand,
    CanvasCompat.CanvasOperation,
    Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?>,
    SuccessContinuation<Any?, Any?>,
    Transformer<Any?, Any?>, ConsentAppListener,
    androidx.activity.result.a_2,
    AppFullAdsCloseListner
       {

    // Returns true only when androidx.core.view.U.j gives back null for the built payload. On API
    // 25 and above with flag bit 1 set, it first asks the content source for permission and
    // returns false at once if that throws.
    fun commitContent(
        inputConnectionInfo: TypedDispatcher,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        // The local copy exists because the permission branch replaces the bundle with its own
        // copy, leaving the caller's extras unchanged.
        var opts = opts
        val sdkInt = Build.VERSION.SDK_INT
        var flag = false
        if (sdkInt >= 25 && (flags and 1) != 0) {
            try {
                (inputConnectionInfo.target as InputContentSource).requestPermission()
            } catch (ex: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", ex)
                return flag
            }

            // Platform info is read only after permission was requested, then stored in the extras
            // under a fixed key.
            val parcelable = (inputConnectionInfo.target as InputContentSource).getPlatformInfo() as Parcelable?

            opts = opts?.let { Bundle(it) } ?: Bundle()

            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO",
                parcelable
            )
        }

        val content = inputConnectionInfo.target as InputContentSource
        val clip = ClipData(content.getDescription(), ClipData.Item(content.getContentUri()))
        val builder: androidx.core.view.c_2
        // API 31 and above use PlatformContentBuilder with the clip and 2. Older versions set the
        // same clip and 2 directly on the compat builder's d and e fields. Both paths then receive
        // the link URI and extras before build.
        if (sdkInt >= 31) {
            builder = PlatformContentBuilder(clip, 2)
        } else {
            val compatBuilder = androidx.core.view.d_2()
            builder = compatBuilder
            compatBuilder.d = clip
            compatBuilder.e = 2
        }
        builder.a(content.getLinkUri())
        builder.setExtras(opts)
        val payload = builder.build()
        if (androidx.core.view.U.j(target as A_2, payload) == null) {
            flag = true
        }
        return flag
    }

    // Forwards the session event to EventGDTLogger.a together with the target logger.
    override fun apply_2(input: Any?): Any? {
        return EventGDTLogger.a(target as EventGDTLogger, input as SessionEvent?)
    }

    override fun onImage(image: ImageHandle?) {
        val request = target as I_2
        // The counter e is raised under the request's lock c before k receives the image, so the
        // count already includes this image when k runs.
        synchronized(request.c) {
            request.e = ++request.e
        }
        request.k(image)
    }

    // Takes the result as a Boolean. Type 24 logs it and, on denial, shows a message only if the
    // fragment still has a context. Every other type passes it to the launcher's pending callback.
    override fun d(result: Any?) {
        val granted = result as Boolean
        when(type) {
            24 -> {
                if (granted) {
                    Log.d("AlarmSystem", "Notification permission granted")
                } else {
                    Log.d("AlarmSystem", "Notification permission denied")
                    (target as PermissionHelper).fragment.context?.let { ctx ->
                        UserMessages.show(ctx, "Notification permission is required for alarms")
                    }
                }
            }
            else -> {
                val bottomSheetSettingBehavior = target as PermissionLauncher
                bottomSheetSettingBehavior.fragment?.invoke(granted)

                // The callback is cleared after one delivery, so a later result finds null and
                // invokes nothing.
                bottomSheetSettingBehavior.fragment = null

            }
        }

    }

    // Type 10 cleans up the event store and 11 loads client metrics. Type 12 and every other type
    // call static helpers on Uploader and WorkInitializer respectively, returning their result.
    override fun execute(): Any? {
        return when(type){
            10 -> (target as EventStore).cleanUp()
            11 -> (target as ClientHealthMetricsStore).loadClientMetrics()
            12 -> Uploader.c(target as Uploader)
            else -> WorkInitializer.a(target as WorkInitializer)
        }
    }

    // Runs on the splash activity: starts the splash ad call with a TypedDispatcher of type 20,
    // installs a banner footer, and may schedule the launch.
    override fun goForCaching() {
        Log.d("SplashActivity", "setUI A13 : >>33")
        Log.d("ConsentRequestHandler", "Splash goForCaching ")
        (target as SplashActivity).apply {

            Log.d("SplashActivity", "setUI A13 : >>55")


            AHandler.getInstance().v2CallOnSplash(this, TypedDispatcher(this, 20))

            // The footer is wrapped in a banner container, and flBanner is emptied before the
            // container is added, so repeated calls do not stack banners.
            val ll_banner: ViewGroup = LinearLayoutBannerAdsContainer(this, this)

            ll_banner.addView(
                AHandler.getInstance().getBannerFooter(
                    this, EngineAnalyticsConstant.PAGE_ID_SPLASH, this
                )
            )

            (binding as SplashBinding).flBanner.removeAllViews()
            (binding as SplashBinding).flBanner.addView(ll_banner)


            // Only when preferences exist and isFirsttime is false is launchRunnable posted to the
            // main looper after 6000 ms. The new Handler is stored in the activity's handler
            // field. A null preferences or a true value schedules nothing here.
            if (preferences?.isFirsttime == false) {
                Handler(Looper.getMainLooper()).also { handler = it }
                    .postDelayed(launchRunnable, 6000L)
            }
        }

    }

    // Passes the provider to the static b helper along with the proxy.
    override fun handle(provider: Provider<Any?>) {
        CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy,
            provider)
    }

    // Each branch stores the completer on its target so it can be completed later, and returns a
    // descriptive label. Type 0 uses a SettableResult, 1 a surface holder's close completer, and 4
    // the texture renderer's next-frame slot. Every other type uses a camera listener's c field.
    override fun n(completer: androidx.concurrent.futures.j_2): Any? {
        when (type) {
            0 -> {
                val future = target as SettableResult
                future.completer = completer
                return "SettableFuture hashCode: " + future.hashCode()
            }
            1 -> {
                (target as SurfaceOutputHolder).closeCompleter = completer
                return "SurfaceOutputImpl close future complete"
            }
            4 -> {
                (target as TextureViewRenderer).nextFrameCompleter.set(completer)
                return "textureViewImpl_waitForNextFrame"
            }
            else -> {
                val listener = target as androidx.camera.camera2.internal.n_2
                listener.c = completer
                return "RequestCompleteListener[" + listener + "]"
            }
        }
    }

    // Forwards the new display, which may be null, to the static a helper with the target.
    override fun onDefaultDisplayChanged(display: Display?) {
        com.applovin.exoplayer2.m.m_2.a(target as com.applovin.exoplayer2.m.m_2, display)
    }

    override fun onFailure(e: Exception) {
        target as ServiceHandler
    }

    override fun onFullAdClosed() {
        (target as TransAdsLoading).openTutorial()
    }

    // Ignores the command arguments and passes only the view to BottomSheetDragHandleView.c.
    override fun perform(view: View, accessibilityNodeInfoCompat: CommandArguments?): Boolean {
        return BottomSheetDragHandleView.c(target as BottomSheetDragHandleView,
            view)
    }

    // Type 7 calls the static a helper with the target and buffer; other types call a on the
    // target. Both cast the buffer to k_2 first.
    override fun releaseOutputBuffer(buffer: com.applovin.exoplayer2.c.i_2) {
        when(type){
            7 -> com.applovin.exoplayer2.i.c_2.a(target as com.applovin.exoplayer2.i.c_2, buffer as com.applovin.exoplayer2.i.k_2)
            else -> (target as com.applovin.exoplayer2.i.d_2).a(buffer as com.applovin.exoplayer2.i.k_2)
        }
    }

    // Type 15 lets MaskableFrameLayout.b draw on the canvas; every other type uses
    // NavigationView.a.
    override fun run(canvas: Canvas) {
        when(type){
            15 -> MaskableFrameLayout.b(target as MaskableFrameLayout, canvas)
            else -> NavigationView.a(target as NavigationView, canvas)
        }

    }

    // Success continuation: the container result, which may be null, goes to ConfigFetchHandler.c
    // with the target fetch response.
    override fun then(input: Any?): Task<Any?> {
        return ConfigFetchHandler.c(target as ConfigFetchHandler.FetchResponse, input as ConfigContainer?)
    }

    // Converts a time in microseconds by delegating to the target's a method.
    override fun timeUsToTargetTime(timeUs: Long): Long {
        return (target as com.applovin.exoplayer2.e.p_2).a(timeUs)
    }

    // Type 18 hands the task to SessionReportingCoordinator.b and 19 passes the latch and task to
    // Utils.b. Other types pass the target task and this task to FirebaseRemoteConfig.d.
    override fun then(task: Task<Any?>): Any? {
        return when(type){
            18 -> SessionReportingCoordinator.b(target as SessionReportingCoordinator, task)
            19 -> Utils.b(target as CountDownLatch, task)
            else -> FirebaseRemoteConfig.d(target as Task<*>, task)
        }
    }

}
