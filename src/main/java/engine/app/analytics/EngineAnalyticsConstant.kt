/*
 * Holds the fixed strings and integers for a set of tracking labels and notification settings. The
 * labels cover tutorial, billing, page, ad, dashboard-click and consent tracking. The notification
 * settings are IDs, channel IDs, request codes and action strings for four features: rich alarm,
 * call/SMS, text LED and screen flash. Everything sits in one companion object, so callers read
 * values as EngineAnalyticsConstant.NAME without creating an instance, and nothing is computed or
 * changed at run time. Members declared const are inlined into calling code at compile time, while
 * plain val members are read at run time through the companion.
 */
package engine.app.analytics

/**
 * Has no members of its own, so an instance would be an empty object and every value is reached
 * through the companion below.
 */
class EngineAnalyticsConstant {
    /**
     * From Java, the const members are static fields on the class. Each plain val is a private
     * static field reached through a getter on Companion, for example
     * EngineAnalyticsConstant.Companion.getSPLASH_PAGE().
     */
    companion object {
        /**
         * This is a plain val, unlike the const tutorial names after it, so Java code must read it
         * through the Companion getter; making it const would change those Java call sites.
         */
        val GA_TUTORIAL_ACTIVITY = "TUTORIAL_ACTI_"
        /**
         * The tutorial page and NEXT/PREVIOUS names are const and are inlined into callers, so a
         * changed value reaches a caller only once that caller is recompiled.
         */
        const val GA_TUTORIAL_PAGE = "TUTORIAL_PAGE"
        const val GA_TUTORIAL_2_PAGE = "TUTORIAL_PAGE2"
        const val GA_TUTORIAL_3_PAGE = "TUTORIAL_PAGE3"
        const val GA_TUTORIAL_4_PAGE = "TUTORIAL_PAGE4"
        const val GA_TUTORIAL_NEXT = "TUTORIAL_NEXT"
        const val GA_TUTORIAL_PREVIOUS = "TUTORIAL_PREVIOUS"
        const val GA_TUTORIAL_2_PAGE_NEXT = "TUTORIAL_PAGE2_NEXT"
        const val GA_TUTORIAL_3_PAGE_NEXT = "TUTORIAL_PAGE3_NEXT"
        const val GA_TUTORIAL_2_PAGE_PREV = "TUTORIAL_PAGE2_PREV"
        const val GA_TUTORIAL_3_PAGE_PREV = "TUTORIAL_PAGE3_PREV"
        val SPLASH_PAGE = "SPLASH_PAGE_"
        /**
         * The first billing-page set has a show event and one click per plan: free, pro, weekly,
         * monthly, quarterly, half-yearly and yearly. It continues with subscribe,
         * continue-with-ads, manage and exit names, four purchase-outcome names, and one success
         * name per paid plan.
         */
        val FIREBASE_INAPP_SHOW_PAGE = "SHOW_BILLING_PAGE"
        val FIREBASE_INAPP_ITEM_CLICK_FREE = "BILLING_PAGE_ITEM_CLICK_FREE"
        val FIREBASE_INAPP_ITEM_CLICK_PRO = "BILLING_PAGE_ITEM_CLICK_PRO"
        val FIREBASE_INAPP_ITEM_CLICK_WEEKLY =  "BILLING_PAGE_ITEM_CLICK_WEEKLY"
        val FIREBASE_INAPP_ITEM_CLICK_MONTHLY =  "BILLING_PAGE_ITEM_CLICK_MONTHLY"
        val FIREBASE_INAPP_ITEM_CLICK_QUARTERLY =  "BILLING_PAGE_ITEM_CLICK_QUARTERLY"
        val FIREBASE_INAPP_ITEM_CLICK_HALFYEARLY =  "BILLING_PAGE_ITEM_CLICK_FREE_HALFYEARLY"
        val FIREBASE_INAPP_ITEM_CLICK_YEARLY =  "BILLING_PAGE_ITEM_CLICK_YEARLY"
        val FIREBASE_INAPP_ATTEMPT_SUBS_BTN_CLICK = "ATTEMPT_SUBS_BTN_CLICK"
        val FIREBASE_INAPP_CONTINUE_WITH_ADS = "BILLING_PAGE_CONTINUE_WITH_ADS"
        val FIREBASE_INAPP_MANAGE_CLICK = "BILLING_MANAGE_SUBS_CLICK"
        val FIREBASE_INAPP_EXIT = "BILLING_PAGE_EXIT"
        val FIREBASE_INAPP_PURCHASE_SUCCESSFULL = "PURCHASE_SUCCESSFULL"
        val FIREBASE_INAPP_PURCHASE_FAIL = "PURCHASE_FAILED"
        val FIREBASE_INAPP_PURCHASE_USER_CANCEL = "PURCHASE_USER_CANCELED"
        val FIREBASE_INAPP_PURCHASE_SETDATA = "SET_PURCHASEDATA"
        val FIREBASE_INAPP_PURCHASE_SUCCESSFULL_PRO =  "BILLING_LIFETIME_SUCCESS"
        val FIREBASE_INAPP_PURCHASE_SUCCESSFULL_WEEKLY =  "BILLING_WEEKLY_SUCCESS"
        val FIREBASE_INAPP_PURCHASE_SUCCESSFULL_MONTHLY =  "BILLING_MONTHLY_SUCCESS"
        val FIREBASE_INAPP_PURCHASE_SUCCESSFULL_QUARTERLY =  "BILLING_QUARTERLY_SUCCESS"
        val FIREBASE_INAPP_PURCHASE_SUCCESSFULL_HALF_YEARLY =  "BILLING_HALFYEARLY_SUCCESS"
        val FIREBASE_INAPP_PURCHASE_SUCCESSFULL_YEARLY =  "BILLING_YEARLY_SUCCESS"

        /**
         * The second billing-page set mirrors the first member for member, with a 2 appended to
         * every name. Every value also ends in 2, though several values are worded differently
         * from their first-set counterparts, for example BILLING_PAGE_PURCHASE_SUCCESSFULL2
         * against PURCHASE_SUCCESSFULL.
         */
        val FIREBASE_INAPP_SHOW_PAGE2 = "SHOW_BILLING_PAGE2"
        val FIREBASE_INAPP_ITEM_CLICK_FREE2 = "BILLING_PAGE_ITEM_CLICK_FREE2"
        val FIREBASE_INAPP_ITEM_CLICK_PRO2 = "BILLING_PAGE_ITEM_CLICK_PRO2"
        val FIREBASE_INAPP_ITEM_CLICK_WEEKLY2 = "BILLING_PAGE_ITEM_CLICK_WEEKLY2"
        val FIREBASE_INAPP_ITEM_CLICK_MONTHLY2 = "BILLING_PAGE_ITEM_CLICK_MONTHLY2"
        val FIREBASE_INAPP_ITEM_CLICK_QUARTERLY2 = "BILLING_PAGE_ITEM_CLICK_QUARTERLY2"
        val FIREBASE_INAPP_ITEM_CLICK_HALFYEARLY2 = "BILLING_PAGE_ITEM_CLICK_FREE_HALFYEARLY2"
        val FIREBASE_INAPP_ITEM_CLICK_YEARLY2 = "BILLING_PAGE_ITEM_CLICK_YEARLY2"
        val FIREBASE_INAPP_ATTEMPT_SUBS_BTN_CLICK2 = "BILLING_PAGE_ATTEMPT_SUBS_BTN_CLICK2"
        val FIREBASE_INAPP_CONTINUE_WITH_ADS2 = "BILLING_PAGE_CONTINUE_WITH_ADS2"
        val FIREBASE_INAPP_MANAGE_CLICK2 = "BILLING_MANAGE_SUBS_CLICK2"
        val FIREBASE_INAPP_EXIT2 = "BILLING_PAGE_EXIT2"
        val FIREBASE_INAPP_PURCHASE_SUCCESSFULL2 = "BILLING_PAGE_PURCHASE_SUCCESSFULL2"
        val FIREBASE_INAPP_PURCHASE_FAIL2 = "BILLING_PAGE_PURCHASE_FAILED2"
        val FIREBASE_INAPP_PURCHASE_USER_CANCEL2 = "BILLING_PAGE_PURCHASE_USER_CANCELED2"
        val FIREBASE_INAPP_PURCHASE_SETDATA2 = "BILLING_PAGE_SET_PURCHASEDATA2"
        val FIREBASE_INAPP_PURCHASE_SUCCESSFULL_PRO2 =  "BILLING_PAGE_SUCCESSFULL_Billing_Pro2"
        val FIREBASE_INAPP_PURCHASE_SUCCESSFULL_WEEKLY2 =  "BILLING_PAGE_SUCCESSFULL_Billing_Weekly2"
        val FIREBASE_INAPP_PURCHASE_SUCCESSFULL_MONTHLY2 =  "BILLING_PAGE_SUCCESSFULL_Billing_Monthly2"
        val FIREBASE_INAPP_PURCHASE_SUCCESSFULL_QUARTERLY2 =  "BILLING_PAGE_SUCCESSFULL_Billing_Quarterly2"
        val FIREBASE_INAPP_PURCHASE_SUCCESSFULL_HALF_YEARLY2 =  "BILLING_PAGE_SUCCESSFULL_Billing_HalfYear2"
        val FIREBASE_INAPP_PURCHASE_SUCCESSFULL_YEARLY2 =  "BILLING_PAGE_SUCCESSFULL_Billing_Yearly2"

        val FIREBASE_INAPP_MANAGE = "BILLING_WEEKLY_SUCCESS"
        val FIREBASE_INAPP_PURCHASE_CLICK = "BILLING_PAGE_ITEM_CLICK"
        /**
         * BILLING_AFTER_PURCHASE_SUCCESS_ ends in an underscore, and its second-set counterpart
         * puts the 2 just before that underscore rather than at the very end.
         */
        val FIREBASE_BILLING_PURCHASE_EVENT = "BILLING_AFTER_PURCHASE_SUCCESS_"
        val BILLING_LIST_PAGE = "BILLING_LIST_PAGE_"
        val FIREBASE_INAPP_PURCHASE_CLICK2 = "AN_BILLING_PAGE_ITEM_CLICK2"
        val FIREBASE_BILLING_PURCHASE_EVENT2 = "BILLING_AFTER_PURCHASE_SUCCESS2_"
        val FireBasePrefix = "AN_FIREBASE"
        val ExitPageType = "ExitPageType"

        /**
         * These are rate-us and per-page names; every value from here through IMAGE_PREVIEW_PAGE
         * ends in an underscore except RATE_US_DISMISS_BTN.
         */
        val GA_RATE_US_DISMISS_BTN = "RATE_US_DISMISS_BTN"
        val GA_RATE_US_SUBMIT_BTN_STAR_ = "RATE_US_SUBMIT_BTN_STAR_"
        val LANG_PAGE = "LANG_PAGE_"
        val GA_TRANS_ACTIVITY = "TRANS_ACTI_"
        val HISTORY_PAGE = "IMG_HISTORY_PAGE_"
        val TETX_LED_PAGE = "TETX_LED_PAGE_"
        val APP_LIST_PAGE = "APP_LIST_PAGE_"
        val ADS_DEFAULT_ID = "ADS_DEFAULT_ID_"
        val NOTI_PERMISSION_DIALOG = "NOTI_PERMISSION_DIALOG_"
        val ALARM_PAGE = "ALARM_PAGE_"
        val TIMER_PAGE = "TIMER_PAGE_"
        val CREATE_ALARM_PAGE = "CREATE_ALARM_PAGE_"
        val CAMERA_PAGE = "CAMERA_PAGE_"
        val SCREEN_FLASH = "SCREEN_FLASH_"
        val TRANS_LAUNCH_PAGE = "TRANS_LAUNCH_PAGE_"
        val GA_MAIN_ACTIVITY = "GA_MAIN_ACTIVITY_"
        val GA_LANGUAGE_PAGE = "GA_LANGUAGE_PAGE_"
        val COMPASS_PAGE = "COMPASS_PAGE_"
        val IMAGE_PREVIEW_PAGE = "IMAGE_PREVIEW_PAGE_"

            /**
             * These ad-format names are indented further but are still members of the same
             * companion object, and each value ends in an underscore.
             */
            val BANNER_ADS = "BANNER_ADS_"
            val FULL_ADS = "FULL_ADS_"
            val ONBOARD_FULL_ADS = "Onboard_FULL_ADS_"
            val BANNER_FOOTER =
                "BANNER_FOOTER_"
            val BANNER_HEADER =
                "BANNER_HEADER_"
            val BANNER_RECTANGLE =
                "BANNER_RECT_"

            val NATIVE_ADS = "NATIVE_ADS_"
            val NATIVE_MEDIUM = "NATIVE_MEDIUM_"

            /**
             * Of the four ad event kinds, only FAILED has a value ending in an underscore.
             */
            val REQUEST = "REQUEST"
            val IMPRESSION = "IMPRESSION"
            val CLICK = "CLICK"
            val FAILED = "FAILED_WITH_CODE_"


        /**
         * The dashboard and menu labels use short lower-case values, apart from the three
         * capitalised ones (Dashboard, Settings, Leftmenu), unlike the upper-case names above.
         */
        val HOME_PAGE = "Dashboard"
        val SETTINGS_PAGE = "Settings"
        val DRAWER = "Leftmenu"
        val FLASH_TOOLS_PAGE = "flashlight"
        val LANGUAGE_PAGE_CLICK = "languageselecat"
        val DRAWER_CAPTURE_HISTORY = "capturehistory"
        val CMAERA_CLICK = "camera"
        val SCREEN_FLASH_CLICK = "screenflash"
        val TEXT_LED_CLICK = "textled"
        val COMPASS_CLICK = "compass"
        val NOTI_ALERT_CLICK = "notialerts"
        val ALARM_ALERT_CLICK = "alarmalerts"


        val PAGE_ID_SPLASH = "PAGE_ID_SPLASH"

        /**
         * The notification IDs run from 1 to 4, one per feature, and no two features share an ID.
         */
        const val RICH_ALARM_NOTIFICATION_ID: Int = 1
        const val CALL_SMS_NOTIFICATION_ID: Int = 2
        const val TEXT_LED_NOTIFICATION_ID: Int = 3
        const val SCREEN_FLASH_NOTIFICATION_ID: Int = 4

        /**
         * There is one channel ID string per feature, in the same feature order as the
         * notification IDs above.
         */
        const val RICH_ALARM_CHANNEL_ID = "rich_alarm_channel_id"
        const val CALL_SMS_CHANNEL_ID = "call_sms_channel_id"
        const val TEXT_LED_CHANNEL_ID = "text_led_channel_id"
        const val SCREEN_FLASH_CHANNEL_ID = "screen_flash_channel_id"

        /**
         * Request codes use a hundreds digit per feature (5 for rich alarm up to 8 for screen
         * flash), with positive codes ending in 01 and negative codes in 11. Call/SMS, for
         * example, gets 601 and 611, and all eight codes are different.
         */
        const val RICH_ALARM_POS_REQ_CODE = 501
        const val RICH_ALARM_NEG_REQ_CODE = 511

        const val CALL_SMS_POS_REQ_CODE = 601
        const val CALL_SMS_NEG_REQ_CODE = 611

        const val TEXT_LED_POS_REQ_CODE = 701
        const val TEXT_LED_NEG_REQ_CODE = 711

        const val SCREEN_FLASH_POS_REQ_CODE = 801
        const val SCREEN_FLASH_NEG_REQ_CODE = 811

        /**
         * The negative-action strings name the same four features, each with a lower-case value
         * that matches its constant name.
         */
        const val ACTION_NEGATIVE_RICH_ALARM: String = "action_negative_rich_alarm"
        const val ACTION_NEGATIVE_CALL_SMS: String = "action_negative_call_sms"
        const val ACTION_NEGATIVE_TEXT_LED: String = "action_negative_text_led"
        const val ACTION_NEGATIVE_SCREEN_FLASH: String = "action_negative_screen_flash"

        /**
         * These notification names come in three groups of four (fire, first-open and deny), each
         * group covering rich alarm, call/SMS, text LED and screen flash. Unlike most labels in
         * this object, their values are lower-case.
         */
        const val FIREBASE_INAPP_NOTIFICATION_FIRE_RICH_ALARM = "inapp_noti_fire_rich_alarm"
        const val FIREBASE_INAPP_NOTIFICATION_FIRE_CALL_SMS = "inapp_noti_fire_call_sms"
        const val FIREBASE_INAPP_NOTIFICATION_FIRE_TEXT_LED = "inapp_noti_fire_text_led"
        const val FIREBASE_INAPP_NOTIFICATION_FIRE_SCREEN_FLASH = "inapp_noti_fire_screen_flash"
        const val FIREBASE_INAPP_NOTIFICATION_OPEN_RICH_ALARM = "first_open_noti_rich_alarm"
        const val FIREBASE_INAPP_NOTIFICATION_OPEN_CALL_SMS = "first_open_noti_call_sms"
        const val FIREBASE_INAPP_NOTIFICATION_OPEN_TEXT_LED = "first_open_noti_text_led"
        const val FIREBASE_INAPP_NOTIFICATION_OPEN_SCREEN_FLASH = "first_open_noti_screen_flash"
        const val FIREBASE_INAPP_NOTIFICATION_DENY_RICH_ALARM = "inapp_noti_deny_rich_alarm"
        const val FIREBASE_INAPP_NOTIFICATION_DENY_CALL_SMS = "inapp_noti_deny_call_sms"
        const val FIREBASE_INAPP_NOTIFICATION_DENY_TEXT_LED = "inapp_noti_deny_text_led"
        const val FIREBASE_INAPP_NOTIFICATION_DENY_SCREEN_FLASH = "inapp_noti_deny_screen_flash"

        /**
         * The two consent error values end in an underscore, while the four consent status values
         * do not.
         */
        const val FIREBASE_CONSENT_ERROR = "FIREBASE_CONSENT_ERROR_"
        const val FIREBASE_CONSENT_FORM_ERROR = "FIREBASE_CONSENT_FORM_ERROR_"
        const val FIREBASE_CONSENT_AVAILABLE = "FIREBASE_CONSENT_AVAILABLE"
        const val FIREBASE_CONSENT_NOT_AVAILABLE = "FIREBASE_CONSENT_NOT_AVAILABLE"
        const val FIREBASE_CONSENT_REQUEST = "FIREBASE_CONSENT_REQUEST"
        const val FIREBASE_CONSENT_PREVIOUS_SESSION = "FIREBASE_CONSENT_PREVIOUS_SESSION"
    }
}
