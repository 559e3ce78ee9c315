// Stand-in for the engine's remote config and purchase state (engine.app.server.v2.Slave): the
// values below are the config's defaults, held in this one place; nothing is fetched and no
// purchase is ever found.
package engine.app.server.v2;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

public class Slave {
    public static boolean IS_PRO = false;
    public static boolean IS_WEEKLY = false;
    public static boolean IS_MONTHLY = false;
    public static boolean IS_QUARTERLY = false;
    public static boolean IS_HALFYEARLY = false;
    public static boolean IS_YEARLY = false;

    /**
     * One entry per feature, REWARDED_FEATURE_1 first: a number is that many free uses, "R" a
     * rewarded ad each time, "F" free, "0" locked. Used in the app: 1 app list, 2 alarm, 3 timer,
     * 4 screen flash, 6 image download.
     */
    public static String REWARDED_VIDEO_freeusecount = "3#R#3#R#F#3";
    public static String REWARDED_VIDEO_status = "true";
    public static String REWARDED_VIDEO_start_date = "0";
    public static String REWARDED_VIDEO_perdaylimit = "3";
    public static String REWARDED_VIDEO_nevigation = "1";

    public static String ETC_1 = "1";
    public static String LARGE_BANNER_OCCURANCE = "1";
    public static String UPDATES_appurl = "market://details?id=com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash";
    public static String ABOUTDETAIL_TERM_AND_COND = "";
    public static String ABOUTDETAIL_PRIVACYPOLICY = "";
    public static String game_ads_responce_title = "";
    public static String INAPP_EXPERIMENT_STATUS = "false";
    public static String INAPP_EXPERIMENT_TYPE = "";
    public static String INAPP_IS_SHOW_ICON = "false";
    public static String INAPP_IS_SHOW_FEATURE_ICON = "false";

    /**
     * The plans and the feature table of the premium page.
     */
    public static ArrayList<Billing> BILLING_LIST = new ArrayList<>(Arrays.asList(
            new Billing("monthly", "$1.99", "per month", "", "Subscribe monthly"),
            new Billing("yearly", "$9.99", "per year", "Best value", "Subscribe yearly"),
            new Billing("pro", "$19.99", "once", "Lifetime", "Buy lifetime")));
    public static ArrayList<Object> BILLING_PREMIUM_LIST = new ArrayList<>(Arrays.asList(
            new BillingPremium("Features", "Free", "Premium"),
            new BillingPremium("No ads", "-", "Yes"),
            new BillingPremium("Unlimited feature use", "-", "Yes"),
            new BillingPremium("Flash alerts", "Yes", "Yes")));

    public static boolean hasPurchased(Context context) {
        return IS_PRO || IS_WEEKLY || IS_MONTHLY || IS_QUARTERLY || IS_HALFYEARLY || IS_YEARLY;
    }
}
