package com.jalvivan.pmlwdh.core.callbacks;

/**
 * The app's own layout for a native ad: which layout to inflate and which of its views take each
 * part of the ad. An id of 0 binds nothing.
 */
public interface OnNativeSelfRender {
    int layoutId();

    int titleId();

    int decriptionTextId();

    int callToActionId();

    int iconImageId();

    int mainImageId();

    int logoImageId();

    int mediaViewId();

    int sourceId();

    int closeId();

    int[] getExtClickabelViewIds();

    String getCTAStr();

    /** The call-to-action text where the ad has none. */
    String getDefCTAStr();
}
