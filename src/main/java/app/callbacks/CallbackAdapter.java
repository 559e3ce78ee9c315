/*
 * Adapts one object to several unrelated callback interfaces. Each instance stores three untyped
 * values and a kind code, and each interface method casts those values to the types it expects,
 * then forwards to the matching library routine. Only n and onNativeAdLoaded read kind; the other
 * methods assume a fixed layout of source, payload and extra. A caller must build the instance
 * with the kind and value types that match the method that will be invoked, or the casts throw
 * ClassCastException. PreviewView state is updated by the transformation callback and cleared by
 * releaseStream, which uses a compare-and-set on the view's stream reference.
 */
package app.callbacks;

import android.app.Activity;
import android.util.Size;
import android.widget.LinearLayout;

import androidx.camera.core.a0_2;
import androidx.camera.core.b0_2;
import androidx.camera.view.PreviewView;

import cameraimpl.CameraHandle;
import cameraimpl.CameraInfoHandle;
import cameraimpl.CompleterCallback;

import com.applovin.exoplayer2.h.ad;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import engine.app.adshandler.NativeAdListener;
import engine.app.serviceprovider.MediationNativeAdLoader;
import engine.app.serviceprovider.NativeAdLoader;

import futureops.FutureRelay;

import futureutils.ListenerTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import logging.CameraLog;

import preview.CaptureResultTask;
import preview.PreviewImplementation;
import preview.SurfacePreviewImplementation;

import processing.SecondarySurfaceProcessor;

/**
 * Shared callback object; {@code kind} selects which behaviour the multi-purpose callback methods
 * run, and the three object fields hold that behaviour's captured values.
 */
