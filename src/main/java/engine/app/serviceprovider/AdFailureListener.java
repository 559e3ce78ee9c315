/*
 * Forwards an ad load failure to an optional NativeAdListener. The failure is tagged with an ad
 * source picked by the int given at construction. A null callback means only the superclass
 * handler runs.
 */
package engine.app.serviceprovider;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import engine.app.adshandler.NativeAdListener;
import engine.app.enginev4.AdsEnum;

public final class AdFailureListener extends AdListener {
    public final NativeAdListener callback;
    public final int type;

    public AdFailureListener(NativeAdListener nativeAdListener, int i) {
        this.type = i;
        this.callback = nativeAdListener;
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // Type 0 reports the failure as ADS_ADMOB_MEDIATION. Any other value, including negative
        // ones, reports it as ADS_ADMOB. In both cases the error's message is passed along.
        switch (this.type) {
            case 0:
                super.onAdFailedToLoad(loadAdError);
                NativeAdListener nativeAdListener = this.callback;
                if (nativeAdListener != null) {
                    nativeAdListener.onAdFailed(AdsEnum.ADS_ADMOB_MEDIATION, loadAdError.getMessage());
                }
                break;
            default:
                super.onAdFailedToLoad(loadAdError);
                NativeAdListener nativeAdListener2 = this.callback;
                if (nativeAdListener2 != null) {
                    nativeAdListener2.onAdFailed(AdsEnum.ADS_ADMOB, loadAdError.getMessage());
                }
                break;
        }
    }
}
