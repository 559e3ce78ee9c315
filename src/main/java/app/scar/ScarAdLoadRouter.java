/*
 * Builds interstitial and rewarded ad objects for one of three adapter families and posts a load
 * task for each without waiting on it. adType picks the family: 0 the gma package, 1 the gmanext
 * package, anything else the gam package. Both entry points look up the family's query info in
 * adapterRegistry by placement id, then hand the shared commonAdapter and the caller's handler to
 * the new ad. KindedHolder.onAdLoaded later stores loaded ads in loadedAds keyed by placement id.
 */
package app.scar;

import tasks.AdLoadTask;

import android.content.Context;

import com.unity3d.scar.adapter.common.c_2;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import java.util.concurrent.ConcurrentHashMap;

import gmasignals.SignalsStore;

import gam.RewardedListener;

/**
 * Loads interstitial and rewarded ads for the adapter variant selected by {@code adType}.
 */
public final class ScarAdLoadRouter implements c_2 {
    /**
     * Fixed at construction; chooses the family in both a and b.
     */
    public final int adType;
    public scarbase.AdapterBase scarAdapter;
    /**
     * A ConcurrentHashMap, so neither a key nor a value may be null, and a later put for the same
     * placement id replaces the earlier ad.
     */
    public final ConcurrentHashMap loadedAds;
    public scarads.AdConfig adConfig;
    /**
     * Typed as Object but cast to SignalsStore on every load, so it must hold one before a or b
     * runs; a null value throws NullPointerException.
     */
    public Object adapterRegistry;
    /**
     * Shared by every ad this router builds.
     */
    public final com.unity3d.scar.adapter.common.b_2 commonAdapter;

    /**
     * Only adType, the map and the adapter are set here; adapterRegistry has to be assigned
     * separately before any load.
     */
    public ScarAdLoadRouter(com.unity3d.scar.adapter.common.b_2 commonAdapter, int i) {
        this.adType = i;
        this.loadedAds = new ConcurrentHashMap();
        this.commonAdapter = commonAdapter;
    }

    /**
     * Builds an interstitial ad for the adType family and posts an AdLoadTask for it through
     * util.Utils.post, returning before the load happens. Whatever the query info lookup returns,
     * null included, is passed to the ad unchecked.
     */
    @Override
    public final void a(Context context, scarads.QueryInfoMetadata queryInfoMetadata, ScarInterstitialAdHandler gamAdListener) {
        switch (adType) {
            case 0: {

                String str = queryInfoMetadata.placementId;
                gmasignals.QueryInfoHolder gMAScarInterstitialAdHandler =
                        (gmasignals.QueryInfoHolder)
                                ((SignalsStore) adapterRegistry).queryInfos.get(str);

                com.unity3d.scar.adapter.common.b_2 adapter = commonAdapter;

                gma.InterstitialAdWrapper gMAScarInterstitialAd =
                        new gma.InterstitialAdWrapper(
                                context,
                                gMAScarInterstitialAdHandler,
                                queryInfoMetadata,
                                adapter,
                                gamAdListener);

                // Each branch posts its task with its own trailing number: 4, 6 and 8 here, and 5,
                // 7 and 9 in b.
                util.Utils.post(
                        new AdLoadTask(
                                this,
                                gMAScarInterstitialAd,
                                queryInfoMetadata,4));
            }
            break;
            case 1: {

                String adUnitId = queryInfoMetadata.placementId;
                gmanextsignals.QueryInfoHolder gMAScarRewardedAdHandler =
                        (gmanextsignals.QueryInfoHolder)
                                ((SignalsStore) adapterRegistry).queryInfos.get(adUnitId);

                com.unity3d.scar.adapter.common.b_2 adapter = commonAdapter;

                // Despite the local name, this branch builds an interstitial wrapper from the
                // gmanext package.
                gmanext.InterstitialAdWrapper gMAScarRewardedAd =
                        new gmanext.InterstitialAdWrapper(
                                context,
                                gMAScarRewardedAdHandler,
                                queryInfoMetadata,
                                adapter,
                                gamAdListener);

                util.Utils.post(
                        new AdLoadTask(
                                this,
                                gMAScarRewardedAd,
                                queryInfoMetadata,6));
            }
            break;
            default: {

                String gamId = queryInfoMetadata.placementId;
                gamsignals.QueryInfoHolder gmaScarGamMAle = (gamsignals.QueryInfoHolder) ((SignalsStore) adapterRegistry).queryInfos.get(gamId);

                com.unity3d.scar.adapter.common.b_2 adapter = commonAdapter;
                // The same constructor receives 0 here and 1 in b.
                gam.GamAd gmaScarGamMale = new gam.GamAd(context, queryInfoMetadata, gmaScarGamMAle, adapter,0);
                gam.InterstitialListener gamAdListener1 = new gam.InterstitialListener(gamAdListener, gmaScarGamMale);

                // The listener is built from the ad, so it can only be attached after the ad
                // exists and must be set before the task is posted.
                gmaScarGamMale.listener = gamAdListener1;

                util.Utils.post(new AdLoadTask(this, gmaScarGamMale, queryInfoMetadata,8));

            }
            break;

        }
    }

