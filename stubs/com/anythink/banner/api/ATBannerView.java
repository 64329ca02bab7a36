/*
 * Stand-in for the TopOn (AnyThink) SDK, which is not served here: not the real SDK, only what
 * this library calls, with plain behaviour.
 */
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdLoader;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;

import java.util.List;
import java.util.Map;

/** loadAd fills the view with a plain banner and reports it loaded, then shown. */
public class ATBannerView extends FrameLayout {
    public final ATAdLoader loader = new ATAdLoader(null);
    public ATBannerListener listener;
    public String scenario;
    public boolean destroyed;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        loader.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        loader.setAdSourceStatusListener(listener);
    }

    public void setScenario(String scenario) {
        this.scenario = scenario;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        loader.setLocalExtra(localExtra);
    }

    public ATAdStatusInfo checkAdStatus() {
        return loader.checkAdStatus();
    }

    public List<ATAdInfo> checkValidAdCaches() {
        return loader.checkValidAdCaches();
    }

    /**
     * In this stub a non-empty placement always fills, with a fixed text view, on the next main
     * Looper turn; the TopOn SDK requests the banner over the network, where a load can find no
     * fill.
     */
    public void loadAd() {
        loader.load(() -> {
            ATAdInfo ad = loader.takeAd();
            TextView banner = new TextView(getContext());
            banner.setText("Banner ad");
            banner.setTextColor(Color.WHITE);
            banner.setBackgroundColor(Color.rgb(21, 101, 192));
            removeAllViews();
            addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, 150));
            if (listener != null) {
                listener.onBannerLoaded();
                listener.onBannerShow(ad);
            }
        }, error -> {
            if (listener != null) {
                listener.onBannerFailed(error);
            }
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
