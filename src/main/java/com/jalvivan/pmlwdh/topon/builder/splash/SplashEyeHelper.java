package com.jalvivan.pmlwdh.topon.builder.splash;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Zooms the closed splash view out into a small window in the bottom-right corner of the decor
 * view, where the splash-eye ad goes on.
 */
public class SplashEyeHelper {
    private static final long ANIMATION_DURATION = 300;

    private static SplashEyeHelper instance;

    private View splashView;
    private int suggestedWidth;
    private int suggestedHeight;
    private final int margin;

    private SplashEyeHelper(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        suggestedWidth = metrics.widthPixels / 3;
        suggestedHeight = metrics.heightPixels / 3;
        margin = (int) (16 * metrics.density);
    }

    public static SplashEyeHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SplashEyeHelper(context.getApplicationContext());
        }
        return instance;
    }

    /** The decor view that the splash view zooms into is the one startAnimation is given. */
    public void setSplashInfo(View splashView, View decorView) {
        this.splashView = splashView;
    }

    public void setSuggestedSize(int width, int height) {
        suggestedWidth = width;
        suggestedHeight = height;
    }

    /**
     * Moves the splash view onto the decor view where it stands on screen, then shrinks it to the
     * suggested size in the corner.
     */
    public void startAnimation(ViewGroup decorView, ViewGroup contentView, AnimationCallback callback) {
        View view = splashView;
        if (view == null) {
            callback.onAnimationEnd();
            return;
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        decorView.addView(view, new FrameLayout.LayoutParams(width, height));
        view.setX(location[0]);
        view.setY(location[1]);
        view.setPivotX(0);
        view.setPivotY(0);
        view.animate()
                .scaleX((float) suggestedWidth / width)
                .scaleY((float) suggestedHeight / height)
                .x(decorView.getWidth() - suggestedWidth - margin)
                .y(decorView.getHeight() - suggestedHeight - margin)
                .setDuration(ANIMATION_DURATION)
                .withEndAction(callback::onAnimationEnd)
                .start();
    }

    /** Takes the small window away and lets go of the views. */
    public void clear() {
        if (splashView != null && splashView.getParent() != null) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
        splashView = null;
    }

    public interface AnimationCallback {
        void onStateChanged(int state);

        void onAnimationEnd();
    }
}
