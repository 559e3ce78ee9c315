/*
 * Immutable holder that bundles the rewarded-ad helper, an ad id and a continue callback;
 * RewardedDismissHandler reads its helper and callback.
 */
package engine.app;

import action.ContinueAction;

public final class RewardedContinueRequest implements ContinueAction {

    public final RewardedUtils utils;
    public final String adId;
    public final RewardedUtils.RewardedContinueCallback continueCallback;

    public RewardedContinueRequest(RewardedUtils utils, String adId, RewardedUtils.RewardedContinueCallback continueCallback) {
        this.utils = utils;
        this.adId = adId;
        this.continueCallback = continueCallback;
    }
}