    /**
     * Mirrors a for rewarded ads with the same lookup, shared adapter and asynchronous posting,
     * but these constructors take the adapter before the metadata.
     */
    @Override
    public final void b(Context context, scarads.QueryInfoMetadata queryInfoMetadata, ScarRewardedAdHandler gamAdListener) {

        switch (adType) {
            case 0: {

                String str = queryInfoMetadata.placementId;
                gmasignals.QueryInfoHolder gMAScarInterstitialAdHandler =
                        (gmasignals.QueryInfoHolder)
                                ((SignalsStore) adapterRegistry).queryInfos.get(str);

                com.unity3d.scar.adapter.common.b_2 adapter = commonAdapter;

                // Despite the local name, this is a rewarded wrapper from the gma package.
                gma.RewardedAdWrapper gMAScarInterstitialAd =
                        new gma.RewardedAdWrapper(
                                context,
                                adapter,
                                queryInfoMetadata,
                                gMAScarInterstitialAdHandler,
                                gamAdListener);

                util.Utils.post(
                        new AdLoadTask(
                                this,
                                gMAScarInterstitialAd,
                                queryInfoMetadata,5));
            }
            break;
           case 1: {

                String adUnitId = queryInfoMetadata.placementId;
                gmanextsignals.QueryInfoHolder gMAScarRewardedAdHandler =
                        (gmanextsignals.QueryInfoHolder)
                                ((SignalsStore) adapterRegistry).queryInfos.get(adUnitId);

                com.unity3d.scar.adapter.common.b_2 adapter = commonAdapter;

               gmanext.RewardedAdWrapper gMAScarRewardedAd =
                        new gmanext.RewardedAdWrapper(
                                context,
                                adapter,
                                queryInfoMetadata,
                                gMAScarRewardedAdHandler,
                                gamAdListener);

                util.Utils.post(
                        new AdLoadTask(
                                this,
                                gMAScarRewardedAd,
                                queryInfoMetadata,7));
            }
            break;
            default: {

                String gamId = queryInfoMetadata.placementId;
                gamsignals.QueryInfoHolder gmaScarGamMAle = (gamsignals.QueryInfoHolder) ((SignalsStore) adapterRegistry).queryInfos.get(gamId);

                com.unity3d.scar.adapter.common.b_2 adapter = commonAdapter;
                gam.GamAd gmaScarGamMale = new gam.GamAd(context, queryInfoMetadata, gmaScarGamMAle, adapter,1);
                RewardedListener gamAdListener1 = new RewardedListener(gamAdListener, gmaScarGamMale);

                // Attached before posting, as in a, so the loading task sees the rewarded
                // listener.
                gmaScarGamMale.listener = gamAdListener1;
                util.Utils.post(new AdLoadTask(this, gmaScarGamMale, queryInfoMetadata,9));

            }
            break;

        }
    }
}
