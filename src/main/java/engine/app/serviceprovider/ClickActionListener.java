/*
 * One click handler serves several targets, chosen by an integer type fixed at construction, and
 * the data and context are cast to types that depend on it. Types 0 to 3 treat data as a v_2
 * config and context as an Activity. If config.g and config.h are both non-empty, these types call
 * v_2.e with them; otherwise they open a URL field with an ACTION_VIEW intent, and each type reads
 * a different field. Any other type treats context as a Dialog to dismiss and data as a
 * PromptHander.
 */
package engine.app.serviceprovider;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.work.impl.v_2;

import engine.app.adshandler.PromptHander;

public final class ClickActionListener implements View.OnClickListener {

    public final int type;
    /**
     * Both are untyped and cast only inside onClick, so a wrong pairing of type, data and context
     * shows up as a ClassCastException on the first click, not at construction.
     */
    public final Object data;
    public final Object context;

    public ClickActionListener(int type, Object data, Object context) {
        this.type = type;
        this.data = data;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Types 0 to 3 differ only in the URL field they fall back to: f_3, b, c or e. For
        // example, type 1 reads b, which BannerInhouseCallback fills, and type 0 reads f_3, which
        // NativeInhouseCallback fills.
        switch (this.type) {
            case 0:
                clickListener_0();
                break;
            case 1:
                clickListener_1();
                break;
            case 2:
                clickListener_2();
                break;
            case 3:
                clickListener_3();
                break;
            default:
                clickListener_4();
                break;
        }
    }

    private void clickListener_0() {
        v_2 config = (v_2) this.data;
        String g = (String) config.g;
        String h = (String) config.h;
        // The v_2.e path needs both values; if either is null or empty the click uses the URL
        // fallback, and if that URL is also missing the click does nothing.
        if (g == null || g.isEmpty() || h == null || h.isEmpty()) {
            String url = (String) config.f_3;
            if (url != null && !url.isEmpty()) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse((String) config.f_3));
                // FLAG_ACTIVITY_NEW_TASK starts whatever app handles the URI in its own task, not
                // on top of this activity's back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ((Activity) this.context).startActivity(intent);
            }
            return;
        }
        v_2.e((Activity) this.context, (String) config.g, (String) config.h);
    }

    private void clickListener_1() {
        v_2 config = (v_2) this.data;
        String g = (String) config.g;
        String h = (String) config.h;
        // Same rule as type 0, but the fallback URL comes from config.b.
        if (g == null || g.isEmpty() || h == null || h.isEmpty()) {
            String url = (String) config.b;
            if (url != null && !url.isEmpty()) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse((String) config.b));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ((Activity) this.context).startActivity(intent);
            }
            return;
        }
        v_2.e((Activity) this.context, (String) config.g, (String) config.h);
    }

    private void clickListener_2() {
        v_2 config = (v_2) this.data;
        String g = (String) config.g;
        String h = (String) config.h;
        // Same rule as type 0, but the fallback URL comes from config.c.
        if (g == null || g.isEmpty() || h == null || h.isEmpty()) {
            String url = (String) config.c;
            if (url != null && !url.isEmpty()) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse((String) config.c));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ((Activity) this.context).startActivity(intent);
            }
            return;
        }
        v_2.e((Activity) this.context, (String) config.g, (String) config.h);
    }

    private void clickListener_3() {
        v_2 config = (v_2) this.data;
        String g = (String) config.g;
        String h = (String) config.h;
        // Same rule as type 0, but the fallback URL comes from config.e.
        if (g == null || g.isEmpty() || h == null || h.isEmpty()) {
            String url = (String) config.e;
            if (url != null && !url.isEmpty()) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse((String) config.e));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ((Activity) this.context).startActivity(intent);
            }
            return;
        }
        v_2.e((Activity) this.context, (String) config.g, (String) config.h);
    }

    /**
     * The dialog is dismissed before PromptHander.access$000 runs, so that call always runs with
     * the dialog already closed.
     */
    private void clickListener_4() {
        ((Dialog) this.context).dismiss();
        PromptHander.access$000((PromptHander) this.data);
    }
}
