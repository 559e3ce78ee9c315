/*
 * Bundles several unrelated roles into one class, chosen by the integer kind and backed by one
 * untyped payload whose real type depends on that role. Each interface method casts payload to the
 * type its role needs, so calling a method on an instance built for a different role fails with a
 * ClassCastException. Captured images go through process, which sends a YUV_420_888 packet to
 * convertYuvToJpeg and a JPEG or JPEG_R packet to buildJpegResult, then closes the source
 * ImageProxy. Other roles hold config data, an asset manager, a messaging service, a future chain,
 * an ad load task or camera quirks as payload.
 */
package app.scar;

import network.AdsResponseListener;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.os.Build;
import android.util.Size;

import androidx.camera.camera2.internal.compat.quirk.AeFpsRangeLegacyQuirk;
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk;
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.impl.utils.Exif;
import androidx.camera.core.impl.utils.p_2;
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;
import androidx.camera.core.internal.utils.ImageUtil$CodecFailedException;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.bumptech.glide.load.data.DataFetcher;

import engine.app.MyFirebaseMessagingService;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Objects;

import exif.ExifReader;

import compat.CharacteristicsCompat;

import dynamicrange.DynamicRangeDefaults;
import dynamicrange.ProfilesWrapper;

import loader.Loader;
import loader.LoaderFactory;
import loader.LoaderRegistry;

import camerainternal.CaptureInfo;
import camerainternal.ConfigData;
import camerainternal.ConfigDataProvider;

public class KindedHolder implements scarads.AdLoadListener, ConfigDataProvider, LoaderFactory, loader.AssetFetcherProvider, CallbackToFutureAdapter.Resolver, AdsResponseListener {

    // Selects which of the roles below this instance plays.
    public final int kind;

    /**
     * Its type is decided by the constructor and cast back by each method, so it must match the
     * kind given at construction; it is public and not final, so callers can replace it.
     */
    public Object payload;

