/*
 * Accepts the Mobile Ads initialization result and ignores it. AppOpenAdManager.getInstance passes
 * it to MobileAds.initialize.
 */
package engine.app.serviceprovider;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class EmptyInitializationListener implements OnInitializationCompleteListener {
    @Override // com.google.android.gms.ads.initialization.OnInitializationCompleteListener
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
