/*
 * Handles the parsed FCM topic registration reply. The JSON is parsed with Gson into
 * FCMTopicResponse. A status of "0", compared ignoring case, marks all topics as registered for
 * the bootstrap's current app version. If the reply also carries push data whose reqvalue holds
 * '#'-separated fields, a "yes" flag stores the notification id and triggers the onboarding
 * notification of the given numeric type on the bootstrap's activity. The shared ServiceBootstrap
 * is reached through the TopicResponseListener passed in at construction.
 */
package engine.app.adshandler;

import com.google.gson.Gson;

import engine.app.fcm.FCMTopicResponse;
import engine.app.fcm.PushData;
import engine.app.server.v2.DataHubHandler;

public final class FcmNotificationListener implements DataHubHandler.NotificationListener {

    public final TopicResponseListener topicListener;

    public FcmNotificationListener(TopicResponseListener topicListener) {
        this.topicListener = topicListener;
    }

    @Override
    public void pushFCMNotification(String json) {
        if (json != null) {
            ServiceBootstrap config = topicListener.config;
            Gson gson = new Gson();
            // Parsing happens outside the try block below, so only the push-data handling is
            // guarded against exceptions.
            FCMTopicResponse response = gson.fromJson(json, FCMTopicResponse.class);

            // If status is "0", register all topics and handle possible push actions
            if (response.status.equalsIgnoreCase("0")) {
                config.gcmPreferences.setRegisterAllTopics(true);
                config.gcmPreferences.setTopicAppVersion(config.appVersion);

                PushData pushData = response.pushData;
                if (pushData != null) {
                    try {
                        String reqValue = pushData.reqvalue;
                        if (reqValue != null && reqValue.contains("#")) {
                            // For example, "42#yes#3" gives id "42", flag "yes" and type 3. A
                            // value with fewer than three fields throws
                            // ArrayIndexOutOfBoundsException, and a non-numeric type throws
                            // NumberFormatException. Both are caught below and only printed,
                            // leaving the topic flags already set.
                            String[] parts = response.pushData.reqvalue.split("#");
                            String notificationId = parts[0];
                            String shouldShow = parts[1];
                            String typeValue = parts[2];

                            if (shouldShow != null && shouldShow.equalsIgnoreCase("yes")) {
                                config.gcmPreferences.setOnBoardNotificationId(notificationId);
                                config.handleOnBoardNotification(config.activity, Integer.parseInt(typeValue));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
