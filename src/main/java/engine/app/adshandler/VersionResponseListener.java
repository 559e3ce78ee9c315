/*
 * Handles the version check reply. On success, the response text goes to
 * DataHubHandler.parseVersionData together with a MasterRequestHandler that can send the master
 * and cross-promotion requests. On failure, master data is still parsed from a fallback source, so
 * the master parse runs whether or not the version request succeeds.
 */
package engine.app.adshandler;

import android.util.Log;

import network.AdsResponseListener;
import engine.app.PrintLog;
import engine.app.server.v2.DataHubConstant;

public final class VersionResponseListener implements AdsResponseListener {

    public final ServiceBootstrap config;

    public VersionResponseListener(ServiceBootstrap config) {
        this.config = config;
    }

    @Override
    public void onSuccess(int status, Object pResponse) {
        PrintLog.print("response version OK " + pResponse);
        System.out.println("EngineHandler.initServices ....222.." + pResponse.toString());

        Log.d("hello test override", "Hello onResponseObtained override 001");

        // pResponse is also handed to the MasterRequestHandler, which only logs it.
        config.dataHubHandler.parseVersionData(
                config.activity,
                pResponse.toString(),
                new MasterRequestHandler(this, pResponse)
        );
    }

    @Override
    public void onFailure(int status, String error) {
        PrintLog.print("response version ERROR " + error);
        System.out.println("EngineHandler.initServices ....33333.." + error);

        // The stored ads response counts as present unless it equals KEY_NA, compared ignoring
        // case. No MasterRequestListener is passed in either failure branch.
        if (!config.preferences.getAdsResponse().equalsIgnoreCase(DataHubConstant.KEY_NA)) {
            // If a stored response exists, parse it
            config.dataHubHandler.parseMasterData(config.activity,
                    config.preferences.getAdsResponse(),
                    null);

        } else {
            // Else parse asset-based fallback data
            config.dataHubHandler.parseMasterData(config.activity,
                    config.assetHandler.parseAssetData(),
                    null);
        }
    }
}