public final class CallbackAdapter
        implements androidx.concurrent.futures.k_2,
                a0_2,
                SynchronizationGuard.CriticalSection,
                com.applovin.exoplayer2.l.p_2.a_2,
                Continuation,
                NativeAd.OnNativeAdLoadedListener {

    public final Object source;

    public final Object payload;

    public final Object extra;

    /**
     * The code reads kind values 0, 1 and 2 and a default in n, and 8 and a default in
     * onNativeAdLoaded. The first constructor fixes kind at 10, which falls into n's default
     * branch.
     */
    public final int kind;

    /**
     * Builds the future-forwarding form. It sets kind 10 so that n takes its default branch with
     * the future, executor and surface list.
     */
    public CallbackAdapter(
            androidx.concurrent.futures.m_2 future,
            androidx.camera.core.impl.utils.executor.i_2 executor,
            List list) {
        this.kind = 10;
        this.source = future;
        this.payload = executor;
        this.extra = list;
    }

    /**
     * The generic form stores the three values as given, and inputType becomes kind.
     */
    public CallbackAdapter(Object input, Object result, Object transform, int inputType) {
        this.kind = inputType;
        this.source = input;
        this.payload = result;
        this.extra = transform;
    }

    @Override
    public Object execute() {
        TransportContext transportContext = (TransportContext) payload;
        EventInternal event = (EventInternal) extra;
        return DefaultScheduler.a((DefaultScheduler) source, transportContext, event);
    }

    @Override
    public Object n(androidx.concurrent.futures.j_2 completerCallback) {
        switch (kind) {
            // Kind 0 expects a GlSurfaceProcessor, a u_2 and a Map. It queues a GlInitTask with
            // the completer through runSafely, passing a j_2 built with 0.
            case 0:
                GlSurfaceProcessor glProcessor = (GlSurfaceProcessor) source;
                glProcessor.runSafely(
                        new GlInitTask(
                                glProcessor,
                                (androidx.camera.core.u_2) payload,
                                (Map) extra,
                                completerCallback, 0),
                        new androidx.camera.camera2.internal.j_2(0));
                return "Init GlRenderer";
            // Kind 1 does the same with a SecondarySurfaceProcessor and tags the task with 1
            // instead of 0.
            case 1:
                SecondarySurfaceProcessor secondaryProcessor = (SecondarySurfaceProcessor) source;
                secondaryProcessor.runSafely(
                        new GlInitTask(
                                secondaryProcessor,
                                (androidx.camera.core.u_2) payload,
                                (Map) extra,
                                completerCallback, 1),
                        new androidx.camera.camera2.internal.j_2(0));
                return "Init GlRenderer";
            case 2:
                CameraInfoHandle cameraInfo = (CameraInfoHandle) payload;
                CaptureResultTask waitForCaptureResultTask =
                        new CaptureResultTask(completerCallback, cameraInfo);
                ((ArrayList) extra).add(waitForCaptureResultTask);
                cameraInfo.addCaptureCallback(com.bumptech.glide.c_2.g(), waitForCaptureResultTask);
                return "waitForCaptureResult";
            // The default branch covers kind 10 and any other unmatched kind. The future is
            // relayed to the completer on the executor first. After that, a listener on the future
            // runs a CompleterCallback wrapping the same completer.
            default:
                androidx.concurrent.futures.m_2 future = (androidx.concurrent.futures.m_2) source;
                FutureRelay relay = new FutureRelay(future, 3);
                androidx.camera.core.impl.utils.executor.i_2 executor =
                        (androidx.camera.core.impl.utils.executor.i_2) payload;
                completerCallback.a(relay, executor);
                CompleterCallback completerTask =
                        new CompleterCallback(completerCallback, 0);
                future.addListener(new ListenerTask(0, future, completerTask), executor);
                // The label includes the list's toString, for example "surfaceList[[a, b]]".
                return "surfaceList[" + ((List) extra) + "]";
        }
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // Kind 8 stores the ad on a MediationNativeAdLoader, and every other kind stores it on a
        // NativeAdLoader. Both inflate the same layout into a fresh LinearLayout built on the
        // Activity in payload, fill it, and pass the wrapper to the listener.
        switch (kind) {
            case 8:
                {
                    ((MediationNativeAdLoader) source).nativeAd = nativeAd;
                    LinearLayout linearLayout = new LinearLayout((Activity) payload);
                    NativeAdView nativeAdView =
                            (NativeAdView)
                                    ((Activity) payload)
                                            .getLayoutInflater()
                                            .inflate(2131558445, linearLayout, false);

                    MediationNativeAdLoader.populateNativeAdView(nativeAd, nativeAdView);

                    linearLayout.addView(nativeAdView);
                    NativeAdListener nativeadListener = (NativeAdListener) extra;
                    // With a null listener the ad is still stored and the view is built, but
                    // nothing is delivered.
                    if (nativeadListener != null) {
                        nativeadListener.onAdLoaded(linearLayout);
                    }
                    return;
                }
            default:
                NativeAd ad = nativeAd;
                ((NativeAdLoader) source).nativeAd = ad;
                LinearLayout linearLayout = new LinearLayout((Activity) payload);
                NativeAdView nativeAdView =
                        (NativeAdView)
                                ((Activity) payload)
                                        .getLayoutInflater()
                                        .inflate(2131558445, linearLayout, false);

                NativeAdLoader.populateNativeAdView(ad, nativeAdView);

                linearLayout.addView(nativeAdView);
                NativeAdListener nativeAdListener = (NativeAdListener) extra;
                if (nativeAdListener != null) {
                    nativeAdListener.onAdLoaded(linearLayout);
                }
        }
    }

    @Override
    public void invoke(Object event) {
        com.applovin.exoplayer2.j.h_2 metadata = (com.applovin.exoplayer2.j.h_2) extra;
        com.applovin.exoplayer2.a.b_2 analyticsListener = (com.applovin.exoplayer2.a.b_2) event;
        com.applovin.exoplayer2.a.a_2.h0(
                (com.applovin.exoplayer2.a.b_2.a_2) source, (ad) payload, metadata, analyticsListener);
    }

    @Override
    public Object then(Task task) {
        Task firstTask = (Task) payload;
        Task secondTask = (Task) extra;
        return FirebaseRemoteConfig.h((FirebaseRemoteConfig) source, firstTask, secondTask, task);
    }

    @Override
    public void a(androidx.camera.core.j_2 transformationInfo) {
        androidx.camera.view.c_2 surfaceProvider = (androidx.camera.view.c_2) source;
        CameraLog.debug("PreviewView", "Preview transformation info updated. " + transformationInfo);

        // A lens facing value of 0 is treated as front-facing.
        boolean isFrontCamera =
                ((CameraHandle) payload).cameraInfo().lensFacing() == 0;
        androidx.camera.view.b_2 previewTransform = surfaceProvider.c.f;
        b0_2 surfaceRequest = (b0_2) extra;
        Size surfaceResolution = surfaceRequest.b;
        CameraLog.debug(
                "PreviewTransform",
                "Transformation info set: "
                        + transformationInfo
                        + " "
                        + surfaceResolution
                        + " "
                        + isFrontCamera);

        // The new info and the surface request's resolution are copied into the view's transform
        // before previewView.a() runs, so that call sees the updated values.
        previewTransform.b = transformationInfo.a;
        previewTransform.c = transformationInfo.b;

        int sourceRotationDegrees = transformationInfo.c;
        previewTransform.e = sourceRotationDegrees;
        previewTransform.a_5 = surfaceResolution;
        previewTransform.f = isFrontCamera;
        previewTransform.g = transformationInfo.d;
        previewTransform.d = transformationInfo.e;
        PreviewView previewView = surfaceProvider.c;
        // A rotation of -1 sets g to true. Otherwise g is true only when the current
        // implementation is a SurfacePreviewImplementation.
        if (sourceRotationDegrees == -1) {
            previewView.g = true;

        } else {
            PreviewImplementation implementation = previewView.d;
            if (implementation == null || !(implementation instanceof SurfacePreviewImplementation)) {
                previewView.g = false;

            } else {
                previewView.g = true;
            }
        }
        previewView.a();
    }

    public void releaseStream() {
        PreviewView previewView = ((androidx.camera.view.c_2) source).c;
        AtomicReference streamState = previewView.i;
        androidx.camera.view.a_2 streamInfo = (androidx.camera.view.a_2) payload;
        // The slot is cleared and the state set to IDLE only if it still holds this stream. If
        // another thread has already replaced it, the loop ends without touching the newer value.
        do {
            if (streamState.compareAndSet(streamInfo, null)) {
                streamInfo.b(PreviewView.StreamState.IDLE);
                break;
            }
        } while (streamState.get() == streamInfo);
        Future<?> resetStream = streamInfo.g;
        if (resetStream != null) {
            // A pending reset is cancelled without interrupting it, and the reference is dropped
            // so it is not cancelled twice.
            resetStream.cancel(false);
            streamInfo.g = null;
        }
        CameraHandle camera = (CameraHandle) extra;
        // Stops this stream from observing camera state once it has been released.
        camera.cameraState().removeObserver(streamInfo);
    }
}
