/*
 * Groups several unrelated callback implementations: static helpers that check an ad unit id
 * before building AdMob banner views, a routine that deletes text around the cursor together with
 * whole spans, Glide-style encoding methods that write a resource's buffer to a file, and response
 * callbacks that print to standard output. The int field type is fixed by each constructor and
 * only changes behavior in toString. getInstance also starts the Mobile Ads SDK, once, when the
 * first instance is created. The banner and interstitial helpers report a null or empty id to the
 * caller's listener instead of throwing.
 */
package engine.app.serviceprovider;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import com.bumptech.glide.load.EncodeStrategy;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import adcallback.AdListener2;
import adcallback.AdProvider;
import engine.app.adshandler.AHandler;
import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppFullAdsListener;
import engine.app.listener.OnBannerAdsIdLoaded;
import response.AdsResponseListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;

public final class AdMobHelper implements q1.i_2, C1.m_2, OnBannerAdsIdLoaded, J1.a_2, androidx.core.view.x_2, z0.a_2, AdProvider, AdsResponseListener {
    /**
     * Created by getInstance with type 0.
     */
    public static AdMobHelper instance;
    public static AdMobHelper mediationInstance;
    /**
     * Created by getDefaultInstance with type 18.
     */
    public static AdMobHelper defaultInstance;
    /**
     * Chosen per constructor: 0 from getInstance, 18 from getDefaultInstance, 15 from the JSON
     * constructor. Only toString reads it, where 6 gets a fixed string.
     */
    public final int type;

    public AdMobHelper(int i) {
        this.type = i;
    }
    /**
     * Double-checked creation. It locks AHandler.class rather than AdMobHelper.class, so it does
     * not contend with getInstance's lock.
     */
    public static AdMobHelper getDefaultInstance() {
        if (defaultInstance == null) {
            synchronized (AHandler.class) {
                if (defaultInstance == null) {
                    defaultInstance = new AdMobHelper(18);
                }
            }
        }
        return defaultInstance;
    }

