// Stand-in for an ad request and its builder (com.google.android.gms.ads.AdRequest).
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
