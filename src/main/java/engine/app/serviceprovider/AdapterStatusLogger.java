/*
 * Receives the Mobile Ads initialization-complete callback and, for some modes, logs the name,
 * description and latency of each mediation adapter. The mode is fixed at construction and picks
 * the handler. Modes 0, 1 and 3 log nothing. Mode 2 logs under the AdMobMediation tag, and any
 * other value logs under AdmobMediationNative.
 */
package engine.app.serviceprovider;

import android.util.Log;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

public final class AdapterStatusLogger implements OnInitializationCompleteListener {

    public final int mode;

    public AdapterStatusLogger(int mode) {
        this.mode = mode;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {

        // Values outside 0 to 3 fall to the default, so for example 4 or -1 both reach
        // handleStatusTertiary.
        switch (this.mode) {
            case 0:
                break;
            case 1:
                handleStatusSecondary(status);
                break;
            case 2:
                handleStatusPrimary(status);
                break;
            case 3:
                break;
            default:
                handleStatusTertiary(status);
                break;
        }

    }

    private void handleStatusSecondary(InitializationStatus status) {

    }

    private void handleStatusPrimary(InitializationStatus status) {
        Map<String, AdapterStatus> statusMap = status.getAdapterStatusMap();
        // The map's keys are adapter class names, and each status is looked up by its key.
        for (String adapterClass : statusMap.keySet()) {
            AdapterStatus adapterStatus = statusMap.get(adapterClass);
            // %d matches the int that getLatency returns; any other conversion would throw
            // IllegalFormatConversionException while logging.
            Log.d("AdMobMediation", String.format("\"NewEngine getNewBannerHeader Mediation Banner adapter Adapter name: %s, Description: %s, Latency: %d", new Object[]{adapterClass, adapterStatus.getDescription(), adapterStatus.getLatency()}));
        }
    }

    /**
     * Does the same walk as handleStatusPrimary and differs only in the log tag and message text.
     */
    private void handleStatusTertiary(InitializationStatus status) {
        Map<String, AdapterStatus> statusMap = status.getAdapterStatusMap();
        for (String adapterClass : statusMap.keySet()) {
            AdapterStatus adapterStatus = statusMap.get(adapterClass);
            Log.d("AdmobMediationNative", String.format("\"NewEngine getNewNative Mediation Banner adapter Adapter name: %s, Description: %s, Latency: %d", new Object[]{adapterClass, adapterStatus.getDescription(), adapterStatus.getLatency()}));
        }
    }
}
