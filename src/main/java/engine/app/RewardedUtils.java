/*
 * Decides, for each of 23 named features, whether to open it at once or first show a full-screen
 * prompt that offers a rewarded ad, a limited number of free uses, or ad removal. Each feature's
 * rule is one '#'-separated entry in the shared string Slave.REWARDED_VIDEO_freeusecount, where
 * entry n-1 belongs to REWARDED_FEATURE_n. showRewardedAndContinuePrompt is the entry point: it
 * reads the feature's stored use count, asks isShowIAPPrompt whether to prompt, and either calls
 * back straight away or builds a ContinueAction whose handlers bump counters before calling back.
 * isRewarded and isDirectLock read the same entries for callers without showing anything.
 */
package engine.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.ironsource.mediationsdk.a0_2;

import engine.app.adshandler.AHandler;
import engine.app.fcm.GCMPreferences;
import engine.app.server.v2.Slave;
import engine.app.serviceprovider.Utils;
import engine.app.serviceprovider.RewardedAdManager;

import z2.NavigationAdCallback;
import z2.ContinueAction;

/**
 * Holds one Activity and a GCMPreferences built from it; every decision also reads static fields
 * on Slave, so the same call can answer differently once that config changes.
 */
public class RewardedUtils { 

    /**
     * Backs the per-day rewarded count (getLastPerDayCount and setLastPerDayCount) and the
     * per-feature values that getFeatureCount reads back.
     */
    final GCMPreferences gcmPreferences;
    /**
     * Used for the ad manager, ad caching and network checks; in showRemoveAdsDialog a parameter
     * of the same name shadows it, which is why that method writes this.activity where it needs
     * the field.
     */
    private final Activity activity;

    public RewardedUtils(Activity activity) {
        this.activity = activity;
        gcmPreferences = new GCMPreferences(activity);
    }

    /**
     * Called once each time a prompted feature is granted, through the watch-ad or continue
     * handlers. Each case hands a0_2.e the preferences, the feature key twice and the value 1; a
     * name outside the 23 listed keys falls through the switch and nothing is recorded.
     */
    private void setFeatureCount(String feature) {
        switch (feature) {
            case "REWARDED_FEATURE_1":
                a0_2.e(gcmPreferences, "REWARDED_FEATURE_1", 1, "REWARDED_FEATURE_1");
                break;
            case "REWARDED_FEATURE_2":
                a0_2.e(gcmPreferences, "REWARDED_FEATURE_2", 1, "REWARDED_FEATURE_2");
                break;
            case "REWARDED_FEATURE_3":
                a0_2.e(gcmPreferences, "REWARDED_FEATURE_3", 1, "REWARDED_FEATURE_3");
                break;
            case "REWARDED_FEATURE_4":
                a0_2.e(gcmPreferences, "REWARDED_FEATURE_4", 1, "REWARDED_FEATURE_4");
                break;
            case "REWARDED_FEATURE_5":
                a0_2.e(gcmPreferences, "REWARDED_FEATURE_5", 1, "REWARDED_FEATURE_5");
                break;
            case "REWARDED_FEATURE_6":
                a0_2.e(gcmPreferences, "REWARDED_FEATURE_6", 1, "REWARDED_FEATURE_6");
                break;
            case "REWARDED_FEATURE_7":
                a0_2.e(gcmPreferences, "REWARDED_FEATURE_7", 1, "REWARDED_FEATURE_7");
                break;
            case "REWARDED_FEATURE_8":
                a0_2.e(gcmPreferences, "REWARDED_FEATURE_8", 1, "REWARDED_FEATURE_8");
                break;
            case "REWARDED_FEATURE_9":
                a0_2.e(gcmPreferences, "REWARDED_FEATURE_9", 1, "REWARDED_FEATURE_9");
                break;
            case "REWARDED_FEATURE_10":
                a0_2.e(gcmPreferences, "REWARDED_FEATURE_10", 1, "REWARDED_FEATURE_10");
                break;
            case "REWARDED_FEATURE_11":
                a0_2.e(gcmPreferences, "REWARDED_FEATURE_11", 1, "REWARDED_FEATURE_11");
                break;
            case "REWARDED_FEATURE_12":
                a0_2.e(gcmPreferences, "REWARDED_FEATURE_12", 1, "REWARDED_FEATURE_12");
                break;
            case "REWARDED_FEATURE_13":
                a0_2.e(gcmPreferences, "REWARDED_FEATURE_13", 1, "REWARDED_FEATURE_13");
                break;
            case "REWARDED_FEATURE_14":
                a0_2.e(gcmPreferences, "REWARDED_FEATURE_14", 1, "REWARDED_FEATURE_14");
                break;
            case "REWARDED_FEATURE_15":
                a0_2.e(gcmPreferences, "REWARDED_FEATURE_15", 1, "REWARDED_FEATURE_15");
                break;
            case "REWARDED_FEATURE_16": 
                a0_2.e(gcmPreferences, "REWARDED_FEATURE_16", 1, "REWARDED_FEATURE_16");
                break;
            case "REWARDED_FEATURE_17":
                a0_2.e(gcmPreferences, "REWARDED_FEATURE_17", 1, "REWARDED_FEATURE_17");
                break;
            case "REWARDED_FEATURE_18":
                a0_2.e(gcmPreferences, "REWARDED_FEATURE_18", 1, "REWARDED_FEATURE_18");
                break;
            case "REWARDED_FEATURE_19":
                a0_2.e(gcmPreferences, "REWARDED_FEATURE_19", 1, "REWARDED_FEATURE_19");
                break;
            case "REWARDED_FEATURE_20":
                a0_2.e(gcmPreferences, "REWARDED_FEATURE_20", 1, "REWARDED_FEATURE_20");
                break;
            case "REWARDED_FEATURE_21":
                a0_2.e(gcmPreferences, "REWARDED_FEATURE_21", 1, "REWARDED_FEATURE_21");
                break;
            case "REWARDED_FEATURE_22":
                a0_2.e(gcmPreferences, "REWARDED_FEATURE_22", 1, "REWARDED_FEATURE_22");
                break;
            case "REWARDED_FEATURE_23":
                a0_2.e(gcmPreferences, "REWARDED_FEATURE_23", 1, "REWARDED_FEATURE_23");
                break;
        }
    }

