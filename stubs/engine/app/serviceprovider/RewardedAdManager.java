// Stand-in for the engine's rewarded-ad manager over Google Mobile Ads
// (engine.app.serviceprovider.RewardedAdManager): never holds a loaded ad.
package engine.app.serviceprovider;

import android.content.Context;

public final class RewardedAdManager {
    private static RewardedAdManager instance;
    public boolean isLoaded;
    public Object rewardedAd;

    public static RewardedAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new RewardedAdManager();
        }
        return instance;
    }
}
