/*
 * Picks a banner ad provider by index from the Slave provider lists and hands the caller's
 * listener to the loader that matches the provider id. Unknown ids fall back to the AdMob loader
 * with a static rectangle id. The file also has a helper that moves one file over another and
 * returns its Uri. It holds a lazily created shared instance that implements many callback and
 * factory interfaces with small bodies: camera profile lookups, bitmap creation and recycling,
 * profile-installer result logging, SHA-256 digest holders, ByteBuffer media sources and a URL
 * stream loader factory. Most of the media view, pool and host callbacks on that instance do
 * nothing.
 */
package app.ads;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.CamcorderProfile;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;

import androidx.camera.camera2.internal.d_2;
import androidx.camera.core.ImageCaptureException;
import androidx.work.impl.v_2;

import app.animation.Keyframe;

import com.bumptech.glide.load.resource.bitmap.D_2;
import com.bumptech.glide.load.resource.bitmap.E_2;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.ironsource.mediationsdk.a0_2;

import digest.DigestHolder;

import engine.app.enginev4.AdsEnum;
import engine.app.server.v2.Slave;
import engine.app.serviceprovider.AdMobHelper;
import engine.app.serviceprovider.AdmobBannerLoader;
import engine.app.serviceprovider.AppNextBannerLoader;
import engine.app.serviceprovider.ApplovinMaxLoader;
import engine.app.serviceprovider.FacebookBannerLoader;
import engine.app.serviceprovider.SharedImageHelper;

import hooks.HostHook;

import inapp.AdsResponseListener;

import keyframes.KeyframeSource;

import listeners.AdEventCallback;
import listeners.AdListener2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import loaders.Loader;
import loaders.LoaderFactory;
import loaders.MultiLoaderFactory;
import loaders.UrlKey;
import loaders.UrlStreamLoader;

import pool.PoolHook;
import pool.PoolListener;

import strings.StringBuilders;

