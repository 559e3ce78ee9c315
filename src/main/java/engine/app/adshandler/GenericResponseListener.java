/*
 * Routes the result of one of three server requests to the data hub, chosen by the integer given
 * at construction. Type 0 is the cross-promotional banner request, 1 is the FCM data request, and
 * any other value is the referral request. On success, the response's string form is handed to the
 * matching DataHubHandler parse method together with the bootstrap's activity. On failure, types 1
 * and referral clear their registered flag in the GCM preferences.
 */
package engine.app.adshandler;

import network.AdsResponseListener;
import utils.RequestConfigProvider;
import engine.app.PrintLog;
import engine.app.server.v2.DataHubConstant;

public final class GenericResponseListener implements AdsResponseListener {

    /**
     * This value is fixed per instance, and every value other than 0 and 1 takes the referral
     * branch in both callbacks.
     */
    public final int responseType;
    public final ServiceBootstrap config;

    public GenericResponseListener(ServiceBootstrap config, int type) {
        this.responseType = type;
        this.config = config;
    }

    @Override
    public void onSuccess(int code, Object pResponse) {
        switch (responseType) {
            case 0:
                // pResponse must be non-null, because toString is called on it in every success
                // branch.
                PrintLog.print("response cpbr OK " + pResponse.toString() + " :" + code);
                PrintLog.print("response cpbr OK long " + RequestConfigProvider.formatResponse(pResponse.toString()));
                config.dataHubHandler.parseCrossPromotionalData(config.activity, pResponse.toString(), null);
                break;

            case 1:
                config.dataHubHandler.parseFCMData(config.activity, pResponse.toString());
                break;

            default:
                PrintLog.print("response referal success ");
                config.dataHubHandler.parseReferalData(config.activity, pResponse.toString());
                break;
        }
    }

    @Override
    public void onFailure(int code, String error) {
        switch (responseType) {
            case 0:
                PrintLog.print("response cpbr Failed " + error + " :type " + code);
                // On cross-promotion failure, the stored banner response is reparsed through
                // parseCrossPromotionalData unless it equals KEY_NA. Otherwise nothing is done.
                if (!config.preferences.getDataHubCrossPromotionalBanner().equalsIgnoreCase(DataHubConstant.KEY_NA)) {
                    config.dataHubHandler.parseCrossPromotionalData(config.activity, config.preferences.getDataHubCrossPromotionalBanner(), null);
                }
                break;

            case 1:
                System.out.println("response GCM Failed receiver " + error);
                // Setting the flag to false records that FCM registration did not complete.
                config.gcmPreferences.setGCMRegister(false);
                break;

            default:
                PrintLog.print("response referal Failed app launch 1 " + error);
                config.gcmPreferences.setReferalRegister(false);
                break;
        }
    }
}
