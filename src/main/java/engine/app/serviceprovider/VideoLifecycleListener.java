/*
 * Extends the video lifecycle callbacks without overriding any, so every event keeps the base
 * behavior.
 */
package engine.app.serviceprovider;

import com.google.android.gms.ads.VideoController;

public final class VideoLifecycleListener extends VideoController.VideoLifecycleCallbacks {
}