public class AdsHelper
        implements KeyframeSource,
                PoolHook,
                HostHook,
                d_2,
                androidx.profileinstaller.d_2,
                com.bumptech.glide.load.engine.bitmap_recycle.a_2,
                E_2,
                AdEventCallback,
                AdsResponseListener,
                MediaViewListener,
                PoolListener,
                LoaderFactory {

    /**
     * Reads the entry at ads_id in Slave.LARGE_BANNER_providers and switches on its provider_id to
     * choose a loader. Every branch that reaches a loader or the listener reports back through
     * prependadListener. The entry is read again in each branch, not cached.
     */
    public static void loadLargeBanner(
            Activity context,
            String TAG,
            int ads_id,
            AdListener2 prependadListener) {
        // An index at or past the end of the list returns at once without calling the listener, so
        // the caller gets no callback at all. A negative index is not rejected here.
        if (ads_id >= Slave.LARGE_BANNER_providers.size()) return;
        // The message passed to a0_2.f is built from ads_id, the provider id and the entry's ad
        // id.
        a0_2.f(
                StringBuilders.of(ads_id, "NewEngine getNewBannerRectangle ", " ")
                        .append(Slave.LARGE_BANNER_providers.get(ads_id).provider_id)
                        .append(" "),
                Slave.LARGE_BANNER_providers.get(ads_id).ad_id,
                "AdsHelper ");

        // Java's switch on a String throws NullPointerException if provider_id is null, before any
        // branch runs.
        switch (Slave.LARGE_BANNER_providers.get(ads_id).provider_id) {
            case "Admob_Banner_Large":
                AdmobBannerLoader.getInstance(context)
                        .loadBanner(
                                context,
                                TAG,
                                Slave.LARGE_BANNER_providers.get(ads_id).ad_id,
                                prependadListener);
                break;

            case "Inhouse_Banner_Large":
            // The plain and deeplink in-house ids share one path, and no ad id from the entry is
            // passed to it.
            case "Inhouse_Banner_Large_Deeplink":
                new v_2().d(context, prependadListener);
                break;

            case "Facebook_Banner_Large":
                FacebookBannerLoader.getInstance()
                        .loadBanner(context, Slave.LARGE_BANNER_providers.get(ads_id).ad_id, prependadListener);
                break;

            case "Applovin_Banner_Large":
                SharedImageHelper.getInstance();
                prependadListener.onAdFailed(AdsEnum.ADS_APPLOVIN, "fail");
                break;

            // This case matches a rectangle mediation id inside the large-banner list and uses the
            // AdMob rectangle loader with the entry's ad id.
            case "Admob_Mediation_Banner_Rect":
                AdMobHelper.getInstance(context)
                        .loadRectangleBanner(
                                context, Slave.LARGE_BANNER_providers.get(ads_id).ad_id, prependadListener);
                break;

            case "ApplovinMax_Mediation_Banner_Rect":
                {
                    ApplovinMaxLoader.getInstance();
                    String adId = Slave.LARGE_BANNER_providers.get(ads_id).ad_id;
                    // Max banners are not loaded here; both paths report a failure.
                    if (adId != null && !adId.equals("")) {
                        prependadListener.onAdFailed(AdsEnum.ADS_APPLOVIN_MAX, "Banner Id null");
                        break;
                    }
                    prependadListener.onAdFailed(AdsEnum.ADS_APPLOVIN_MAX, "Banner Id null");
                    break;
                }

            case "AppNext_Banner_Large":
                AppNextBannerLoader.getInstance(context)
                        .loadBanner(context, Slave.LARGE_BANNER_providers.get(ads_id).ad_id, prependadListener);
                break;

            // Any provider id not listed above still gets an AdMob request, but it uses
            // Slave.ADMOB_BANNER_ID_RECTANGLE_STATIC instead of the entry's ad id. For example, a
            // provider id of "X" loads the static rectangle id.
            default:
                AdmobBannerLoader.getInstance(context)
                        .loadBanner(
                                context,
                                TAG,
                                Slave.ADMOB_BANNER_ID_RECTANGLE_STATIC,
                                prependadListener);
                break;
        }
    }

    /**
     * Works like loadLargeBanner but reads Slave.RECTANGLE_BANNER_providers and matches the
     * rectangle provider ids. It has the same out-of-range return and the same AdMob static-id
     * fallback.
     */
    public static void loadRectangleBanner(
            Activity context,
            String TAG,
            int ads_id,
            AdListener2 prependadListener) {
        // An index past the end returns with no listener callback.
        if (ads_id >= Slave.RECTANGLE_BANNER_providers.size()) return;
        a0_2.f(
                StringBuilders.of(ads_id, "NewEngine getNewBannerRectangle ", " ")
                        .append(Slave.RECTANGLE_BANNER_providers.get(ads_id).provider_id)
                        .append(" "),
                Slave.RECTANGLE_BANNER_providers.get(ads_id).ad_id,
                "AdsHelper ");

        // A null provider_id throws NullPointerException here.
        switch (Slave.RECTANGLE_BANNER_providers.get(ads_id).provider_id) {
            case "Admob_Banner_Rectangle":
                AdmobBannerLoader.getInstance(context)
                        .loadBanner(
                                context,
                                TAG,
                                Slave.RECTANGLE_BANNER_providers.get(ads_id).ad_id,
                                prependadListener);
                break;

            case "Inhouse_Banner_Rectangle_Deeplink":
            case "Inhouse_Banner_Rectangle":
                new v_2().d(context, prependadListener);
                break;

            case "Facebook_Banner_Rectangle":
                FacebookBannerLoader.getInstance()
                        .loadBanner(context, Slave.RECTANGLE_BANNER_providers.get(ads_id).ad_id, prependadListener);
                break;

            case "Applovin_Banner_Rectangle":
                SharedImageHelper.getInstance();
                prependadListener.onAdFailed(AdsEnum.ADS_APPLOVIN, "fail");
                break;

            case "Admob_Mediation_Banner_Rect":
                AdMobHelper.getInstance(context)
                        .loadRectangleBanner(
                                context, Slave.RECTANGLE_BANNER_providers.get(ads_id).ad_id, prependadListener);
                break;

            case "ApplovinMax_Mediation_Banner_Rect":
                {
                    ApplovinMaxLoader.getInstance();
                    String adId = Slave.RECTANGLE_BANNER_providers.get(ads_id).ad_id;
                    // Max banners are not loaded here; both paths report a failure.
                    if (adId != null && !adId.equals("")) {
                        prependadListener.onAdFailed(AdsEnum.ADS_APPLOVIN_MAX, "Banner Id null");
                        break;
                    }
                    prependadListener.onAdFailed(AdsEnum.ADS_APPLOVIN_MAX, "Banner Id null");
                    break;
                }

            case "AppNext_Banner_Rectangle":
                AppNextBannerLoader.getInstance(context)
                        .loadBanner(context, Slave.RECTANGLE_BANNER_providers.get(ads_id).ad_id, prependadListener);
                break;

            // An unmatched provider id falls back to the static AdMob rectangle id.
            default:
                AdmobBannerLoader.getInstance(context)
                        .loadBanner(
                                context,
                                TAG,
                                Slave.ADMOB_BANNER_ID_RECTANGLE_STATIC,
                                prependadListener);
                break;
        }
    }

    /**
     * Replaces the existing file at the specified location with the new content.
     *
     * @param src The source File that contains the new content.
     * @param dst The destination File to be replaced.
     * @return The Uri of the replaced file
     * @throws ImageCaptureException If the file cannot be overwritten.
     */
    public static Uri replaceFileUri(File src, File dst) throws ImageCaptureException {
        if (dst.exists()) {
            // The result of delete is not checked. If the old file cannot be removed, the failure
            // shows up as the rename failing below.
            dst.delete();
        }
        if (!src.renameTo(dst)) {
            // The exception carries no cause, only the destination path in its message.
            throw new ImageCaptureException(
                    "Failed to overwrite the file: " + dst.getAbsolutePath(), null);
        }
        // Uri.fromFile yields a file-scheme Uri for the new location of the content.
        return Uri.fromFile(dst);
    }

    public static AdsHelper instance;

    /**
     * Creates the shared instance on the first call. The second null check, made while holding the
     * class lock, stops two threads that both saw null from each creating an instance.
     */
    public static AdsHelper getInstance() {
        if (instance == null) {
            synchronized (AdsHelper.class) {
                if (instance == null) {
                    instance = new AdsHelper();
                }
            }
        }
        return instance;
    }

    @Override
    public CamcorderProfile a(int cameraId, int quality) {
        return CamcorderProfile.get(cameraId, quality);
    }

    @Override
    public Bitmap b(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    /** Logs profile installer result codes; the error codes carry their exception as data. */
    @Override
    public void c(int code, Serializable data) {
        String result;
        // Codes 9 and 12 or higher map to an empty string and are logged at debug level with an
        // empty message.
        switch (code) {
            case 1:
                result = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                result = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                result = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                result = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                result = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                result = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                result = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                result = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                result = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                result = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                result = "";
                break;
        }
        // Only codes 6, 7 and 8 log at error level, and for them data must be a Throwable or null,
        // or the cast throws ClassCastException. For example, code 7 logs "RESULT_IO_EXCEPTION"
        // with the exception attached. For all other codes, data is ignored.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", result);
        } else {
            Log.e("ProfileInstaller", result, (Throwable) data);
        }
    }

    @Override
    public void d(Bitmap bitmap) {
        bitmap.recycle();
    }

    @Override
    public Object create() {
        try {
            return new DigestHolder(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean supportsValue(float value) {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public Keyframe currentKeyframe() {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public void h() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public boolean valueChanged(float value) {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public void onAttach(androidx.fragment.app.H_2 host) {}

    @Override
    public void k(MediaExtractor extractor, Object data) throws IOException {
        ByteBuffer buffer = (ByteBuffer) data;
        extractor.setDataSource(new D_2(buffer));
    }

    @Override
    public Loader build(MultiLoaderFactory factory) {
        return new UrlStreamLoader(factory.build(UrlKey.class, InputStream.class), 1);
    }

    @Override
    public void onResponseFailed(int code, String message) {
        System.out.println("response INApp Failed  " + message);
    }

    @Override
    public void reset(Object value) {}

    @Override
    public void onResponseReceived(int code, Object response) {
        System.out.println("response INApp ok " + response);
    }

    @Override
    public void onComplete(MediaView view) {}

    @Override
    public void onEnterFullscreen(MediaView view) {}

    @Override
    public void onExitFullscreen(MediaView view) {}

    @Override
    public void onFullscreenBackground(MediaView view) {}

    @Override
    public void onFullscreenForeground(MediaView view) {}

    @Override
    public void onPause(MediaView view) {}

    @Override
    public void onPlay(MediaView view) {}

    @Override
    public void onVolumeChange(MediaView view, float volume) {}

    @Override
    public boolean p(int cameraId, int quality) {
        return CamcorderProfile.hasProfile(cameraId, quality);
    }

    @Override
    public Bitmap q(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public float upperBound() {
        return 1.0F;
    }

    @Override
    public float lowerBound() {
        return 0.0F;
    }

    @Override
    public void t() {}

    @Override
    public void u(int level) {}

    @Override
    public void v(MediaMetadataRetriever retriever, Object data) {
        ByteBuffer buffer = (ByteBuffer) data;
        retriever.setDataSource(new D_2(buffer));
    }

    @Override
    public void release() {}
}
