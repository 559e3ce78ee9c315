/*
 * Declares two operations that take an Android context, query info metadata and a handler, one an
 * interstitial ad handler and one a rewarded ad handler.
 */
package com.unity3d.scar.adapter.common;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import metadata.QueryInfoMetadata;

public interface c_2 {
    void a(Context context, QueryInfoMetadata queryInfoMetadata, ScarInterstitialAdHandler scarInterstitialAdHandler);

    void b(Context context, QueryInfoMetadata queryInfoMetadata, ScarRewardedAdHandler scarRewardedAdHandler);
}
