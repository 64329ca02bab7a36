/*
 * Stand-in for the AppLovin MAX SDK, which is not served here: not the real SDK, only what this
 * library calls, with plain behaviour.
 */
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;

/** Inflates the binder's layout; the loader fills its title, body and call-to-action views. */
public class MaxNativeAdView extends FrameLayout {
    private final MaxNativeAdViewBinder binder;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        this.binder = binder;
        LayoutInflater.from(context).inflate(binder.layoutResourceId, this, true);
    }

    /** The SDK's plain template, for a load without the app's own view. */
    MaxNativeAdView(Context context) {
        super(context);
        binder = null;
        TextView template = new TextView(context);
        template.setTextColor(Color.BLACK);
        template.setBackgroundColor(Color.rgb(255, 224, 130));
        addView(template);
    }

    void render(MaxAd ad) {
        String id = ad.getAdUnitId();
        if (binder == null) {
            ((TextView) getChildAt(0)).setText(id + " title");
            return;
        }
        setText(binder.titleTextViewId, id + " title");
        setText(binder.bodyTextViewId, id + " description");
        setText(binder.callToActionButtonId, "Install");
    }

    private void setText(int viewId, String text) {
        TextView view = viewId == 0 ? null : findViewById(viewId);
        if (view != null) {
            view.setText(text);
        }
    }
}
