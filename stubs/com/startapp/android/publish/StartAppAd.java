/*
 * Stand-in for the StartApp ad service, which no registry here serves. It loads no ad.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {

    public enum AdMode {
        REWARDED_VIDEO
    }

    public StartAppAd(Context context) {
    }

    public void loadAd(AdMode mode) {
    }
}
