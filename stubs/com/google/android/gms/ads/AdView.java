/*
 * Stand-in for the Google Mobile Ads banner, which no registry here serves. It serves no ads: a
 * requested ad shows as a plain solid bar.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        setBackgroundColor(0xFFFFC107);
    }
}