    /**
     * Stores both values unchecked, so the caller must pass a payload of the type that the methods
     * used for this kind expect.
     */
    public KindedHolder(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Returns a kind 1 instance wrapping the camera's dynamic range profiles only when the device
     * runs API 33 or higher and reports them; otherwise, including when the characteristic is
     * null, it returns the shared DynamicRangeDefaults.DEFAULT_INSTANCE.
     */
    public static KindedHolder fromCameraCharacteristics(CharacteristicsCompat characteristics) {
        KindedHolder impl = null;
        if (Build.VERSION.SDK_INT >= 33) {
            DynamicRangeProfiles profiles = characteristics.get(
                    CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES);
            if (profiles != null) {
                util.Utils.checkState(Build.VERSION.SDK_INT >= 33, "DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.");

                impl = new KindedHolder(new ProfilesWrapper(profiles), 1);
            }
        }

        if (impl == null) {
            impl = DynamicRangeDefaults.DEFAULT_INSTANCE;
        }
        return impl;
    }

    /**
     * Encodes the packet's YUV image to JPEG, passing the crop rect, requested quality and
     * rotation degrees to the encoder, then reads Exif back from the encoded bytes. Encoder and
     * Exif read failures both surface as ImageCaptureException with the cause attached. The
     * ImageProxy is not closed here; process does that.
     */
    public static processing.ImagePacket convertYuvToJpeg(pipeline.CaptureInput o) throws ImageCaptureException {
        processing.ImagePacket image = o.packet;
        ImageProxy imageProxy = (ImageProxy) image.data;

        byte[] jpeg;
        final Rect cropRect = image.cropRect;
        try {
            jpeg = androidx.camera.core.internal.utils.ImageUtil
                    .yuvImageToJpegByteArray(imageProxy, cropRect,
                            o.jpegQuality,
                            image.rotationDegrees);
        } catch (ImageUtil$CodecFailedException e) {
            throw new ImageCaptureException(
                    "Failed to encode the image to JPEG.", e);
        }


        Exif exif;
        // Exif is parsed from the freshly encoded bytes, so the result's metadata matches what the
        // encoder wrote.
        InputStream inputStream = new ByteArrayInputStream(jpeg);
        try {
            ExifReader exifReader = new ExifReader(inputStream);
            exif = new Exif(exifReader);
        } catch (IOException e) {
            throw new ImageCaptureException("Failed to extract Exif from YUV-generated JPEG", e);
        }

        // The JPEG is already cropped, so the result covers the whole encoded image.
        Size size = new Size(cropRect.width(), cropRect.height());
        // For a crop of (100, 50, 740, 530), the size becomes 640x480 and the new crop rect (0, 0,
        // 640, 480).
        Rect dimenRect = new Rect(0, 0, cropRect.width(), cropRect.height());
        // Shift the sensor-to-output transform by the crop offset.
        RectF boundsRect = p_2.a_5;
        Matrix sensorToOutputTransform = image.sensorToBufferTransform;
        // A copy is translated so the incoming packet's matrix stays unchanged; with the crop
        // above, a sensor point that mapped to (100, 50) in the buffer now maps to (0, 0).
        Matrix tempMatrix = new Matrix(sensorToOutputTransform);
        tempMatrix.postTranslate(-cropRect.left, -cropRect.top);
        Matrix adjustedTransform = tempMatrix;

        // Rotation and capture info carry over unchanged, while the format becomes JPEG.
        return new processing.ImagePacket(
                jpeg,
                exif,
                ImageFormat.JPEG,
                size,
                dimenRect,
                image.rotationDegrees,
                adjustedTransform,
                image.captureInfo
        );
    }

    /**
     * Valid only for instances whose payload is a ConfigData.
     */
    @Override
    public ConfigData getConfigData() {
        return (ConfigData) payload;
    }

    /**
     * Creates an asset loader over the payload's AssetManager and passes this instance, which also
     * implements buildFetcher; the registry argument is not used.
     */
    @Override
    public Loader build(LoaderRegistry scheme) {
        return new loader.AssetLoader(0, (AssetManager) payload, this);
    }

    /**
     * On a failed registration response, logs the message and records in the service's preferences
     * that registration is not done.
     */
    @Override
    public void onResponseFailed(int i, String s) {
        System.out.println("response GCM Failed receiver " + s);
        ((MyFirebaseMessagingService) payload).preferences.setGCMRegister(false);
    }

    /**
     * The state check makes a second attach to the same chain fail instead of overwriting the
     * first completer; the returned string only labels the future.
     */
    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        futures.FutureChain chain = (futures.FutureChain) payload;
        util.Utils.checkState(chain.completer == null, "The result can only set once!");
        chain.completer = completer;
        return "FutureChain[" + chain + "]";
    }

    /**
     * Passes the response's string form and the application context to the service's handler; the
     * status is ignored, and a null response throws NullPointerException.
     */
    @Override
    public void onResponseObtained(int status, Object response) {
        ((MyFirebaseMessagingService) payload).fcmHandler.parseFCMData(((MyFirebaseMessagingService) payload).getApplicationContext(),response.toString());
    }

    /**
     * Stores the loaded ad in its router's loadedAds under the placement id, replacing any earlier
     * entry for that id. Kind 0 expects a gma interstitial, kind 7 a gmanext interstitial and any
     * other kind a GamAd; a mismatch throws ClassCastException, and a null id or ad is rejected by
     * the concurrent map.
     */
    @Override
    public void onAdLoaded() {
        switch (kind) {
            case 0: {
                tasks.AdLoadTask scarAdMetadata = (tasks.AdLoadTask) payload;
                ((ScarAdLoadRouter) scarAdMetadata.loader).loadedAds.put(((scarads.QueryInfoMetadata) scarAdMetadata.metadata).placementId, (gma.InterstitialAdWrapper) scarAdMetadata.ad);
            }
            break;
            case 7: {
                tasks.AdLoadTask scarAdMetadata = (tasks.AdLoadTask) payload;
                ((ScarAdLoadRouter) scarAdMetadata.loader).loadedAds.put(((scarads.QueryInfoMetadata) scarAdMetadata.metadata).placementId, (gmanext.InterstitialAdWrapper) scarAdMetadata.ad);
            }
            break;
            default:{
                tasks.AdLoadTask scarAdMetadata = (tasks.AdLoadTask) payload;
                ((ScarAdLoadRouter) scarAdMetadata.loader).loadedAds.put(((scarads.QueryInfoMetadata) scarAdMetadata.metadata).placementId, (gam.GamAd) scarAdMetadata.ad);
            }
            break;

        }
    }

