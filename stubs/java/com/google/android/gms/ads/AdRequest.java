package com.google.android.gms.ads;

/** Stand-in for the ad network's request (stubs/): carries nothing; the stand-in network needs no targeting. */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