    // Deletes the emoji spans around the cursor together with the surrounding text being removed.
    public static boolean deleteEmojiAtCursor(
            l0.b_2 inputConnection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        boolean deleted = false;
        // A null editable or a negative length returns false without touching the text.
        if (editable != null && beforeLength >= 0 && afterLength >= 0) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            // Only a collapsed cursor is handled. A range selection, or text with no selection,
            // returns false.
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                int end;
                // Counts in code points so a surrogate pair is never split. Example: text "a"
                // followed by one emoji stored as a pair at indices 1 and 2, cursor 3,
                // beforeLength 1. Index 2 is a low surrogate, so the flag is set. Index 1 is the
                // high half, so the count drops to 0 and the start becomes 1, covering both chars.
                if (inCodePoints) {
                    int remainingBefore = Math.max(beforeLength, 0);
                    int textLength = editable.length();
                    findStart:
                    {
                        // The cursor must lie within the text; otherwise the start is marked
                        // invalid below.
                        if (selectionStart >= 0 && textLength >= selectionStart && remainingBefore >= 0) {
                            invalidStart:
                            while (true) {
                                // Set after a low surrogate is seen walking backward, meaning the
                                // next char must be its high half.
                                boolean expectHighSurrogate = false;
                                while (true) {
                                    // All requested code points are consumed, so selectionStart is
                                    // the first char to delete.
                                    if (remainingBefore == 0) {
                                        break findStart;
                                    }
                                    // Running past the text start clamps the start to 0 when fewer
                                    // code points exist. It is invalid only if a low surrogate is
                                    // still waiting for its high half.
                                    if (--selectionStart < 0) {
                                        if (expectHighSurrogate) {
                                            break invalidStart;
                                        }
                                        selectionStart = 0;
                                        break findStart;
                                    }
                                    char charAt = editable.charAt(selectionStart);
                                    if (expectHighSurrogate) {
                                        if (!Character.isHighSurrogate(charAt)) {
                                            break invalidStart;
                                        }
                                        // A complete pair counts as one code point. The break
                                        // returns to the outer loop, which resets the flag.
                                        remainingBefore--;
                                        break;
                                    }
                                    if (!Character.isSurrogate(charAt)) {
                                        remainingBefore--;
                                        continue;
                                    }
                                    // A high surrogate met first when walking backward has no low
                                    // half after it, so the text is treated as malformed.
                                    if (Character.isHighSurrogate(charAt)) {
                                        break invalidStart;
                                    }
                                    expectHighSurrogate = true;
                                }
                            }
                        }
                        // Reached only through break invalidStart or a failed range check. Skipped
                        // by every break findStart.
                        selectionStart = -1;
                    }
                    // Mirror walk forward from the cursor. Here the flag means a high surrogate
                    // was consumed and its low half must follow.
                    int remainingAfter = Math.max(afterLength, 0);
                    end = editable.length();
                    findEnd:
                    {
                        if (selectionEnd >= 0 && end >= selectionEnd && remainingAfter >= 0) {
                            invalidEnd:
                            while (true) {
                                boolean expectLowSurrogate = false;
                                while (true) {
                                    if (remainingAfter == 0) {
                                        // Forward count done, so the cursor index, now advanced,
                                        // is the exclusive end.
                                        end = selectionEnd;
                                        break findEnd;
                                    }
                                    // Hitting the text end leaves end at the text length, which
                                    // clamps a too-large afterLength. It is invalid only when a
                                    // high surrogate is left unpaired.
                                    if (selectionEnd >= end) {
                                        if (expectLowSurrogate) {
                                            break invalidEnd;
                                        }
                                        break findEnd;
                                    }
                                    char charAt = editable.charAt(selectionEnd);
                                    if (expectLowSurrogate) {
                                        if (!Character.isLowSurrogate(charAt)) {
                                            break invalidEnd;
                                        }
                                        remainingAfter--;
                                        selectionEnd++;
                                        break;
                                    }
                                    if (!Character.isSurrogate(charAt)) {
                                        remainingAfter--;
                                        selectionEnd++;
                                        continue;
                                    }
                                    // A low surrogate with no high half before it is malformed.
                                    if (Character.isLowSurrogate(charAt)) {
                                        break invalidEnd;
                                    }
                                    // Consumes the high half now. The low half is counted in the
                                    // next iteration.
                                    selectionEnd++;
                                    expectLowSurrogate = true;
                                }
                            }
                        }
                        end = -1;
                    }
                    // An unpaired surrogate on either side aborts with false and deletes nothing.
                    if (selectionStart == -1 || end == -1) {
                        return deleted;
                    }
                } else {
                    // Char mode clamps to the text. Example: cursor 2, beforeLength 5 gives start
                    // 0; cursor 8 in 10 chars, afterLength 4 gives end 10.
                    selectionStart = Math.max(selectionStart - beforeLength, 0);
                    end = Math.min(selectionEnd + afterLength, editable.length());
                }
                k0.u_2[] spans = editable.getSpans(selectionStart, end, k0.u_2.class);
                if (spans != null && spans.length > 0) {
                    for (k0.u_2 span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        // Widens the range to cover each span completely. Example: range 4..5 with
                        // a span at 2..6 becomes 2..6, so the whole span is removed rather than
                        // part of it.
                        selectionStart = Math.min(spanStart, selectionStart);
                        end = Math.max(spanEnd, end);
                    }
                    // Clamped again because span bounds came from getSpanStart and getSpanEnd.
                    int deleteStart = Math.max(selectionStart, 0);
                    int deleteEnd = Math.min(end, editable.length());
                    // The delete is wrapped in the connection's batch edit so it is applied as one
                    // edit.
                    inputConnection.beginBatchEdit();
                    editable.delete(deleteStart, deleteEnd);
                    inputConnection.endBatchEdit();
                    // True only when at least one span was found. With no spans the method returns
                    // false and the text is unchanged.
                    deleted = true;
                }
            }
        }
        return deleted;
    }
    public static void createAdaptiveBanner(Activity activity, String str, AdListener2 callback) {
        // A null or empty id is reported to the callback as ADS_ADMOB_MEDIATION with a fixed
        // message.
        if (str != null && !str.equals("")) {
            AdView adView = new AdView(activity);
            adView.setAdUnitId(str);
            Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            defaultDisplay.getMetrics(displayMetrics);
            // The width in dp is pixels divided by density, truncated. Example: 1080 px at density
            // 2.75 gives 392.7, so 392 dp is requested.
            adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (displayMetrics.widthPixels / displayMetrics.density)));
            return;
        }
        callback.onAdFailed(AdsEnum.ADS_ADMOB_MEDIATION, "Banner Id null");
    }
    public static void createRectangleBanner(Activity activity, String str, AdListener2 callback) {
        // The id is checked before trimming, then the trimmed id is used and logged.
        if (str != null && !str.equals("")) {
            String strTrim = str.trim();
            Log.d("AdMobMediation", "admob_GetBannerRectangleAds: " + strTrim);
            AdView adView = new AdView(activity);
            adView.setAdUnitId(strTrim);
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            return;
        }
        callback.onAdFailed(AdsEnum.ADS_ADMOB_MEDIATION, "Banner Rectangle Id null");
    }
    /**
     * MobileAds.initialize runs only inside the lock, for the first creation. Later calls return
     * the same object and ignore the context.
     */
    public static AdMobHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (AdMobHelper.class) {
                if (instance == null) {
                    AdMobHelper adMobHelper = new AdMobHelper(0);
                    MobileAds.initialize(context, new AdapterStatusLogger(2));
                    instance = adMobHelper;
                }
            }
        }
        return instance;
    }

    public AdMobHelper(JSONObject jSONObject) {
        this.type = 15;
        jSONObject.optString("billingPeriod");
        jSONObject.optString("priceCurrencyCode");
        jSONObject.optString("formattedPrice");
        jSONObject.optLong("priceAmountMicros");
        jSONObject.optInt("recurrenceMode");
        jSONObject.optInt("billingCycleCount");
    }

    @Override
    public void b() {
    }

    @Override
    public void a(int i, int i2, int i3, boolean z) {
    }

    @Override
    public void f(int i, int i2, int i3, int i4) {
    }

    public void loadandshowBannerAds() {
    }

    public void onBannerFailToLoad() {
    }

    public void loadInterstitial(Activity activity, AppFullAdsListener appFullAdsListener, String str, boolean z) {
        AdsEnum adsEnum = AdsEnum.FULL_ADS_ADMOB_MEDIATION;
        // A null activity, null id or empty id reports "FullAds Id null" to the listener.
        if (activity != null && str != null && !str.equals("")) {
            String strTrim = str.trim();
            if (!z && strTrim != null) {
                strTrim.equals("");
            }
            appFullAdsListener.onFullAdFailed(adsEnum, "Admob Interstitial null");
            return;
        }
        appFullAdsListener.onFullAdFailed(adsEnum, "FullAds Id null");
    }

    @Override
    public EncodeStrategy c(q1.g_2 options) {
        // Same strategy for every options value.
        return EncodeStrategy.SOURCE;
    }

    @Override
    public boolean d(Object obj, File file, q1.g_2 options) {
        // Assumes obj is a Glide resource whose get() returns an A1.d_2. Any other type throws
        // ClassCastException here, not IOException.
        A1.d_2 drawable = (A1.d_2) ((com.bumptech.glide.load.engine.w_2) obj).get();
        try {
            // A read-only view is written, so the stored buffer's own position is not moved by the
            // write.
            I1.c_2.d(((A1.j_2) drawable.c.b).a.d.asReadOnlyBuffer(), file);
            return true;
        } catch (IOException e) {
            // The warning is logged only if the tag is loggable at level 5, matching the Log.w
            // call. The failure itself is signalled by returning false.
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
            }
            return false;
        }
    }

    @Override
    public Object e() {
        // A new empty list on every call, so callers never share one.
        return new ArrayList();
    }

    @Override
    public void onSuccess(int i, Object obj) {
        // The int argument is ignored; only the object is printed.
        System.out.println("response INApp reporting ok " + obj);
    }

    @Override
    public void onFailure(int i, String str) {
        System.out.println("response INApp reporting Failed  " + str);
    }

    public String toString() {
        // Only type 6 returns the fixed string. Every other type uses Object's default form.
        switch (this.type) {
            case 6:

                return "Metadata{mIsReversedHorizontal=false, mIsReversedVertical=false, mLocation=null}";
            default:
                return super.toString();
        }
    }
}