    /**
     * Uses the manager passed in, not the payload, to build a fetcher for the given asset path.
     */
    @Override
    public DataFetcher buildFetcher(AssetManager assetManager, String s) {
        return new com.bumptech.glide.load.data.k_2(assetManager, s, 1);
    }

    /**
     * Closes the ImageProxy on both success and failure, so the camera buffer is released once
     * whichever branch runs. Any format other than YUV_420_888, JPEG or JPEG_R is rejected with
     * IllegalArgumentException after the close.
     */
    public Object process(Object o) throws Exception {
        pipeline.CaptureInput imageCaptureSuccessResponse = (pipeline.CaptureInput) o;
        processing.ImagePacket image = imageCaptureSuccessResponse.packet;

        processing.ImagePacket imageProcessed;
        try {
            int format = image.format;
            switch (format) {
                case ImageFormat.YUV_420_888:

                    imageProcessed = convertYuvToJpeg(imageCaptureSuccessResponse);
                    break;
                case ImageFormat.JPEG:
                case ImageFormat.JPEG_R:
                    imageProcessed = buildJpegResult(imageCaptureSuccessResponse, format);
                    break;
                default:
                    throw new IllegalArgumentException(
                            "Unexpected format: " + format);
            }
        } catch (Throwable ex) {
            ((ImageProxy) image.data).close();
            throw ex;
        }

        ((ImageProxy) image.data).close();
        return imageProcessed;
    }

    /**
     * Copies the JPEG bytes out of the first plane and rebuilds the packet around them, keeping
     * its Exif, size, crop, rotation, transform and capture info. The payload must be a
     * quirks.JpegQuirkHolder, and without the quirk the buffer is copied whole.
     */
    public processing.ImagePacket buildJpegResult(pipeline.CaptureInput imageCaptureSuccessResponse, int format) {
        processing.ImagePacket image = imageCaptureSuccessResponse.packet;
        ImageProxy imageProxy = (ImageProxy) image.data;

        byte[] jpegBytes;

        // If the quirk exists, drop any bytes that come before the JPEG data.
        if (((quirks.JpegQuirkHolder) payload).quirk != null) {
            ByteBuffer buffer = imageProxy.getPlanes()[0].getBuffer();

            jpegBytes = new byte[buffer.capacity()];
            // Rewinding reads from position 0, so the copy is complete even if the buffer was read
            // before.
            buffer.rewind();
            buffer.get(jpegBytes);
            // Index the JPEG data is kept from.
            int jpegStartMarkerIdx = 0;
            boolean scanMarkerFound = false;
            // Walk the marker sections that follow the first two bytes.
            int i = 2;
            // Each step needs four bytes: the marker pair and the two-byte big-endian length.
            while (i + 4 <= jpegBytes.length) {
                if (jpegBytes[i] != (byte) 0xFF) {
                    // Not a marker byte.
                    break;
                }
                if (jpegBytes[i + 1] == (byte) 0xDA) {
                    // Reached the start-of-scan marker; keep the array from the beginning.
                    scanMarkerFound = true;
                    break;
                }
                // Move to the next section
                int sectionLen = ((jpegBytes[i + 2] & 0xFF) << 8)
                        | (jpegBytes[i + 3] & 0xFF);
                // The length counts its own two bytes but not the marker, so for FF E1 00 10 at i
                // = 2 the next marker is read at 2 + 16 + 2 = 20.
                i += sectionLen + 2;
            }
            // Reached when a non-marker byte or the end of the array stopped the walk before any
            // start-of-scan marker.
            if (!scanMarkerFound) {
                // Search for the JPEG signature in the whole array.
                jpegStartMarkerIdx = -1;
                // Starting at index 2 skips the start marker at the head of the array, so only a
                // later signature can match.
                for (int index = 2; index + 1 < jpegBytes.length; index++) {
                    if (jpegBytes[index] == (byte) 0xFF
                            && jpegBytes[index + 1] == (byte) 0xD8) {
                        // Found the jpeg marker.
                        jpegStartMarkerIdx = index;
                        break;
                    }
                }
            }
            // For a match at index 6, bytes 0 to 5 are dropped and the copy runs to the buffer
            // limit.
            if (jpegStartMarkerIdx != -1) {
                jpegBytes = Arrays.copyOfRange(jpegBytes, jpegStartMarkerIdx, buffer.limit());
            }
        } else {
            // Copy the JPEG bytes from the ImageProxy to an array
            ByteBuffer buffer = imageProxy.getPlanes()[0].getBuffer();
            jpegBytes = new byte[buffer.capacity()];
            buffer.rewind();
            buffer.get(jpegBytes);
        }

        Exif exif = image.exif;
        // Fails with NullPointerException when the packet carries no Exif, before any result is
        // built.
        Objects.requireNonNull(exif);

        Size size = image.size;
        Matrix sensorToBufferTransform = image.sensorToBufferTransform;
        CaptureInfo imageInfo = image.captureInfo;
        Rect cropRect = image.cropRect;
        int rotationDegrees = image.rotationDegrees;
        return new processing.ImagePacket(
                jpegBytes,
                exif,
                format,
                size,
                cropRect,
                rotationDegrees,
                sensorToBufferTransform,
                imageInfo);
    }


