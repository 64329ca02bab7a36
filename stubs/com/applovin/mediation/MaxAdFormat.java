/*
 * Stand-in for the AppLovin MAX SDK, which is not served here: not the real SDK, only what this
 * library calls, with plain behaviour.
 */
package com.applovin.mediation;

import android.util.Size;
import android.view.ViewGroup;

public class MaxAdFormat {
    /** App-open ads take the whole screen. */
    public static final MaxAdFormat APP_OPEN = new MaxAdFormat(
            new Size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    private final Size size;

    private MaxAdFormat(Size size) {
        this.size = size;
    }

    public Size getSize() {
        return size;
    }
}
