// Stand-in for the engine's ad and billing front (engine.app.adshandler.AHandler): no ad is shown.
// Ad slots are new empty views; full-screen and rewarded ads end at once (closed, dismissed,
// rewarded) so the app goes on; the premium page is the stand-in BillingListActivitytheme2.
package engine.app.adshandler;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.LinearLayout;

import engine.app.R;
import engine.app.inapp.BillingListActivitytheme2;
import engine.app.listener.AppFullAdsCloseListner;
import engine.app.listener.AppFullAdsListener;
import engine.app.listener.OnBannerAdsIdLoaded;
import engine.app.listener.RewardedVideoOrFullAdsListener;
import engine.app.serviceprovider.ApplovinMaxLoader;

public class AHandler {
    private static AHandler instance;

    public static AHandler getInstance() {
        if (instance == null) {
            instance = new AHandler();
        }
        return instance;
    }

    public View getBannerRectangle(Activity activity, String pageId) {
        return new LinearLayout(activity);
    }

    public View getBannerHeader(Activity activity, String pageId) {
        return new LinearLayout(activity);
    }

    public View getBannerLargeTutorial(Activity activity, String pageId) {
        return new LinearLayout(activity);
    }

    public View getNativeLarge(Activity activity, String pageId) {
        return new LinearLayout(activity);
    }

    public View getBannerFooter(Activity activity, String pageId, OnBannerAdsIdLoaded listener) {
        listener.onBannerFailToLoad();
        return new LinearLayout(activity);
    }

    public void showFullAds(Activity activity, String pageId, String eventId, boolean forced) {
    }

    public void showFullAdsOnLaunchTutorial(Activity activity, String pageId, AppFullAdsCloseListner listener) {
        listener.onFullAdClosed();
    }

    public void handle_launch_For_FullAds(Activity activity, String pageId, AppFullAdsCloseListner listener) {
        listener.onFullAdClosed();
    }

    public void cacheOnBoardingFullAd(Activity activity, String pageId, ApplovinMaxLoader loader) {
    }

    public void cacheNavigationRewardedAds(Activity activity, AppFullAdsListener listener) {
        listener.onFullAdLoaded();
    }

    public void showRewardedVideoOrFullAds(Activity activity, String pageId, boolean forced, RewardedAdCallback callback) {
        callback.onDismiss();
    }

    public void showRewardedVideoOrFullAds(Activity activity, String pageId, boolean forced, RewardedVideoOrFullAdsListener listener) {
        listener.onRewardedAdsSuccess();
    }

    public Intent getShowRemoveAdsPrompt(Context context, String fromLaunch, String pageId) {
        return new Intent(context, BillingListActivitytheme2.class);
    }

    public void showRemoveAdsPrompt(Activity activity, String pageId) {
        activity.startActivity(getShowRemoveAdsPrompt(activity, "false", pageId));
    }

    public boolean isBillingPage(Activity activity) {
        return false;
    }

    public void v2CallOnSplash(Activity activity, AppFullAdsListener listener) {
    }

    public void v2CallonAppLaunch(Activity activity, String pageId) {
    }

    public void showAboutUs(Activity activity) {
        String version = "";
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            version = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(activity.getString(R.string.about_us_msg, version))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public void getGameServicesSlaveValue(String pageId) {
    }

    public boolean is_page_id(String pageId) {
        return false;
    }

    public boolean isGameShow() {
        return false;
    }

    public boolean is_game_title() {
        return false;
    }

    public void showGameDialog(Activity activity, int type) {
    }

    public interface RewardedAdCallback {
        void onDismiss();
    }
}
