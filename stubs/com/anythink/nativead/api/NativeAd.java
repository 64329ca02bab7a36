/*
 * Stand-in for the TopOn (AnyThink) SDK, which is not served here: not the real SDK, only what
 * this library calls, with plain behaviour.
 */
package com.anythink.nativead.api;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdLoader;

/** One loaded native ad. Rendering it reports the impression. */
public class NativeAd {
    public final ATAdInfo adInfo;
    private final ATNativeMaterial material;
    public ATNativeEventListener listener;

    public NativeAd(ATAdInfo adInfo, ATNativeMaterial material) {
        this.adInfo = adInfo;
        this.material = material;
    }

    public ATNativeMaterial getAdMaterial() {
        return material;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.listener = listener;
    }

    /** Puts the app's own view into adView, or, for none, the SDK's plain template. */
    public void renderAdContainer(ATNativeAdView adView, View selfRenderView) {
        adView.removeAllViews();
        if (selfRenderView == null) {
            TextView template = new TextView(adView.getContext());
            template.setText(material.getTitle());
            template.setTextColor(Color.BLACK);
            template.setBackgroundColor(Color.rgb(255, 224, 130));
            selfRenderView = template;
        }
        adView.addView(selfRenderView);
        ATAdLoader.post(() -> {
            if (listener != null) {
                listener.onAdImpressed(adView, adInfo);
            }
        });
    }
}