    /**
     * Builds the kind 6 role around a new drawable resource loader factory for the given context.
     */
    public KindedHolder(Context ctx) {
        kind = 6;
        payload = new com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.utils.DrawableResourceLoaderFactory(ctx, 1);
    }

    /**
     * Picks a quirk from the set by kind: 3 stores the capture-session quirk itself, 12 wraps the
     * JPEG metadata quirk in a holder that buildJpegResult tests for null, and any other kind
     * stores the quirk's a field, or null when the set lacks that quirk.
     */
    public KindedHolder(quirkset.QuirkSet cameraQuirks, int kind) {
        this.kind = kind;
        switch (kind) {
            case 3: {
                payload = cameraQuirks.get(CaptureSessionOnClosedNotCalledQuirk.class);
                break;
            }
            case 12: {
                quirks.JpegQuirkHolder q = new quirks.JpegQuirkHolder();
                q.quirk = cameraQuirks.get(IncorrectJpegMetadataQuirk.class);
                payload = q;
                break;
            }
            default: {
                AeFpsRangeLegacyQuirk aeFpsRangeLegacyQuirk = cameraQuirks.get(AeFpsRangeLegacyQuirk.class);
                if (aeFpsRangeLegacyQuirk == null) {
                    payload = null;
                } else {
                    payload = aeFpsRangeLegacyQuirk.a;
                }
            }
            break;
        }
    }

    /**
     * Kind 5 gets an empty ArrayDeque, 8 leaves payload null, 11 gets a new BoundedCache(500L),
     * and every other kind takes the extra-cropping quirk from the shared registry.
     */
    public KindedHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 5:
                ArrayDeque queue = new ArrayDeque<>();
                payload = queue;
                break;
            case 8:
                break;
            case 11:
                loader.BoundedCache cache = new loader.BoundedCache(500L);
                payload = cache;
                break;
            default:
                ExtraCroppingQuirk extraCroppingQuirk = (ExtraCroppingQuirk) registry.QuirkRegistry.instance.get(
                        ExtraCroppingQuirk.class);
                payload = extraCroppingQuirk;
                break;

        }
    }
}