    /**
     * Returns the raw config entry for a feature: with freeusecount "R#3#F#0", REWARDED_FEATURE_2
     * gives "3" and REWARDED_FEATURE_1 gives "R". The result can be "R", a number, "F" or anything
     * else the config holds; callers compare it as a string or parse it.
     */
    private String isFreeOrNot(String feature) {

        // Slave.REWARDED_VIDEO_freeusecount holds one '#'-separated entry per feature
        String featuresInfo = Slave.REWARDED_VIDEO_freeusecount;
        // Without a '#' there is no per-feature list, so the whole value is returned as is, which
        // is null when the config is null.
        if (featuresInfo != null && featuresInfo.contains("#")) {
            try {
                String[] featureArray = featuresInfo.split("#");
                // Splitting drops trailing empty pieces, so a value such as "#" leaves no entries
                // and the method falls through to the empty-string return.
                if (featureArray.length > 0) {
                    switch (feature) {
                        case "REWARDED_FEATURE_1":
                            return featureArray[0];
                        case "REWARDED_FEATURE_2":
                            return featureArray[1];
                        case "REWARDED_FEATURE_3":
                            return featureArray[2];
                        case "REWARDED_FEATURE_4":
                            return featureArray[3];
                        case "REWARDED_FEATURE_5":
                            return featureArray[4];
                        case "REWARDED_FEATURE_6":
                            return featureArray[5];
                        case "REWARDED_FEATURE_7":
                            return featureArray[6];
                        case "REWARDED_FEATURE_8":
                            return featureArray[7];
                        case "REWARDED_FEATURE_9":
                            return featureArray[8];
                        case "REWARDED_FEATURE_10":
                            return featureArray[9];
                        case "REWARDED_FEATURE_11":
                            return featureArray[10];
                        case "REWARDED_FEATURE_12":
                            return featureArray[11];
                        case "REWARDED_FEATURE_13":
                            return featureArray[12];
                        case "REWARDED_FEATURE_14":
                            return featureArray[13];
                        case "REWARDED_FEATURE_15":
                            return featureArray[14];
                        case "REWARDED_FEATURE_16":
                            return featureArray[15];
                        case "REWARDED_FEATURE_17":
                            return featureArray[16];
                        case "REWARDED_FEATURE_18":
                            return featureArray[17];
                        case "REWARDED_FEATURE_19":
                            return featureArray[18];
                        case "REWARDED_FEATURE_20":
                            return featureArray[19];
                        case "REWARDED_FEATURE_21":
                            return featureArray[20];
                        case "REWARDED_FEATURE_22":
                            return featureArray[21];
                        case "REWARDED_FEATURE_23":
                            return featureArray[22];
                        // An unknown feature name gets the whole unsplit string, not a single
                        // entry.
                        default:
                            return featuresInfo;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            return featuresInfo;
        }
        return "";
    }

    /**
     * Parses a free-use limit; any non-numeric value, including "R", "F", "" and null, maps to -1,
     * which callers treat as "not a count". A literal "-1" entry is indistinguishable from that
     * case.
     */
    private int convertRewardedCount(String value){
        try {
            return Integer.parseInt(value);
        }catch (Exception e){
            return -1 ;
        }
    }

    /**
     * Decides whether the prompt dialog is shown at all. Purchasers never see it; "R" shows it
     * only when isShowRewardedAds agrees; any numeric entry, including "0", shows it; "F" and
     * everything else skip it.
     */
    private boolean isShowIAPPrompt(Context context, String feature) {
        try {
            String value = isFreeOrNot(feature);
            System.out.println("Alex RewardedUtils.isShowIAPPrompt "+value);
            // Checked first so a purchase overrides every config entry.
            if (Slave.hasPurchased(context)) {
                return false;
            } else if (value.equals("R") && isShowRewardedAds(  (Activity) context)){
                return true;
            }else if (convertRewardedCount(value)!=-1){
                return true;
            } else if (value.equals("F")){
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * GONE removes the view from layout as well as hiding it, so the remaining buttons move into
     * the freed space.
     */
    private static void hideView(View view) {
        view.setVisibility(View.GONE);
    }


    /**
     * Gates the rewarded-ad route: all three config conditions must hold, and the stored rewarded
     * count must then reach REWARDED_VIDEO_nevigation. It is called from isShowIAPPrompt and again
     * from showRemoveAdsDialog, and each call writes the count, so the two calls for one prompt
     * can disagree.
     */
    private boolean isShowRewardedAds(Activity activity) {
        if (Slave.hasPurchased(activity)) {
            return false;
        } else {
            try {
                // Rewarded videos must be switched on with the exact string "true", the start-date
                // offset must have passed per Utils.getDaysDiff, and a per-day limit of "0" turns
                // the route off. A null in any of these strings throws and is caught below,
                // returning false.
                if (Slave.REWARDED_VIDEO_status.equals("true")
                        && Utils.getDaysDiff(activity) >= Utils.getStringtoInt(Slave.REWARDED_VIDEO_start_date)
                        && !Slave.REWARDED_VIDEO_perdaylimit.equals("0")) {
                    // The count is written before it is read, so what setRewardedAdsCount does
                    // with -1 decides whether the threshold below is met on this call.
                    Utils.setRewardedAdsCount(activity,-1);
                    // On reaching the threshold the count is reset to 0, so the next call starts
                    // counting again; with a threshold of 0 the check passes every time.
                    if (Utils.getRewardedAdsCount(activity) >= Utils.getStringtoInt(Slave.REWARDED_VIDEO_nevigation)) {
                        Utils.setRewardedAdsCount(activity, 0);
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * Builds and shows the prompt. The rewarded branch shows the watch-ad button with a per-day
     * progress bar; otherwise the free-use branch shows continue with hasFeatureCount out of the
     * feature's numeric limit. Buttons only forward to the ContinueAction, which owns closing the
     * dialog and updating counters.
     */
    private void showRemoveAdsDialog(Activity activity, String feature,
                                     int hasFeatureCount, String rewardedFeatureText,
                                     int rewardedFeatureIcon, String rewardedFeatureAnim, boolean  modeNorewardedFeatureText,
                                     ContinueAction action) {

        // The dialog fills the screen on a black background so that the prompt covers the activity
        // behind it.
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_purchase_new);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // With cancelling off, Back and outside taps do nothing, so the dialog closes only through
        // the handlers wired below.
        dialog.setCancelable(false);

        RelativeLayout watchAdBtn = dialog.findViewById(R.id.watch_ad_btn);
        View watchAd = dialog.findViewById(R.id.watch_iv);
        RelativeLayout continueBtn = dialog.findViewById(R.id.continue_btn);
        RelativeLayout iapBtn = dialog.findViewById(R.id.get_rid_of_ads);
        LinearLayout objectProgressBar = dialog.findViewById(R.id.layObjectLoadLottie);
        ImageView cancelBtn = dialog.findViewById(R.id.cancel_btn);

        ImageView rIcon = dialog.findViewById(R.id.icon_iv);
        LottieAnimationView rAnim = dialog.findViewById(R.id.icon_anim);
        TextView rHeader = dialog.findViewById(R.id.header_tv);
        TextView rMsg = dialog.findViewById(R.id.msg_tv);
        TextView rCount = dialog.findViewById(R.id.rewarded_featurecount_iv);
        TextView perCount = dialog.findViewById(R.id.rewarded_featurecount);
        TextView rfree = dialog.findViewById(R.id.rewarded_free_featurecount);
        ProgressBar progressBar = dialog.findViewById(R.id.progressBar);
        ProgressBar freeprogressBar = dialog.findViewById(R.id.progressBarfree);

        // Picks the header text: the free-rewarded strings, or the caller's feature text with the
        // features tag.
        if (modeNorewardedFeatureText) {
            rHeader.setText(activity.getResources().getString(R.string.free_rewarded_tag));
            perCount.setText(activity.getResources().getString(R.string.not_more_rewarded_tag));
        } else {
            rHeader.setText(rewardedFeatureText);
            perCount.setText(activity.getResources().getString(R.string.features_project_tag));
        }
        // The icon resource is loaded even when an animation replaces it, so rewardedFeatureIcon
        // must always be a valid drawable id.
        rIcon.setImageDrawable(ContextCompat.getDrawable(activity, rewardedFeatureIcon));
        // A non-null name is loaded as the asset name + ".json", e.g. "crown" becomes
        // "crown.json", and the static icon is hidden in favour of the animation.
        if (rewardedFeatureAnim!= null) {
            rAnim.setAnimation(rewardedFeatureAnim + ".json");
            rIcon.setVisibility(View.GONE);
            rAnim.setVisibility(View.VISIBLE);
        }else {
            rIcon.setVisibility(View.VISIBLE);
            rAnim.setVisibility(View.GONE);
        }

        LinearLayout bannerContainer = dialog.findViewById(R.id.dialogBannercontainer);
        // Fills the banner slot with the ad handler's rectangle banner for the "INAPP_PROMPT_"
        // placement.
        bannerContainer.addView(AHandler.getInstance().getBannerRectangle(activity, "INAPP_PROMPT_"));
        System.out.println("Alex AHandler.showRemoveAdsDialog "+feature);
        // Rewarded mode: the watch-ad button replaces continue. This calls isShowRewardedAds
        // again, which writes the count.
        if (isFreeOrNot(feature).equals("R") && isShowRewardedAds(activity)) {
            continueBtn.setVisibility(View.GONE);
            watchAdBtn.setVisibility(View.VISIBLE);
            Log.d("RewardedUtils", "showRemoveAdsDialog: " + Utils.getStringtoInt(Slave.REWARDED_VIDEO_perdaylimit));
            RewardedAdManager rewardedAdManager = RewardedAdManager.getInstance(this.activity);
            // With a loaded ad ready, the watch_iv overlay is hidden; otherwise it stays visible
            // while caching runs and is handed to NavigationAdCallback, and tapping it shows the
            // network toast.
            if (rewardedAdManager.rewardedAd != null && rewardedAdManager.isLoaded) {
                hideView(watchAd);
            } else {
                AHandler.getInstance().cacheNavigationRewardedAds(this.activity, new NavigationAdCallback(watchAd));
            }
            // Example with a per-day limit of 5: a stored count of 5 hides the progress row and
            // watch button and shows the limit text, while a count of 2 leaves them visible and
            // shows "2/5".
            if (gcmPreferences.getLastPerDayCount() >= Utils.getStringtoInt(Slave.REWARDED_VIDEO_perdaylimit)) {
                hideView(objectProgressBar);
                hideView(watchAdBtn);
                rMsg.setText(activity.getResources().getString(R.string.only_limit_rewarded_tag));
            } else {
                // The limit is parsed by Utils.getStringtoInt for the message and bar maximum,
                // while the "x/y" label below prints the raw config string.
                rMsg.setText(activity.getResources().getString(R.string.more_rewarded_tag, Utils.getStringtoInt(Slave.REWARDED_VIDEO_perdaylimit)));
                progressBar.setMax(Utils.getStringtoInt(Slave.REWARDED_VIDEO_perdaylimit));
                progressBar.setProgress(gcmPreferences.getLastPerDayCount());
                rCount.setText(gcmPreferences.getLastPerDayCount() + "/" + Slave.REWARDED_VIDEO_perdaylimit);
            }
        } else {
            // Free-use route: no ad button, and the continue button carries the access.
            hideView(watchAdBtn);
            // Reads the same entry isShowIAPPrompt parsed; by then it has parsed as a number,
            // since only an "R" entry reaches the prompt without one.
            int maxFeature=Utils.getStringtoInt(isFreeOrNot(feature));
            // A limit of 0 means no free uses at all: only the exhausted message shows, and
            // continue is hidden, leaving the cancel and remove-ads buttons.
            if (maxFeature==0){
                rMsg.setText(activity.getResources().getString(R.string.exhausted_rewarded_tag));
                hideView(continueBtn);
            }else if (hasFeatureCount>= maxFeature){
                hideView(objectProgressBar);
                hideView(continueBtn);
                rMsg.setText(activity.getResources().getString(R.string.only_limit_rewarded_tag));
            }else {
                continueBtn.setVisibility(View.VISIBLE);
                rMsg.setText(activity.getResources().getString(R.string.only_more_rewarded_tag,maxFeature));
                freeprogressBar.setMax(maxFeature);
                freeprogressBar.setProgress(hasFeatureCount);
                rfree.setText(hasFeatureCount + "/" + maxFeature);
            }
        }

        // The connectivity check runs before the ad is requested; offline taps only show a toast
        // and leave the dialog open.
        watchAdBtn.setOnClickListener(v -> {
            if (Utils.isNetworkConnected(this.activity)){
                action.rewarded(dialog);
            }else {
                Toast.makeText(activity, "Please check your internet connection!!", Toast.LENGTH_SHORT).show();
            }
        });

        // Tapped while the ad is still loading; it grants nothing and only explains with a toast.
        watchAd.setOnClickListener(view -> showNetworkMessage(this, activity, view));

        // Continue consumes one free use through the action's cancel handler.
        continueBtn.setOnClickListener(v -> {
            action.cancel(dialog);
        });

        // The close icon calls dismiss, which in showRewardedAndContinuePrompt updates no
        // counters.
        cancelBtn.setOnClickListener(v -> {
            action.dismiss(dialog);
        });

        // The dialog stays open here, so the remove-ads prompt opens on top of it.
        iapBtn.setOnClickListener(v -> {
            action.openRemoveAdsPromp();
        });

        // The layout and listeners are all set before show, so the first frame already reflects
        // the chosen branch.
        dialog.show();
    }

    /**
     * Connectivity is checked with the instance's own activity, while the toast uses the activity
     * passed in; the message depends only on whether a network is connected.
     */
    private static void showNetworkMessage(RewardedUtils  rewardedUtils, Activity activity, View v) {
        if (!Utils.isNetworkConnected(rewardedUtils.activity)) {
            Toast.makeText(activity, "No internet connection", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, "Please try again later", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Public entry point. The stored count is read before any counter changes, so the dialog shows
     * uses made before this prompt. Every route that grants access ends in
     * callback.onFeatureAccess; only the close icon ends in onCrossAccess.
     */
    public void showRewardedAndContinuePrompt(String feature, String rewardedFeatureText,
                                              int rewardedFeatureIcon, String rewardedFeatureAnim,
                                              boolean modeNorewardedFeatureText, RewardedContinueCallback callback) {
        // Returns -1 for a name outside the 23 known features.
        int hasFeatureCount = getFeatureCount(feature);
        System.out.println("Alex RewardedUtils.showRewardedAndContinuePrompt "+feature);
        // No prompt means access is granted at once, with no counters changed.
        if (isShowIAPPrompt(activity, feature)) {
            // Handlers share gcmPreferences and the feature name with this object, so counter
            // updates land in the same store getFeatureCount reads next time.
            ContinueAction action = new ContinueAction() {
                @Override
                public void rewarded(Dialog dialog) {
                    AHandler.getInstance().showRewardedVideoOrFullAds(activity, "REWARDED_PROMPT", false, new AHandler.RewardedAdCallback() {
                        @Override
                        public void onDismiss() {
                            dialog.dismiss();
                            gcmPreferences.setLastPerDayCount(gcmPreferences.getLastPerDayCount() + 1);
                            setFeatureCount(feature);
                            callback.onFeatureAccess();
                        }
                    });
                }

                // Continue path: one free use is recorded, but the per-day rewarded count is left
                // alone.
                @Override
                public void cancel(Dialog dialog) {
                    dialog.dismiss();
                    setFeatureCount(feature);
                    callback.onFeatureAccess();
                }

                // Leaves the prompt open and grants nothing; the remove-ads prompt goes to the ad
                // handler under the "REWARDED_PROMPT" placement.
                @Override
                public void openRemoveAdsPromp() {
                    AHandler.getInstance().showRemoveAdsPrompt(activity, "REWARDED_PROMPT");
                }

                // Closing with the cross records nothing, so the same limits apply the next time
                // the prompt opens.
                @Override
                public void dismiss(Dialog dialog) {
                    dialog.dismiss();
                    callback.onCrossAccess();
                }
            };
            showRemoveAdsDialog(activity, feature, hasFeatureCount, rewardedFeatureText, rewardedFeatureIcon, rewardedFeatureAnim, modeNorewardedFeatureText, action);
        } else {
            callback.onFeatureAccess();
        }
    }

    /**
     * Reads the stored value for one of the 23 known feature keys from gcmPreferences, the count
     * the free-use branch compares with the configured limit.
     */
    private int getFeatureCount(String feature) {
        switch (feature) {
            case "REWARDED_FEATURE_1":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_1");
            case "REWARDED_FEATURE_2":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_2");
            case "REWARDED_FEATURE_3":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_3");
            case "REWARDED_FEATURE_4":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_4");
            case "REWARDED_FEATURE_5":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_5");
            case "REWARDED_FEATURE_6":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_6");
            case "REWARDED_FEATURE_7":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_7");
            case "REWARDED_FEATURE_8":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_8");
            case "REWARDED_FEATURE_9":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_9");
            case "REWARDED_FEATURE_10":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_10");
            case "REWARDED_FEATURE_11":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_11");
            case "REWARDED_FEATURE_12":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_12");
            case "REWARDED_FEATURE_13":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_13");
            case "REWARDED_FEATURE_14":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_14");
            case "REWARDED_FEATURE_15":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_15");
            case "REWARDED_FEATURE_16": 
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_16");
            case "REWARDED_FEATURE_17":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_17");
            case "REWARDED_FEATURE_18":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_18");
            case "REWARDED_FEATURE_19":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_19");
            case "REWARDED_FEATURE_20":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_20");
            case "REWARDED_FEATURE_21":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_21");
            case "REWARDED_FEATURE_22":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_22");
            case "REWARDED_FEATURE_23":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_23");
            // Unknown names give -1, which is below any positive limit in showRemoveAdsDialog's
            // comparison.
            default:
                return -1;
        }
    }


    /**
     * True only when the feature's config entry is exactly "R"; a null config, one without '#', an
     * unknown name or a missing entry all give false. Unlike isDirectLock, it ignores purchases.
     */
    public boolean isRewarded(String feature) {

        String featuresInfo = Slave.REWARDED_VIDEO_freeusecount;
        // As in isFreeOrNot, entry n-1 belongs to REWARDED_FEATURE_n; e.g. "3#R" makes
        // REWARDED_FEATURE_2 rewarded.
        if (featuresInfo != null && featuresInfo.contains("#")) {
            try {
                String[] featureArray = featuresInfo.split("#");
                if (featureArray.length > 0) {
                    switch (feature) {
                        case "REWARDED_FEATURE_1":
                            return featureArray[0].equals("R");
                        case "REWARDED_FEATURE_2":
                            return featureArray[1].equals("R");
                        case "REWARDED_FEATURE_3":
                            return featureArray[2].equals("R");
                        case "REWARDED_FEATURE_4":
                            return featureArray[3].equals("R");
                        case "REWARDED_FEATURE_5":
                            return featureArray[4].equals("R");
                        case "REWARDED_FEATURE_6":
                            return featureArray[5].equals("R");
                        case "REWARDED_FEATURE_7":
                            return featureArray[6].equals("R");
                        case "REWARDED_FEATURE_8":
                            return featureArray[7].equals("R");
                        case "REWARDED_FEATURE_9":
                            return featureArray[8].equals("R");
                        case "REWARDED_FEATURE_10":
                            return featureArray[9].equals("R");
                        case "REWARDED_FEATURE_11":
                            return featureArray[10].equals("R");
                        case "REWARDED_FEATURE_12":
                            return featureArray[11].equals("R");
                        case "REWARDED_FEATURE_13":
                            return featureArray[12].equals("R");
                        case "REWARDED_FEATURE_14":
                            return featureArray[13].equals("R");
                        case "REWARDED_FEATURE_15":
                            return featureArray[14].equals("R");
                        case "REWARDED_FEATURE_16":
                            return featureArray[15].equals("R");
                        case "REWARDED_FEATURE_17":
                            return featureArray[16].equals("R");
                        case "REWARDED_FEATURE_18":
                            return featureArray[17].equals("R");
                        case "REWARDED_FEATURE_19":
                            return featureArray[18].equals("R");
                        case "REWARDED_FEATURE_20":
                            return featureArray[19].equals("R");
                        case "REWARDED_FEATURE_21":
                            return featureArray[20].equals("R");
                        case "REWARDED_FEATURE_22":
                            return featureArray[21].equals("R");
                        case "REWARDED_FEATURE_23":
                            return featureArray[22].equals("R");
                        default:
                            return false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * True only for a non-purchaser whose feature entry is exactly the string "0", e.g. "R#0"
     * locks REWARDED_FEATURE_2, while "00" or " 0" do not; every other case, including a bad or
     * short config, gives false.
     */
    public boolean isDirectLock(String feature, Context context) {
        if (Slave.hasPurchased(context)) {
            return false;
        } else {
            String featuresInfo = Slave.REWARDED_VIDEO_freeusecount;
            // A config without '#' has no per-feature list, so nothing is locked.
            if (featuresInfo != null && featuresInfo.contains("#")) {
                try {
                    String[] featureArray = featuresInfo.split("#");
                    if (featureArray.length > 0) {
                        switch (feature) {
                            case "REWARDED_FEATURE_1":
                                return featureArray[0].equals("0");
                            case "REWARDED_FEATURE_2":
                                return featureArray[1].equals("0");
                            case "REWARDED_FEATURE_3":
                                return featureArray[2].equals("0");
                            case "REWARDED_FEATURE_4":
                                return featureArray[3].equals("0");
                            case "REWARDED_FEATURE_5":
                                return featureArray[4].equals("0");
                            case "REWARDED_FEATURE_6":
                                return featureArray[5].equals("0");
                            case "REWARDED_FEATURE_7":
                                return featureArray[6].equals("0");
                            case "REWARDED_FEATURE_8":
                                return featureArray[7].equals("0");
                            case "REWARDED_FEATURE_9":
                                return featureArray[8].equals("0");
                            case "REWARDED_FEATURE_10":
                                return featureArray[9].equals("0");
                            case "REWARDED_FEATURE_11":
                                return featureArray[10].equals("0");
                            case "REWARDED_FEATURE_12":
                                return featureArray[11].equals("0");
                            case "REWARDED_FEATURE_13":
                                return featureArray[12].equals("0");
                            case "REWARDED_FEATURE_14":
                                return featureArray[13].equals("0");
                            case "REWARDED_FEATURE_15":
                                return featureArray[14].equals("0");
                            case "REWARDED_FEATURE_16":
                                return featureArray[15].equals("0");
                            case "REWARDED_FEATURE_17":
                                return featureArray[16].equals("0");
                            case "REWARDED_FEATURE_18":
                                return featureArray[17].equals("0");
                            case "REWARDED_FEATURE_19":
                                return featureArray[18].equals("0");
                            case "REWARDED_FEATURE_20":
                                return featureArray[19].equals("0");
                            case "REWARDED_FEATURE_21":
                                return featureArray[20].equals("0");
                            case "REWARDED_FEATURE_22":
                                return featureArray[21].equals("0");
                            case "REWARDED_FEATURE_23":
                                return featureArray[22].equals("0");
                            default:
                                return false;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                return false;
            }
            return false;
        }
    }

    /**
     * Callback for showRewardedAndContinuePrompt; exactly one method is called per granted or
     * closed prompt, and none while the remove-ads prompt is open.
     */
    public interface RewardedContinueCallback {
        /**
         * Called when the feature should open: with no prompt, after the rewarded ad closes, or
         * after continue.
         */
        void onFeatureAccess();
        /**
         * Called only when the dialog's close icon is tapped; no use counters change on this path.
         */
        void onCrossAccess();
    }
}
