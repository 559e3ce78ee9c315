// Stand-in for the engine's app-open ad handler (engine.app.openads.AppOpenAdsHandler): only the
// flag that screens set before leaving the app; no ad is shown.
package engine.app.openads;

public class AppOpenAdsHandler {
    public static boolean fromActivity = true;
}
