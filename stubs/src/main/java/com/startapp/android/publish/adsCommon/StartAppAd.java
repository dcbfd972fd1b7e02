// Stand-in for the ad SDK's interstitial: no network and no real ad, each request is logged.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    public enum AdMode { AUTOMATIC }

    public StartAppAd(Context context) {}

    public void loadAd(AdMode mode) {
        Log.i("StartAppAd", "load " + mode);
    }

    public static void showAd(Context context) {
        Log.i("StartAppAd", "interstitial requested");
    }

    public static void disableSplash() {}
}
