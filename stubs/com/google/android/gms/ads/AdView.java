// Stand-in for an ad banner view (com.google.android.gms.ads.AdView): a plain view of the ad size
// that shows nothing and keeps its loaded and paused state and the request it was loaded with. A
// load calls its listener back: loaded, or failed with the error code a test may give it.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private AdSize adSize;
    private String adUnitId;
    private AdRequest request;
    private boolean loaded;
    private boolean paused;
    private AdListener adListener;
    /** The error code loads fail with; null: they load. */
    private Integer loadError;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** Takes the ad size, as a banner does, whatever room it is given. */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (adSize == null) {
            super.onMeasure(widthSpec, heightSpec);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize(Math.round(adSize.getWidth() * density), widthSpec),
                resolveSize(Math.round(adSize.getHeight() * density), heightSpec));
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Tests only: loads fail with this error code from now on. */
    public void setLoadError(int errorCode) {
        loadError = errorCode;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        this.request = request;
        loaded = loadError == null;
        if (adListener != null) {
            if (loaded) {
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(loadError);
            }
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isPaused() {
        return paused;
    }

    public AdRequest getRequest() {
        return request;
    }
}
