// Stand-in for an ad banner view: a plain view of the ad size that shows nothing and keeps its
// loaded and paused state and the request it was loaded with. A load calls its listener back:
// loaded, or failed with the error code a test may give it.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class e_2 extends View {
    private d_2 adSize;
    private String adUnitId;
    private c_2 request;
    private boolean loaded;
    private boolean paused;
    private a_2 adListener;
    /** The error code loads fail with; null: they load. */
    private Integer loadError;

    public e_2(Context context) {
        super(context);
    }

    public void setAdSize(d_2 adSize) {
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

    public void setAdListener(a_2 adListener) {
        this.adListener = adListener;
    }

    /** Tests only: loads fail with this error code from now on. */
    public void setLoadError(int errorCode) {
        loadError = errorCode;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Load. */
    public void a(c_2 request) {
        loadAd(request);
    }

    public void loadAd(c_2 request) {
        this.request = request;
        loaded = loadError == null;
        if (adListener != null) {
            if (loaded) {
                adListener.c();
            } else {
                adListener.a(loadError);
            }
        }
    }

    /** Pause. */
    public void b() {
        paused = true;
    }

    /** Resume. */
    public void a() {
        paused = false;
    }

    public void resume() {
        a();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isPaused() {
        return paused;
    }

    public c_2 getRequest() {
        return request;
    }
}
