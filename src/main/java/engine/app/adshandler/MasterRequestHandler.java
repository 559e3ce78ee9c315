/*
 * Issues the two follow-up requests that DataHubHandler asks for through MasterRequestListener
 * while parsing version data. Each call builds a ServerRequest on the bootstrap's activity with an
 * empty DataRequest, a response listener and an integer code: 1 for the master request and 10 for
 * the cross-promotional banner. The request is sent only if canSendRequest allows it. Master
 * responses go to MasterResponseListener, and banner responses go to GenericResponseListener type
 * 0. The bootstrap is reached through the VersionResponseListener supplied at construction.
 */
package engine.app.adshandler;

import android.util.Log;

import network.ServerRequest;
import engine.app.PrintLog;
import engine.app.rest.request.DataRequest;
import engine.app.server.v2.DataHubHandler;

public final class MasterRequestHandler implements DataHubHandler.MasterRequestListener {

    public final VersionResponseListener versionListener;
    /**
     * The only code here that reads this field is the log line in callMasterService.
     */
    public final Object versionResponse;


    public MasterRequestHandler(VersionResponseListener versionListener, Object versionResponse) {
        this.versionListener = versionListener;
        this.versionResponse = versionResponse;
    }

    @Override
    public void callMasterService() {
        Log.d("hello test override","Hello onResponseObtained override 002");

        System.out.println("EngineHandler.initServices ....22233.."+versionResponse.toString());
        PrintLog.print("checking version flow domasterRequest");
        ServiceBootstrap config = versionListener.config;
        DataRequest requestModel = new DataRequest();
        ServerRequest serverRequest = new ServerRequest(
                config.activity,
                new MasterResponseListener(config),
                1
        );

        // If canSendRequest returns false, nothing is sent and no listener callback follows from
        // this call.
        if (serverRequest.canSendRequest()) {
            serverRequest.apiClient.sendRequest(serverRequest.masterUrl, requestModel, serverRequest.requestType);
        }
    }

    @Override
    public void callCrossPromotionalBanner() {
        Log.d("hello test override","Hello onResponseObtained override 003");
        PrintLog.print("checking version flow doCrossPromotionalBannerRequest");
        ServiceBootstrap config = versionListener.config;
        DataRequest requestModel = new DataRequest();
        ServerRequest serverRequest = new ServerRequest(
                config.activity,
                new GenericResponseListener(config, 0),
                10
        );

        if (serverRequest.canSendRequest()) {
            serverRequest.apiClient.sendRequest(serverRequest.crossPromotionUrl, requestModel, serverRequest.requestType);
        }
    }
}
