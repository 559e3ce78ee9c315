/*
 * Receives the FCM topic registration reply. On success, the response text goes to a new
 * DataHubHandler along with an FcmNotificationListener that reaches the shared bootstrap through
 * this object's config. On failure, the register-all-topics flag is cleared.
 */
package engine.app.adshandler;

import network.AdsResponseListener;
import engine.app.server.v2.DataHubHandler;

public final class TopicResponseListener implements AdsResponseListener {

    public final ServiceBootstrap config;

    public TopicResponseListener(ServiceBootstrap config) {
        this.config = config;
    }

    @Override
    public void onSuccess(int status, Object pResponse) {
        System.out.println("response FCM topic " + pResponse);
        new DataHubHandler().parseFCMTopicData(pResponse.toString(),
                new FcmNotificationListener(this));
    }

    @Override
    public void onFailure(int status, String error) {
        System.out.println("response FCM topic Failed receiver " + error);
        config.gcmPreferences.setRegisterAllTopics(false);
    }
}
