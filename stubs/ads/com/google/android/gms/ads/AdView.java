/*
 * Stand-in for the AdMob SDK's banner view (com.google.android.gms.ads.AdView). Ad services are not
 * rebuilt here: this plain view only takes the calls the app makes, so its screens run. It shows no
 * ad; the layouts give the banner's place a colour.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
